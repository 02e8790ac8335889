/*
 * Keeps the launcher and, when possible, a FirebaseFirestore: the constructor calls
 * FirebaseFirestore.b() only if the static map c.c.d.c_2.l is non-empty, and firestore stays null
 * otherwise or after any exception.
 */
package app.config.remote;

import com.google.firebase.firestore.FirebaseFirestore;
import com.jresa.mathGuru.AndroidLauncher;

import java.util.ArrayList;
import java.util.List;

public class FirestoreHolder implements AdService{
    
    public FirebaseFirestore firestore;
    public AndroidLauncher launcher;

    public FirestoreHolder(AndroidLauncher launcher){
        this.launcher = launcher;

        try{
            // Firestore is only used once a Firebase app has been initialized.
            List<c.c.d.c_2> apps;
            // Copying under the lock lets the emptiness test run unlocked.
            synchronized (c.c.d.c_2.j) {
                apps = new ArrayList<>(c.c.d.c_2.l.values());
            }

            if(!apps.isEmpty())
                firestore = FirebaseFirestore.b();
        }
        catch(Exception error){
            // Ignore ...

            firestore = null;
        }
    }
}
