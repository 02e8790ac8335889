// Stand-in for the engine's Vector2.
package c.b.a.n;

public class k {
    public float a;
    public float b;

    public k() {
    }

    public k(float x, float y) {
        this.a = x;
        this.b = y;
    }

    public k a(k v) {
        this.a = v.a;
        this.b = v.b;
        return this;
    }
}
