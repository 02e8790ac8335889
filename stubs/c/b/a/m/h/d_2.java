// Stand-in for the engine's RectangleMapObject.
package c.b.a.m.h;

import c.b.a.m.e_2;
import c.b.a.n.j;

public class d_2 extends e_2 {
    public final j c;

    public d_2(float x, float y, float width, float height) {
        this.c = new j(x, y, width, height);
    }
}
