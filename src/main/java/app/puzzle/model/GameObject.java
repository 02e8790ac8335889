/*
 * Holds a movable board piece: its region, its size, optional centred text and a home position
 * taken from its map object's rectangle. Screens call setPosition to jump, or call moveTo once per
 * frame to glide toward a target. Both keep the text position in step through updateSize.
 * getBounds refreshes a single rectangle from the current position and size.
 */
package app.puzzle.model;

import app.ads.settings.GameScreen;
import app.util.TextUtils2;

/**
 * A board piece drawn by StageScreen: a region with an optional text, placed at its map
 * rectangle, which is also the home position it can be moved back to.
 */
public class GameObject extends c.b.a.q.a.a_2 {

    public GameScreen screen;
    public c.b.a.l.r.m texture;
    public c.b.a.q.a.c.b_2 drawable;
    // cleared by the subclasses' constructors; nothing else reads it
    public boolean x;

    public boolean paused = false;
    public boolean offscreen = false;
    public boolean visible = true;

    public boolean autoScale = true;
    public boolean needsScale = true;
    // the engine's scaling; its ordinals are the cases of StageScreen's layout switch
    public c.b.a.r.z scaleMode = c.b.a.r.z.stretch;
    public float boundsWidth, boundsHeight;
    public float drawWidth, drawHeight;
    public int alignFlags = 0;
    public float offsetX, offsetY;
    public c.b.a.l.b_2 color = new c.b.a.l.b_2();

    public float scaleX = 1f, scaleY = 1f;
    public float positionX, positionY;
    public float width, height;

    public c.b.a.l.r.b_2 font;
    public String text;
    public c.b.a.n.k textPosition = new c.b.a.n.k();

    // home position, taken from the map rectangle
    public c.b.a.n.k startPosition;
    public MotionState motion;
    // set by the screens when they move the object away from home; cleared on arrival
    public boolean moved = false;
    /**
     * Every getBounds call reuses this object, so a caller that holds the result sees it change on
     * the next call.
     */
    public c.b.a.n.j bounds = new c.b.a.n.j();

    public GameObject(c.b.a.l.r.m img, c.b.a.m.e_2 config, float width, float height, GameScreen screen) {
        this.screen = screen;
        this.texture = img;
        // Wraps the texture in a drawable and, through b, flags needsScale so it gets measured
        // again.
        b(new c.b.a.q.a.c.e_2(img));
        // The given size seeds both the live size and the bounds size.
        this.width = this.boundsWidth = width;
        this.height = this.boundsHeight = height;
        color.a = color.b = color.c_4 = color.d = 1f;
        // The cast requires the map object to be of the rectangle kind; any other kind throws
        // ClassCastException.
        c.b.a.n.j rect = ((c.b.a.m.h.d_2) config).c;
        // This is a separate vector, so later moves never change the home position.
        startPosition = new c.b.a.n.k(rect.a, rect.b);
        setPosition(rect.a, rect.b);
        motion = new MotionState(config);
    }

    // sets the drawable shown
    public void b(c.b.a.q.a.c.b_2 drawable) {
        this.drawable = drawable;
        needsScale = true;
    }

    // places the object at once
    public void setPosition(float x, float y) {
        positionX = x;
        positionY = y;
        updateSize();
    }

    /**
     * One step toward the target per call (SPEED of the map object, or 120 units); on arrival the
     * motion is settled and moved is cleared.
     */
    public void moveTo(c.b.a.n.k target) {
        float dx = target.a - positionX;
        float dy = target.b - positionY;
        // Example: from (0,0) toward (300,400) the distance is 500 and the step is 120, so the
        // piece moves to (72,96). Once it is within 120 units, the next call lands exactly on the
        // target.
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        // A speed of zero or less falls back to 120.
        float step = motion.speed > 0 ? motion.speed : 120f;
        // A distance of zero takes this branch, which keeps the division below from dividing by
        // zero.
        if (distance <= step) {
            setPosition(target.a, target.b);
            motion.settled = true;
            moved = false;
        } else {
            setPosition(positionX + dx / distance * step, positionY + dy / distance * step);
            motion.settled = false;
        }
    }

    public c.b.a.n.j getBounds() {
        bounds.a = positionX;
        bounds.b = positionY;
        bounds.c_4 = width;
        bounds.d = height;
        return bounds;
    }

    public void setText(String text) {
        this.text = text;
        if (font == null && screen != null && screen.resources != null) {
            // The first setText borrows the screen's size-80 font. When there is no screen or no
            // resources, a new default font is used instead.
            font = screen.resources.getFont(null, 80);
        }
        if (font == null) {
            font = new c.b.a.l.r.b_2();
        }
        updateSize();
    }

    // centres the text on the object
    public void updateSize() {
        if (font == null || text == null) {
            return;
        }
        // The text is measured into the shared TextUtils2 layout, and its values are read at once,
        // before any other measuring can overwrite them.
        TextUtils2.glyphLayout.c(font, text);
        textPosition.a = positionX + (width - TextUtils2.glyphLayout.b) / 2f;
        textPosition.b = positionY + (height + TextUtils2.glyphLayout.c_4) / 2f;
    }
}
