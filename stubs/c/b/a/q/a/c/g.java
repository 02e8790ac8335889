// Stand-in for the engine's scene2d TransformDrawable.
package c.b.a.q.a.c;

import c.b.a.l.r.a_2;

public interface g extends b_2 {
    void a(a_2 batch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation);
}
