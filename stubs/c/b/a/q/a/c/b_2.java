// Stand-in for the engine's scene2d Drawable.
package c.b.a.q.a.c;

import c.b.a.l.r.a_2;

public interface b_2 {
    void c(a_2 batch, float x, float y, float width, float height);

    float f();

    float e();
}
