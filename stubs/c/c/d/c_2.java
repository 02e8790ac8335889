// Stand-in for Firebase's FirebaseApp: no app exists until a test or a try registers one.
package c.c.d;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
    /** LOCK */
    public static final Object j = new Object();
    /** INSTANCES: name -> app */
    public static final Map<String, c_2> l = new HashMap<>();

    public final String name;

    private c_2(String name) {
        this.name = name;
    }

    /** For tests and tries: registers an app under name (the default one is "[DEFAULT]"). */
    public static c_2 register(String name) {
        // Returns the existing app for a name already taken, where FirebaseApp.initializeApp
        // throws IllegalStateException.
        synchronized (j) {
            c_2 app = l.get(name);
            if (app == null) {
                app = new c_2(name);
                l.put(name, app);
            }
            return app;
        }
    }

    /** For tests: removes every app. */
    public static void clear() {
        synchronized (j) {
            l.clear();
        }
    }
}
