// Stand-in for the engine's PolylineMapObject.
package c.b.a.m.h;

import c.b.a.m.e_2;
import c.b.a.n.g;

public class c_2 extends e_2 {
    public final g c;

    public c_2(g polyline) {
        this.c = polyline;
    }
}
