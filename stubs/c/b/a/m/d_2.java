// Stand-in for the engine's MapLayers.
package c.b.a.m;

import c.b.a.r.a_2;

import java.util.Iterator;

public class d_2 implements Iterable<c_2> {
    public final a_2<c_2> a = new a_2<>();

    @Override
    public Iterator<c_2> iterator() {
        return a.iterator();
    }
}
