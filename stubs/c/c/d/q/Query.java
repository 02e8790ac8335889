// Stand-in for Firestore's CollectionReference/Query (the code never names it): equal-to filters over one collection.
package c.c.d.q;

import c.c.b.a.l.b0;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    private final String collection;
    private final Map<String, Object> filters;

    public Query(String collection, Map<String, Object> filters) {
        this.collection = collection;
        this.filters = filters;
    }

    /** whereEqualTo(field, value) */
    public Query d(String field, Object value) {
        Map<String, Object> more = new LinkedHashMap<>(filters);
        more.put(field, value);
        return new Query(collection, more);
    }

    /** get(): the matching documents in document-id order, as a complete task. */
    public b0<v> a() {
        // Failure comes only from the static failGets flag, never from the network or security
        // rules as in Firestore. Otherwise the result is read from the in-memory store at once.
        if (FirebaseFirestore.failGets) {
            return new b0<v>(null, new RuntimeException("Failed to get documents (stand-in failure)"));
        }
        List<e_2> matches = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> document : FirebaseFirestore.documents(collection).entrySet()) {
            if (matches(document.getValue())) {
                matches.add(new e_2(document.getKey(), new LinkedHashMap<>(document.getValue())));
            }
        }
        return new b0<v>(new v(matches), null);
    }

    private boolean matches(Map<String, Object> data) {
        for (Map.Entry<String, Object> filter : filters.entrySet()) {
            if (!data.containsKey(filter.getKey()) || !same(data.get(filter.getKey()), filter.getValue())) {
                return false;
            }
        }
        return true;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }
}
