/*
 * Holds the shared state of a map element and steps it along a path of points. moveAlongPath reads
 * the path, speed, loop count and delay from the TableCell in state, and writes target,
 * vertexIndex and ended back into that cell. When position is set, position is stepped and frame
 * is rebuilt from it; otherwise frame itself is stepped. Subclasses supply updating, drawing, hit
 * testing, dragging and disposal, and setFontSize picks font from the LocalizationManager by the
 * cell's fontSize.
 */
package app.game.widgets;

import app.data.LocalizationManager;
import app.util.ObjectPools;
import app.util.TextUtils2;
import app.core.GameContext;

import java.util.Stack;

public abstract class MapActor
{
    public c.b.a.l.r.l imageAtlas;
    public c.b.a.l.r.m drawable;

    /**
     * Set in the constructor to the parent's own bounds object, so changes made through either are
     * seen by both; it stays null without a parent.
     */
    public c.b.a.n.j bounds;

    public c.b.a.n.j frame;
    public c.b.a.n.j position;

    public LocalizationManager localizationManager;
    public Float wrapWidth;

    public c.b.a.l.r.b_2 font = null;

    public Game parent;

    public Integer actorId;
    public String label;
    public String text;
    public String tag;
    public Object data;

    public TableCell state;

    public boolean flipped = false;
    public boolean locked = false;
    public boolean active = true;

    public boolean animating = false;
    public boolean finished = false;

    /**
     * Grows only after the path has ended, and is set back to 0 when it reaches
     * state.remainingTime, which is also when finished is set.
     */
    public float elapsed = 0F;

    public MapActor(Game parent, TableCell state)
    {
        this.parent = parent;
        if (parent != null)
        {
            this.bounds = parent.bounds;
        }

        this.state = state;
    }

    public void setData(Object data)
    {
        this.data = data;
    }

    public void setFontSize(int index)
    {
        if (state != null)
        {
            state.fontSize = index;
        }

        if (localizationManager != null)
        {
            if (localizationManager.defaultFonts != null)
            {
                // defaultFonts is indexed by the cell's fontSize, which was just written above
                // when a state exists. font keeps its old value when the manager or its font list
                // is null.
                font = localizationManager.defaultFonts.get(state.fontSize);
            }
        }
    }

    public boolean isTextTruncated()
    {
        // wrapWidth is unboxed here and must be non-null.
        return TextUtils2.isTruncated(font, label, wrapWidth.intValue());
    }

