// Stand-in for the engine's OrthographicCamera.
package c.b.a.l;

public class i extends a_2 {
    public float n = 1;

    public i(float viewportWidth, float viewportHeight) {
        this.j = viewportWidth;
        this.k = viewportHeight;
        c();
    }

    @Override
    public void c() {
        updatedX = a.a;
        updatedY = a.b;
        updatedZ = a.c_4;
        updatedHalfWidth = n * j / 2;
        updatedHalfHeight = n * k / 2;
    }
}
