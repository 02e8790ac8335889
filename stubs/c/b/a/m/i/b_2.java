// Stand-in for the engine's TiledMap.
package c.b.a.m.i;

import c.b.a.m.d_2;

public class b_2 {
    public final d_2 a = new d_2();

    public void a() {
    }
}
