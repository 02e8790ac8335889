// Stand-in for the engine's Rectangle.
package c.b.a.n;

public class j {
    public float a;
    public float b;
    public float c_4;
    public float d;

    public j() {
    }

    public j(float x, float y, float width, float height) {
        this.a = x;
        this.b = y;
        this.c_4 = width;
        this.d = height;
    }

    public boolean a(float x, float y) {
        return this.a <= x && this.a + this.c_4 >= x && this.b <= y && this.b + this.d >= y;
    }

    public boolean b(j r) {
        return this.a < r.a + r.c_4 && this.a + this.c_4 > r.a && this.b < r.b + r.d && this.b + this.d > r.b;
    }
}