    /**
     * vertices holds flat x,y pairs, and vertexIndex indexes the next pair, advancing by 2. A waypoint
     * counts as reached within 1.35 × speed on both axes; a speed of 2 allows 2.7.
     */
    public void moveAlongPath()
    {
        if (animating)
        {
            // Position wins over frame when both exist, which matches the object that is stepped
            // below.
            final c.b.a.n.j boundary = (position != null ? position : frame);
            // Each step moves an axis by exactly speed, so an actor can settle up to one speed
            // away from its target. The 1.35 × speed tolerance is wider than one step, so the
            // reach check still fires.
            c.b.a.n.k vector = ObjectPools.obtainVector2(boundary.a, boundary.b);

            // && binds tighter than ||, so vertexIndex 0 alone forces the first vertex to be picked. A
            // state without vertices has no path to follow.
            if (state.vertices != null && (state.vertexIndex == 0 || TextUtils2.isNear(vector.a, state.target.a, state.speed * 1.35F) && TextUtils2.isNear(vector.b, state.target.b, state.speed * 1.35F)))
            {
                // Loop path indefinitely
                if (state.loopCount > 0 && state.vertexIndex >= state.vertices.length)
                {
                    // With loopCount above 0, the index goes back to 0 and ended is cleared, so
                    // the block below targets the first pair again in this same call.
                    state.vertexIndex = 0;
                    state.ended = false;
                }

                // Disable
                else if (state.loopCount == 0 && state.vertexIndex >= state.vertices.length)
                {
                    // With loopCount 0, the actor stops at its last target. A negative loopCount
                    // matches neither branch, so this block leaves ended as it was.
                    state.ended = true;
                }

                // Check for end of path
                if (state.vertices != null && state.vertexIndex < state.vertices.length)
                {
                    // Set current path vertex
                    if (state.target == null)
                    {
                        state.target = ObjectPools.obtainVector2Plain();
                    }

                    // Example: vertices {10, 20, 30, 40} with vertexIndex 0 set target to (10, 20)
                    // and vertexIndex to 2. The next reach sets (30, 40) and 4, and after that the
                    // end checks above apply.
                    state.target.a = state.vertices[state.vertexIndex];
                    // Reads vertexIndex + 1, so vertices must have an even length.
                    state.target.b = state.vertices[state.vertexIndex + 1];

                    // Increment to next destination point
                    state.vertexIndex += 2;
                }
            }

            // Interpolate motion
            if (state.target != null && !state.ended)
            {
                if (position != null)
                {
                    if (state.target.a > position.a)
                    {
                        // Example: speed 2, position.a 10 and target.a 15 step to 12 and then 14,
                        // which is within 2.7, so that axis then counts as reached.
                        position.a += (1 * state.speed);
                    }
                    else if (state.target.a > position.a)
                    {
                        position.a += (1 * state.speed);
                    }
                    else if (state.target.a < position.a)
                    {
                        position.a += (-1 * state.speed);
                    }
                    else if (state.target.a < position.a)
                    {
                        position.a += (-1 * state.speed);
                    }

                    if (state.target.b > position.b)
                    {
                        position.b += (1 * state.speed);
                    }
                    else if (state.target.b < position.b)
                    {
                        position.b += (-1 * state.speed);
                    }

                    if (frame != null)
                    {
                        frame.a = position.a + position.c_4 - (position.c_4 + frame.c_4) / 2F;
                        // frame is rebuilt from position after each step. Its a is position.a +
                        // (position.c_4 - frame.c_4) / 2, so 100, 40 and 20 give 110. Its b is
                        // position.b + (position.d + frame.d) / 2, so 50, 30 and 10 give 70.
                        frame.b = position.b + position.d - (position.d + frame.d) / 2F + frame.d;
                    }
                }

                if (position == null && frame != null)
                {
                    if (state.target.a > frame.a)
                    {
                        frame.a += (1 * state.speed);
                    }
                    else if (state.target.a > frame.a)
                    {
                        frame.a += (1 * state.speed);
                    }
                    else if (state.target.a < frame.a)
                    {
                        frame.a += (-1 * state.speed);
                    }
                    else if (state.target.a < frame.a)
                    {
                        frame.a += (-1 * state.speed);
                    }

                    if (state.target.b > frame.b)
                    {
                        frame.b += (1 * state.speed);
                    }
                    else if (state.target.b < frame.b)
                    {
                        frame.b += (-1 * state.speed);
                    }
                }
            }

            // Pause for delay: the time counts only once the path has ended
            if (state.ended && state.hasRemainingTime)
            {
                elapsed += GameContext.graphics.b();
                if (elapsed >= state.remainingTime)
                {
                    elapsed = 0F;
                    finished = true;
                }
            }

            // Return the vector to the pool
            Stack<c.b.a.n.k> pool = ObjectPools.vector2Pool;
            // Without a pool, the vector taken on this call is not pushed back.
            if (pool != null)
            {
                vector.a = 0F;
                vector.b = 0F;
                pool.push(vector);
            }
        }
    }

    public abstract void update();

    public abstract void reset();

    public abstract float getWidth();

    public abstract float getHeight();

    public abstract boolean containsPoint(float x, float y);

    public abstract boolean handleDrag(float x, float y);

    public abstract void draw(c.b.a.l.r.k spriteBatch);

    public abstract void dispose();
}
