package app.ui.stage;

import c.b.a.l.i;
import c.b.a.n.k;
import c.b.a.n.l;

/**
 * Repeats each cell's region across a fixed-size view that scrolls at a constant speed.
 */
public class TiledBackground {

    public k tileOffset = new k();
    public TileCell[] tiles;
    public c.b.a.l.a_2 viewport;
    public c.b.a.l.r.k renderer;

    public TiledBackground(TileCell[] cells, float viewportWidth, float viewportHeight, k scrollSpeed) {
        this.tiles = cells;
        this.tileOffset.a(scrollSpeed);
        this.viewport = new i(viewportWidth, viewportHeight);
        this.renderer = new c.b.a.l.r.k();
    }

    /**
     * Each call moves the view by delta times the speed, so the scroll builds up across calls.
     */
    public void drawTiles(float delta) {
        l position = this.viewport.a;
        float offsetX = delta * this.tileOffset.a;
        float offsetY = delta * this.tileOffset.b;
        position.e(position.a + offsetX, position.b + offsetY, position.c_4 + 0.0f);
        for (TileCell cell : tiles) {
            this.renderer.u(this.viewport.d);
            this.renderer.l();
            float scrollX = (-this.viewport.a.a) * cell.position.a;
            float stepX = cell.region.f + cell.size.a;
            // Java's remainder keeps the sign of scrollX, so the grid restarts without a seam.
            // scrollX -130 with step 50 gives -30.
            float x = scrollX % stepX;
            // Moving towards negative x leaves a positive remainder, so one step back covers the
            // left edge: 30 becomes -20.
            if (this.tileOffset.a < 0.0f) {
                x += -stepX;
            }
            do {
                // every column starts again from the first visible row
                float scrollY = (-this.viewport.a.b) * cell.position.b;
                float stepY = cell.region.g + cell.size.b;
                float y = scrollY % stepY;
                if (this.tileOffset.b < 0.0f) {
                    y += -stepY;
                }
                do {
                    this.renderer.q(cell.region, (x + (-this.viewport.j / 2.0f)) + cell.origin.a, (y + (-this.viewport.k / 2.0f)) + cell.origin.b, cell.region.f, cell.region.g);
                    y += cell.region.g + cell.size.b;
                } while (y < this.viewport.k);
                x += cell.region.f + cell.size.a;
            } while (x < this.viewport.j);
            this.renderer.s();
        }
    }
}
