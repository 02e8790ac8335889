package app.ui.stage;

import app.util.ObjectPools;
import c.b.a.l.r.m;
import c.b.a.n.k;

public class TileCell {

    public m region;
    public k position;
    public k size;
    public k origin;
    /**
     * position scales the camera scroll, size is the gap added to each repeat, and origin starts
     * as a pooled (0,0) offset.
     */
    public TileCell(m textureRegion, k position, k size) {
        k origin = ObjectPools.obtainVector2(0.0f, 0.0f);
        this.region = textureRegion;
        this.position = position;
        this.origin = origin;
        this.size = size;
    }
}
