// Stand-in for the engine's Polyline (local vertices plus a position).
package c.b.a.n;

public class g {
    public float c_4;
    public float d;
    private final float[] vertices;

    public g(float[] vertices) {
        this.vertices = vertices;
    }

    /**
     * Only adds the position, with none of the origin, scale or rotation that libGDX's Polyline
     * applies.
     */
    public float[] a() {
        float[] world = new float[vertices.length];
        for (int i = 0; i < vertices.length; i += 2) {
            world[i] = vertices[i] + c_4;
            world[i + 1] = vertices[i + 1] + d;
        }
        return world;
    }
}
