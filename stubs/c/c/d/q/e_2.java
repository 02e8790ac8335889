// Stand-in for Firestore's DocumentSnapshot.
package c.c.d.q;

import java.util.Map;

public class e_2 {
    public final String id;
    private final Map<String, Object> data;

    public e_2(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    /** contains(field) */
    public boolean a(String field) {
        return data.containsKey(field);
    }

    /** getDouble(field) */
    public Double b(String field) {
        Object value = data.get(field);
        if (value == null) {
            return null;
        }
        if (!(value instanceof Number)) {
            throw new RuntimeException("Field '" + field + "' is not a java.lang.Number");
        }
        return ((Number) value).doubleValue();
    }

    /** get(field, type) */
    public <T> T c(String field, Class<T> type) {
        Object value = data.get(field);
        // This only casts. Firestore maps a stored value into the requested type (a map into a
        // bean, say), but here any value not already of that type throws.
        if (value != null && !type.isInstance(value)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return type.cast(value);
    }
}
