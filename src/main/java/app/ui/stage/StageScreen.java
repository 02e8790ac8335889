/*
 * Draws a scene each frame: an optional tiled background first, then, between the batch's l() and
 * s() calls, the entries of this.a.a whose c flag is set. Entries of type c.b.a.m.i.e_2 go to n().
 * Any other flagged entry triggers a pass over the children list. That pass fits each child's
 * drawable into its bounds by scale mode and align flags, sets the batch color from the child, and
 * draws its sprite and text. Helpers look up entries and their objects by name, and children by
 * class.
 */
package app.ui.stage;

import app.puzzle.model.GameObject;
import app.util.ObjectPools;
import app.core.GameContext;
import c.b.a.l.i;
import c.b.a.l.r.k;
import c.b.a.l.t.m;
import c.b.a.m.c_2;
import c.b.a.m.e_2;
import c.b.a.q.a.c.g;
import c.b.a.r.z;

import java.util.ArrayList;
import java.util.Iterator;

public class StageScreen extends c.b.a.m.i.j.b_2 {
    /**
     * Created in the constructor; a() calls its a() only after super.a() returns normally.
     */
    public m shapeRenderer;
    public boolean dirty = false;
    public ArrayList<GameObject> children = new ArrayList<>();
    /**
     * Shared by findObjectsNamed, which clears it on each call, so a list returned earlier
     * changes under the caller.
     */
    public ArrayList<e_2> searchResults = new ArrayList<>();
    /**
     * Set by the constructor, while draw applies whichever camera it is given.
     */
    public c.b.a.l.a_2 camera;

