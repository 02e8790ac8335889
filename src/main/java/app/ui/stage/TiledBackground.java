/*
 * Draws texture regions repeated across a view that drifts by scrollSpeed times delta on each
 * call. Each cell gets its own renderer span and is offset by the camera position times its scroll
 * factor, so cells with different factors move at different rates.
 */
package app.ui.stage;

import c.b.a.l.i;
import c.b.a.n.k;
import c.b.a.n.l;

public class TiledBackground {

    public k scrollSpeed = new k();
    public TileCell[] tiles;
    public c.b.a.l.a_2 camera;
    public c.b.a.l.r.k renderer;

    public TiledBackground(TileCell[] cells, float viewportWidth, float viewportHeight, k scrollSpeed) {
        this.tiles = cells;
        this.scrollSpeed.a(scrollSpeed);
        this.camera = new i(viewportWidth, viewportHeight);
        this.renderer = new c.b.a.l.r.k();
    }

    public void drawTiles(float delta) {
        l position = this.camera.a;
        float offsetX = delta * this.scrollSpeed.a;
        float offsetY = delta * this.scrollSpeed.b;
        // The camera position moves by delta times scrollSpeed; a delta of 0.02 at speed 25 moves
        // it 0.5 on each axis.
        position.e(position.a + offsetX, position.b + offsetY, position.c_4 + 0.0f);
        for (TileCell cell : tiles) {
            this.renderer.u(this.camera.d);
            this.renderer.l();
            float scrollX = (-this.camera.a.a) * cell.scrollFactor.a;
            float stepX = cell.region.f + cell.gap.a;
            // Java's % keeps the sign of the scroll, so 130 with a step of 100 gives 30 and -130
            // gives -30; a negative speed shifts the start one step further back, for example from
            // 30 to -70.
            float x = scrollX % stepX;
            if (this.scrollSpeed.a < 0.0f) {
                x += -stepX;
            }
            // The do-while loops draw at least one tile, adding columns until x reaches camera.j
            // and rows until y reaches camera.k.
            do {
                // every column starts again from the first visible row
                float scrollY = (-this.camera.a.b) * cell.scrollFactor.b;
                float stepY = cell.region.g + cell.gap.b;
                float y = scrollY % stepY;
                if (this.scrollSpeed.b < 0.0f) {
                    y += -stepY;
                }
                do {
                    this.renderer.q(cell.region, (x + (-this.camera.j / 2.0f)) + cell.origin.a, (y + (-this.camera.k / 2.0f)) + cell.origin.b, cell.region.f, cell.region.g);
                    y += cell.region.g + cell.gap.b;
                } while (y < this.camera.k);
                x += cell.region.f + cell.gap.a;
            } while (x < this.camera.j);
            this.renderer.s();
        }
    }
}
