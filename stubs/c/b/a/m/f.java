// Stand-in for the engine's MapObjects.
package c.b.a.m;

import c.b.a.r.a_2;

public class f {
    public final a_2<e_2> a = new a_2<>();

    public <T extends e_2> a_2<T> c(Class<T> type) {
        a_2<T> matches = new a_2<>();
        for (e_2 object : a) {
            if (type.isInstance(object)) matches.add(type.cast(object));
        }
        return matches;
    }
}
