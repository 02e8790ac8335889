// Stand-in for the engine's OrthogonalTiledMapRenderer: owns a batch and draws nothing.
package c.b.a.m.i.j;

import c.b.a.l.i;
import c.b.a.l.r.a_2;
import c.b.a.l.r.k;
import c.b.a.m.i.e_2;

public class b_2 {
    public c.b.a.m.i.b_2 a;
    public a_2 c_4;

    /**
     * The unit scale is ignored here, while libGDX's renderer keeps it to scale map coordinates.
     */
    public b_2(c.b.a.m.i.b_2 map, float unitScale) {
        this.a = map;
        this.c_4 = new k();
    }

    public void l(i camera) {
    }

    public void n(e_2 layer) {
    }

    public void a() {
        ((k) c_4).a();
    }
}
