// Stand-in for the engine's PolygonMapObject.
package c.b.a.m.h;

import c.b.a.m.e_2;
import c.b.a.n.f;

public class b_2 extends e_2 {
    public final f c;

    public b_2(f polygon) {
        this.c = polygon;
    }
}
