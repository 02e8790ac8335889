// Stand-in for the engine's Camera: position, matrices (only handed to the no-op batch), viewport and pick ray.
package c.b.a.l;

import c.b.a.n.e_2;
import c.b.a.n.l;
import c.b.a.n.n.b_2;

public abstract class a_2 {
    public final l a = new l();
    public final e_2 d = new e_2();
    public final e_2 f = new e_2();
    public float j;
    public float k;

    // State as of the last update, used by the pick ray.
    protected float updatedX;
    protected float updatedY;
    protected float updatedZ;
    protected float updatedHalfWidth;
    protected float updatedHalfHeight;
    private final b_2 ray = new b_2();

    public abstract void c();

    public b_2 a(float screenX, float screenY) {
        float width = b.e.c.a_2.h.b_4;
        float height = b.e.c.a_2.h.c_4;
        float ndcX = 2 * screenX / width - 1;
        float ndcY = 2 * (height - screenY - 1) / height - 1;
        // Only ray.a is set, and camera rotation is ignored. libGDX unprojects near and far points
        // through the combined matrix.
        ray.a.e(updatedX + ndcX * updatedHalfWidth, updatedY + ndcY * updatedHalfHeight, updatedZ);
        return ray;
    }
}
