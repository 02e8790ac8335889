// Stand-in for the engine's ObjectMap.
package c.b.a.r;

import java.util.LinkedHashMap;

public class x<K, V> {
    /**
     * Keeps insertion order and allows a null key, where libGDX's ObjectMap is unordered and
     * rejects null keys.
     */
    public final LinkedHashMap<K, V> map = new LinkedHashMap<>();

    public V e(K key) {
        return map.get(key);
    }

    public V u(K key, V value) {
        return map.put(key, value);
    }
}
