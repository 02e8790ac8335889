package app.ui.stage;

import app.util.ObjectPools;
import c.b.a.l.r.m;
import c.b.a.n.k;

public class TileCell {

    public m region;
    public k scrollFactor;
    public k gap;
    public k origin;
    /**
     * scrollFactor scales the camera scroll, gap is added to each repeat, and origin starts
     * as a pooled (0,0) offset.
     */
    public TileCell(m textureRegion, k scrollFactor, k gap) {
        k origin = ObjectPools.obtainVector2(0.0f, 0.0f);
        this.region = textureRegion;
        this.scrollFactor = scrollFactor;
        this.origin = origin;
        this.gap = gap;
    }
}