    /**
     * The camera is reapplied on every call before anything is drawn.
     */
    public void draw(c.b.a.l.a_2 camera) {
        l((i) camera);
        // The background draws before the batch span opens, with its own camera and renderer and
        // GameContext.graphics.b() as the scroll delta.
        if (this.background != null) {
            this.background.drawTiles(GameContext.graphics.b());
        }
        if (this.a != null) {
            // The batch is begun here and ended by the s() after the loop, so everything n() and
            // the child passes draw falls inside one span.
            c.b.a.m.i.k.a_2.b();
            ((k) this.c_4).l();

            Iterator<c_2> layers = this.a.a.iterator();
            while (layers.hasNext()) {
                c_2 layer = layers.next();
                // Only entries with c set draw, and every flagged entry that is not an e_2 draws
                // the whole children list again, so two such entries draw each child twice.
                if (layer.c) {
                    if (layer instanceof c.b.a.m.i.e_2) {
                        n((c.b.a.m.i.e_2) layer);
                    } else {
                        Iterator<GameObject> objects = this.children.iterator();
                        while (objects.hasNext()) {
                            GameObject gameObject = objects.next();
                            // A child is skipped if it is invisible, or if it is paused and
                            // offscreen at once; paused alone or offscreen alone still draws.
                            if ((!gameObject.paused || !gameObject.offscreen) && gameObject.visible) {
                                // Without a texture the sprite is skipped, but the text below may
                                // still draw.
                                if (gameObject.texture != null) {
                                    // needsScale is cleared before the fit, so the sizes and
                                    // offsets computed here stay in place for later frames until
                                    // something sets it again.
                                    if (gameObject.autoScale && gameObject.needsScale) {
                                        gameObject.needsScale = false;
                                        c.b.a.q.a.c.b_2 drawable = gameObject.drawable;
                                        if (drawable != null) {
                                            float tWidth = drawable.f();
                                            float tHeight = gameObject.drawable.e();
                                            float width = gameObject.boundsWidth;
                                            float height = gameObject.boundsHeight;
                                            // fit the drawable into the bounds according to the scale mode
                                            switch (gameObject.scaleMode.ordinal()) {
                                                // Ordinal 0 keeps the aspect ratio and stays inside
                                                // the bounds: a 100x50 drawable in 200x200 bounds
                                                // has ratio 0.5, below the bounds' 1, so width
                                                // decides and it becomes 200x100.
                                                case 0:
                                                    if (height / width > tHeight / tWidth) {
                                                        float scaledHeight = tHeight * (width / tWidth);
                                                        z.i.a = tWidth * (width / tWidth);
                                                        z.i.b = scaledHeight;
                                                        break;
                                                    } else {
                                                        float scaledWidth = tWidth * (height / tHeight);
                                                        z.i.a = scaledWidth;
                                                        z.i.b = tHeight * (height / tHeight);
                                                        break;
                                                    }
                                                // Ordinal 1 reverses the test and covers the bounds
                                                // instead: the same 100x50 drawable in 200x200
                                                // bounds is sized by height to 400x200.
                                                case 1:
                                                    if (height / width < tHeight / tWidth) {
                                                        float scaledHeight = tHeight * (width / tWidth);
                                                        z.i.a = tWidth * (width / tWidth);
                                                        z.i.b = scaledHeight;
                                                        break;
                                                    } else {
                                                        float scaledWidth = tWidth * (height / tHeight);
                                                        z.i.a = scaledWidth;
                                                        z.i.b = tHeight * (height / tHeight);
                                                        break;
                                                    }
                                                // Ordinals 2 and 3 keep the aspect ratio but match
                                                // only the bounds width or only the height; 100x50
                                                // at width 200 becomes 200x100.
                                                case 2:
                                                    z.i.a = tWidth * (width / tWidth);
                                                    z.i.b = tHeight * (width / tWidth);
                                                    break;
                                                case 3:
                                                    z.i.a = tWidth * (height / tHeight);
                                                    z.i.b = tHeight * (height / tHeight);
                                                    break;
                                                // Ordinal 4 stretches to the bounds, 5 and 6 stretch
                                                // one axis and keep the drawable's other size, and 7
                                                // keeps the drawable's own size.
                                                case 4:
                                                    z.i.a = width;
                                                    z.i.b = height;
                                                    break;
                                                case 5:
                                                    z.i.a = width;
                                                    z.i.b = tHeight;
                                                    break;
                                                case 6:
                                                    z.i.a = tWidth;
                                                    z.i.b = height;
                                                    break;
                                                case 7:
                                                    z.i.a = tWidth;
                                                    z.i.b = tHeight;
                                                    break;
                                            }
                                            // z.i is a static scratch pair, so its values are
                                            // copied out right away.
                                            gameObject.drawWidth = z.i.a;
                                            gameObject.drawHeight = z.i.b;
                                            // Bit 8 gives a zero x offset and wins over bit 16,
                                            // which places the drawable against the far edge; with
                                            // neither bit it is centered. A 100 wide drawable in
                                            // 200 wide bounds gets 0, 100 or 50.
                                            if ((gameObject.alignFlags & 8) != 0) {
                                                gameObject.offsetX = 0.0f;
                                            } else {
                                                float halfBoundsX = width / 2.0f;
                                                float halfWidth = z.i.a / 2.0f;
                                                if ((gameObject.alignFlags & 16) != 0) {
                                                    halfBoundsX = width;
                                                    halfWidth = z.i.a;
                                                }
                                                // The cast truncates toward zero, so 25.5 becomes
                                                // 25, and a drawable wider than its bounds gets a
                                                // negative offset.
                                                gameObject.offsetX = (int) (halfBoundsX - halfWidth);
                                            }
                                            // Bit 2 places the drawable against the far y edge and
                                            // wins over bit 4, which gives 0; otherwise it is
                                            // centered. A 100 high drawable in 200 high bounds
                                            // gets 100, 0 or 50.
                                            if ((gameObject.alignFlags & 2) != 0) {
                                                gameObject.offsetY = (int) (height - gameObject.drawHeight);
                                            } else if ((gameObject.alignFlags & 4) != 0) {
                                                gameObject.offsetY = 0.0f;
                                            } else {
                                                gameObject.offsetY = (int) ((height / 2.0f) - (gameObject.drawHeight / 2.0f));
                                            }
                                        }
                                    }
                                    // tint the batch with the object's color
                                    c.b.a.l.b_2 color = gameObject.color;
                                    // batch.q is overwritten with this child's four color
                                    // components before each draw; the last component is
                                    // multiplied by 1.0, and after q.a() runs, batch.r takes
                                    // q.g().
                                    k batch = (k) this.c_4;
                                    batch.q.a = color.a;
                                    batch.q.b = color.b;
                                    batch.q.c_4 = color.c_4;
                                    batch.q.d = color.d * 1.0f;
                                    batch.q.a();
                                    batch.r = batch.q.g();
                                    // A g drawable whose scale differs from 1 on either axis gets
                                    // the scale as separate arguments, after the bounds minus the
                                    // offsets and the fitted size, with 0 last; any other drawable
                                    // gets the fitted size already multiplied by scaleX and
                                    // scaleY.
                                    if (gameObject.drawable instanceof g && (gameObject.scaleX != 1.0f || gameObject.scaleY != 1.0f)) {
                                        ((g) gameObject.drawable).a(this.c_4,
                                                gameObject.positionX + gameObject.offsetX,
                                                gameObject.positionY + gameObject.offsetY,
                                                gameObject.width - gameObject.offsetX,
                                                gameObject.height - gameObject.offsetY,
                                                gameObject.drawWidth,
                                                gameObject.drawHeight,
                                                gameObject.scaleX,
                                                gameObject.scaleY,
                                                0.0f);
                                    } else if (gameObject.drawable != null) {
                                        gameObject.drawable.c(this.c_4,
                                                gameObject.positionX + gameObject.offsetX,
                                                gameObject.positionY + gameObject.offsetY,
                                                gameObject.drawWidth * gameObject.scaleX,
                                                gameObject.drawHeight * gameObject.scaleY);
                                    }
                                }
                                // Text draws at textPosition as stored; the fitted offsets and the
                                // scale do not apply to it.
                                if (gameObject.font != null && gameObject.text != null) {
                                    gameObject.font.l(this.c_4, gameObject.text, gameObject.textPosition.a, gameObject.textPosition.b);
                                }
                            }
                        }
                    }
                }
            }
            ((k) this.c_4).s(); // The begin / end cycle for the spritebatch (this.c_4)

        }
        if (this.dirty) {
            Iterator<GameObject> remaining = this.children.iterator();
            while (remaining.hasNext()) {
                GameObject next = remaining.next();
                if (next.paused) {
                }
            }
        }
    }

