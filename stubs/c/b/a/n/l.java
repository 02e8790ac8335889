// Stand-in for the engine's Vector3.
package c.b.a.n;

public class l {
    public float a;
    public float b;
    public float c_4;

    public l() {
    }

    public l(float x, float y, float z) {
        e(x, y, z);
    }

    public l e(float x, float y, float z) {
        this.a = x;
        this.b = y;
        this.c_4 = z;
        return this;
    }
}
