// Stand-in for the engine's Polygon (local vertices plus a position).
package c.b.a.n;

public class f {
    public float x;
    public float y;
    public final float[] vertices;

    public f(float[] vertices) {
        this.vertices = vertices;
    }
}