    // tinyUnitScale gives a unit scale of 0.01 instead of 1; the regions become a tiled background.
    public StageScreen(c.b.a.l.a_2 camera, c.b.a.m.i.b_2 map, boolean tinyUnitScale, ArrayList regions) {
        super(map, tinyUnitScale ? 0.01f : 1.0f);
        if (regions != null) {
            TileCell[] cells = new TileCell[regions.size()];
            for (int i = 0; i < regions.size(); i++) {
                // Each region becomes a cell with a (1,1) scroll factor and a (0,0) gap taken from
                // ObjectPools, which may hand back a reused vector with its values overwritten.
                cells[i] = new TileCell((c.b.a.l.r.m) regions.get(i), ObjectPools.obtainVector2(1.0f, 1.0f), ObjectPools.obtainVector2(0.0f, 0.0f));
            }
            // The background gets a fixed 600 by 480 view and a speed of 25 on each axis, which
            // drawTiles multiplies by each frame's delta.
            this.background = new TiledBackground(cells, 600.0f, 480.0f, ObjectPools.obtainVector2(25.0f, 25.0f));
        }
        this.shapeRenderer = new m();
        this.camera = camera;
        l((i) camera);
    }

    @Override
    public void a() {
        // Every exception is swallowed. If super.a() throws, the shape renderer's a() does not run.
        try {
            super.a();
            if (this.shapeRenderer != null) {
                this.shapeRenderer.a();
            }
        } catch (Exception e) {
        }
    }

    // Returns the last map layer with the given name, or null.
    public c_2 findLayer(String name) {
        c_2 layer = null;
        int i = 0;
        // The scan covers every entry up to the count in this.a.a.a.b; when this.a is null nothing
        // is read and null is returned.
        while (this.a != null && i < this.a.a.a.b) {
            c_2 candidate = this.a.a.a.get(i);
            if (candidate.a.equals(name)) {
                layer = candidate;
            }
            i++;
        }
        return layer;
    }

    /**
     * Keeps, in stored order, every object of the named entry whose a equals objectName; objects
     * with a null a are skipped, and an unknown entry name leaves the shared list empty.
     */
    public ArrayList<e_2> findObjectsNamed(String layerName, String objectName) {
        this.searchResults.clear();
        c_2 parent = findLayer(layerName);
        int i = 0;
        while (parent != null && i < parent.j.a.b) {
            e_2 mapObject = parent.j.a.get(i);
            if (mapObject.a != null && mapObject.a.equals(objectName)) {
                this.searchResults.add(mapObject);
            }
            i++;
        }
        return this.searchResults;
    }

    /**
     * Unlike findObjectsNamed, this returns a new list on each call, in children order.
     */
    public ArrayList<GameObject> getChildrenOfType(Class<?> cls) {
        ArrayList<GameObject> childrenOfType = new ArrayList<>();
        childrenOfType.clear();
        // isInstance also matches subclasses and implementations of cls, and never matches a null
        // child.
        for (int i = 0; i < this.children.size(); i++) {
            if (cls.isInstance(this.children.get(i))) {
                childrenOfType.add(this.children.get(i));
            }
        }
        return childrenOfType;
    }

    /**
     * Null unless the constructor was given regions; draw skips the background while it is null.
     */
    public TiledBackground background = null;
}
