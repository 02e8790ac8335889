// Stand-in for the engine's TextureRegion (UV and pixel-size math only).
package c.b.a.l.r;

import c.b.a.l.o;

public class m {
    public o a;
    public float b;
    public float c_4;
    public float d;
    public float e;
    public int f;
    public int g;

    public m(o texture, int x, int y, int width, int height) {
        this.a = texture;
        float invTexWidth = 1f / texture.width;
        float invTexHeight = 1f / texture.height;
        set(x * invTexWidth, y * invTexHeight, (x + width) * invTexWidth, (y + height) * invTexHeight);
        this.f = Math.abs(width);
        this.g = Math.abs(height);
    }

    public m(o texture, float u, float v, float u2, float v2) {
        this.a = texture;
        set(u, v, u2, v2);
    }

    private void set(float u, float v, float u2, float v2) {
        int texWidth = a.width, texHeight = a.height;
        f = Math.round(Math.abs(u2 - u) * texWidth);
        g = Math.round(Math.abs(v2 - v) * texHeight);
        if (f == 1 && g == 1) {
            float adjustX = 0.25f / texWidth;
            u += adjustX;
            u2 -= adjustX;
            float adjustY = 0.25f / texHeight;
            v += adjustY;
            v2 -= adjustY;
        }
        this.b = u;
        this.c_4 = v;
        this.d = u2;
        this.e = v2;
    }
}
