// Stand-in for the engine's TextureRegionDrawable: its minimum size is the region's size; draws nothing.
package c.b.a.q.a.c;

import c.b.a.l.r.a_2;
import c.b.a.l.r.m;

public class e_2 implements g {
    public final m region;

    public e_2(m region) {
        this.region = region;
    }

    /**
     * Both draw methods do nothing, unlike libGDX, which draws the region into the batch.
     */
    @Override
    public void c(a_2 batch, float x, float y, float width, float height) {
    }

    @Override
    public void a(a_2 batch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
    }

    @Override
    public float f() {
        return region.f;
    }

    @Override
    public float e() {
        return region.g;
    }
}
