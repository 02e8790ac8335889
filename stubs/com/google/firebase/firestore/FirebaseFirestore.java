// Stand-in for Firestore's FirebaseFirestore: an in-memory store, empty until a test or a try puts documents.
package com.google.firebase.firestore;

import c.c.d.q.Query;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    /**
     * Data lives only in this static map for the process and is never persisted or synced with a
     * server.
     */
    private static final Map<String, TreeMap<String, Map<String, Object>>> store = new HashMap<>();
    private static FirebaseFirestore instance;
    /** For tests: when true, every get() ends unsuccessful. */
    public static boolean failGets;

    /** getInstance(): needs a registered Firebase app. */
    public static synchronized FirebaseFirestore b() {
        synchronized (c.c.d.c_2.j) {
            if (c.c.d.c_2.l.isEmpty()) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
        }
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /** collection(path) */
    public Query a(String path) {
        // Any path is accepted, whereas Firestore throws IllegalArgumentException for a path with
        // an even number of segments.
        return new Query(path, new LinkedHashMap<String, Object>());
    }

    /** For tests and tries: puts (or replaces) a document. */
    public static synchronized void putDocument(String collection, String id, Map<String, Object> fields) {
        TreeMap<String, Map<String, Object>> documents = store.get(collection);
        if (documents == null) {
            documents = new TreeMap<>();
            store.put(collection, documents);
        }
        documents.put(id, new LinkedHashMap<>(fields));
    }

    /** For tests: removes every document and clears failGets. */
    public static synchronized void clear() {
        store.clear();
        failGets = false;
    }

    /** The documents of a collection, by id. */
    public static synchronized TreeMap<String, Map<String, Object>> documents(String collection) {
        TreeMap<String, Map<String, Object>> documents = store.get(collection);
        return documents == null ? new TreeMap<String, Map<String, Object>>() : new TreeMap<>(documents);
    }
}
