// Stand-in for the engine's SpriteBatch: keeps the begin/end state and color, draws nothing.
package c.b.a.l.r;

import c.b.a.l.b_2;
import c.b.a.n.e_2;

public class k implements a_2 {
    public final b_2 q = new b_2(1, 1, 1, 1);
    public float r = q.g();
    public boolean drawing;

    public void l() {
        if (drawing) throw new IllegalStateException("SpriteBatch.end must be called before begin.");
        drawing = true;
    }

    public void s() {
        if (!drawing) throw new IllegalStateException("SpriteBatch.begin must be called before end.");
        drawing = false;
    }

    /**
     * The matrix is ignored here, unlike the engine, which copies it into its projection.
     */
    public void u(e_2 projection) {
    }

    public void q(m region, float x, float y, float width, float height) {
    }

    public void r(m region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
    }

    public void a() {
    }
}
