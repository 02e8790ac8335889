// Stand-in for Firestore's QuerySnapshot.
package c.c.d.q;

import java.util.List;

public class v {
    private final List<e_2> documents;

    public v(List<e_2> documents) {
        this.documents = documents;
    }

    /** getDocuments() */
    public List<e_2> d() {
        // Returns the stored list itself; Firestore builds a new list on each call.
        return documents;
    }
}
