// Stand-in for the engine's Color.
package c.b.a.l;

public class b_2 {
    public static final b_2 E = new b_2(1, 0, 0, 1);

    public float a;
    public float b;
    public float c_4;
    public float d;

    public b_2() {
    }

    public b_2(float r, float g, float b, float a) {
        this.a = r;
        this.b = g;
        this.c_4 = b;
        this.d = a;
    }

    public b_2 a() {
        a = Math.max(0, Math.min(1, a));
        b = Math.max(0, Math.min(1, b));
        c_4 = Math.max(0, Math.min(1, c_4));
        d = Math.max(0, Math.min(1, d));
        return this;
    }

    public float g() {
        int color = ((int) (255 * d) << 24) | ((int) (255 * c_4) << 16) | ((int) (255 * b) << 8) | ((int) (255 * a));
        return Float.intBitsToFloat(color & 0xfeffffff);
    }
}
