/*
 * Shows a tiled map loaded from "maps/" plus a path, and lays out and drives a list of MapActor
 * widgets over it. resizeViewport or setDefaultSize set mapWidth and mapHeight. placeBounds then
 * combines them with the content size and the layout alignment to size and place bounds, and calls
 * updateAll last. Both render methods draw any parent screen before the map, and renderOverlay
 * also draws every actor into batch. Widgets are addressed by actorId: each setter changes every
 * actor whose id equals the one given, and findActorAt turns a point back into an id.
 */
package app.game.widgets;

import app.ads.settings.Screen;
import app.ads.settings.ScreenManager;
import app.input.TouchPointer;
import app.puzzle.model.GameObject;
import app.ui.stage.SharedRenderCache;
import app.ui.stage.StageScreen;
import app.ui.stage.TiledBackground;
import app.util.ScreenMetrics;
import app.core.GameContext;

public abstract class MapScene extends Game
{
    public c.b.a.m.i.b_2 mapFile;

    public MapScene(ScreenManager manager, String mapPath)
    {
        super(manager);

        mapFile = SharedRenderCache.instance.mapLoader.l("maps/" + mapPath);
        mapRenderer = new StageScreen(camera, mapFile, false, null);

        // Initial camera position
        camera.a.e(ScreenMetrics.screenWidth * 0.1F, ScreenMetrics.screenHeight * 0.5F, 0F);
    }

    public MapScene(ScreenManager manager, String mapPath, Screen parentScreen)
    {
        super(manager);

        // Only this constructor sets parent. render and renderOverlay draw it before the map
        // whenever it is non-null.
        parent = parentScreen;
        mapFile = SharedRenderCache.instance.mapLoader.l("maps/" + mapPath);
        mapRenderer = new StageScreen(camera, mapFile, false, null);

        // Initial camera position
        camera.a.e(ScreenMetrics.screenWidth * 0.1F, ScreenMetrics.screenHeight * 0.5F, 0F);
    }

    @Override
    public void setWidgetText(Integer actorId, String text, Object data)
    {
        for (MapActor actor : this.widgets)
        {
            // Every matching actor is changed, not only the first, and its data is cleared. A null
            // actorId argument matches no actor, because Integer.equals returns false for null.
            if (actor.actorId != null && actor.actorId.equals(actorId))
            {
                actor.label = text;
                actor.setData(null);
                if (actor instanceof TextLabel)
                {
                    ((TextLabel)actor).updateText();
                }
            }
        }
    }

    /**
     * The fontSize value is set on the cell, then setFontSize sets it again and picks the font. A
     * null fontSize fails when it is unboxed for setFontSize.
     */
    @Override
    public void setWidgetData(Integer actorId, String text, Object data, Integer fontSize)
    {
        for (MapActor actor : this.widgets)
        {
            if (actor.actorId != null && actor.actorId.equals(actorId))
            {
                actor.label = text;
                actor.setData(data);

                actor.state.fontSize = fontSize;
                actor.setFontSize(fontSize);

                if (actor instanceof TextLabel)
                {
                    ((TextLabel)actor).updateText();
                }
            }
        }
    }

    @Override
    public void dragAll(float startX, float startY)
    {
        // An empty widget list also counts as only text labels, so it takes the bounds branch. The
        // results of handleDrag are not used.
        if (hasOnlyTextLabels())
        {
            bounds.a(startX, startY);
        }
        else
        {
            for (MapActor actor : widgets)
            {
                actor.handleDrag(startX, startY);
            }
        }
    }

    @Override
    public void updateAll()
    {
        for (int index = 0; index < widgets.size(); index++)
        {
            // size() is read again on every pass, so the loop sees changes that update calls make
            // to the list.
            widgets.get(index).update();
        }
    }

    @Override
    public void countRows()
    {
        // The row count is the row of the last actor, so actors are expected in row order. A
        // null or empty list leaves it at 0.
        layout.rowspan = 0;
        if (widgets != null && widgets.size() > 0)
        {
            layout.rowspan = widgets.get(widgets.size() - 1).state.row;
        }
    }

    @Override
    public int findActorAt(float x, float y)
    {
        // Returns 0 when nothing matches, and never returns ids -1 or 55. A later actor overwrites
        // an earlier hit, so with ids 3 and 7 both under the point the result is 7. When only text
        // labels are present, a hit on bounds alone selects every eligible actor, so the last one
        // wins.
        int id = 0;

        for (MapActor actor : widgets)
        {
            if (hasOnlyTextLabels() && bounds.a(x, y) && actor.actorId != null && !actor.actorId.equals(-1) && !actor.actorId.equals(55))
            {
                id = actor.actorId;
            }
            else if (actor.containsPoint(x, y) && actor.actorId != null && !actor.actorId.equals(-1) && !actor.actorId.equals(55))
            {
                id = actor.actorId;
            }
        }

        return id;
    }

    @Override
    public boolean hasOnlyTextLabels()
    {
        boolean check = true;
        for (MapActor actor : widgets)
        {
            // Once any actor is not a TextLabel the result stays false; an empty list gives true.
            if (!(actor instanceof TextLabel) || !check)
            {
                check = false;
            }
        }

        return check;
    }

    @Override
    public void scrollCamera()
    {
        for (TouchPointer pointer : inputHandler.getDraggedPointers())
        {
            c.b.a.n.k delta = pointer.computeDelta();
            c.b.a.n.l position = camera.a;
            // Example: with bounds.b -300 and bounds.d 900, only values between -300 and 600 are
            // kept. A step that would pass either edge is dropped whole rather than clamped.
            float y = position.b + delta.b;

            // Only scroll while the camera stays within the content bounds
            if (y < bounds.d + bounds.b && y > bounds.b)
            {
                position.b = y;
            }
        }
    }

    @Override
    public void render()
    {
        if (parent != null)
        {
            // The parent is drawn first, so the map is drawn over it.
            parent.render();
        }

        camera.c();
        mapRenderer.l(camera);

        TiledBackground background = mapRenderer.background;
        if (background != null)
        {
            background.drawTiles(GameContext.graphics.b());
        }

        c.b.a.m.i.k.a_2.b();
        ((c.b.a.l.r.k)mapRenderer.c_4).l();

        c.b.a.r.a_2<c.b.a.m.c_2> children = mapRenderer.a.a.a;
        for (c.b.a.m.c_2 object : children)
        {
            if (object.c && object instanceof c.b.a.m.i.e_2)
            {
                mapRenderer.n((c.b.a.m.i.e_2)object);
            }
        }

        ((c.b.a.l.r.k)mapRenderer.c_4).s();

        if (mapRenderer.dirty)
        {
            for (GameObject gameObject : mapRenderer.children)
            {
                boolean visible = gameObject.visible;
            }
        }
    }

    @Override
    public void renderOverlay()
    {
        if (parent != null)
        {
            if (parent.getParent() != null)
            {
                // The parent's own parent is drawn before the parent, and the actors are drawn
                // last, after the map.
                parent.getParent().render();
            }

            parent.render();
        }

        camera.c();
        mapRenderer.draw(camera);
        batch.u(camera.f);
        batch.l();

        for (MapActor actor : widgets)
        {
            actor.draw(batch);
        }

        batch.s();
    }

    @Override
    public void placeBounds()
    {
        c.b.a.n.k vector = getContentSize();
        // Screen id 100 replaces the content size with the full map width and 13% of the map
        // height, truncated, so mapHeight 1000 gives 130. The vector returned by getContentSize is
        // modified itself.
        if (screenId != null && screenId == 100)
        {
            vector.a = mapWidth;
            vector.b = (long)(mapHeight * 0.13D);
        }

        bounds.c_4 = vector.a;
        bounds.d = vector.b;

        if (layout.alignX.equals(0))
        {
            // Example: bounds.c_4 400 and layout.minWidth 20 give -180.
            bounds.a = -bounds.c_4 / 2F + layout.minWidth;
        }
        else if (layout.alignX.equals(1))
        {
            bounds.a = bounds.c_4 / 2F - bounds.c_4 + layout.minWidth;
        }
        if (layout.alignX.equals(2))
        {
            bounds.a = bounds.c_4 / 2F - bounds.c_4 + layout.minWidth;
        }

        if (layout.alignY.equals(0))
        {
            // mapHeight / 2L is integer division, so mapHeight 1001 and bounds.d 300 give 200.
            bounds.b = (mapHeight / 2L - bounds.d);
        }
        else if (layout.alignY.equals(1))
        {
            bounds.b = (mapHeight - bounds.d + -mapHeight) / 2F;
        }
        else if (layout.alignY.equals(2))
        {
            bounds.b = (-mapHeight / 2L);
        }
        else if (layout.alignY.equals(3))
        {
            bounds.b = (mapHeight / 2L - bounds.d);
        }

        if (bounds.d > ScreenMetrics.screenHeight)
        {
            // Only content taller than the screen turns scrolling on and moves the camera.
            // Otherwise scrollable keeps the value that resizeViewport left.
            scrollable = true;
            camera.a.e(0F, bounds.b + bounds.d - ScreenMetrics.screenHeight / 3, 0F);
        }

        // Actors are updated only after bounds has its final size and place.
        updateAll();
    }

    @Override
    public void resizeViewport()
    {
        if (screenId != null && screenId == 100)
        {
            // Screen id 100 uses the whole screen. Other screens use 75% of each side, truncated,
            // so 1080 becomes 810.
            mapWidth = ScreenMetrics.screenWidth;
            mapHeight = ScreenMetrics.screenHeight;
        }
        else
        {
            mapWidth = (long)(ScreenMetrics.screenWidth * 0.75D);
            mapHeight = (long)(ScreenMetrics.screenHeight * 0.75D);
        }

        // Reset camera position
        camera.a.e(0, 0, 0);
        // This stays false until placeBounds finds content taller than the screen.
        scrollable = false;
    }

    @Override
    public void setDefaultSize()
    {
        // Unlike resizeViewport, only the height is cut to 75%, and the camera and scrollable are
        // left unchanged.
        mapWidth = ScreenMetrics.screenWidth;
        mapHeight = (long)(ScreenMetrics.screenHeight * 0.75D);
    }

    @Override
    public void setWidgetEnabled(Integer actorId, boolean enable)
    {
        for (MapActor actor : widgets)
        {
            if (actor.actorId != null && actor.actorId.equals(actorId))
            {
                // Every matching actor's cell is hidden when enable is false and shown when it is
                // true.
                actor.state.hidden = !enable;
            }
        }
    }

    @Override
    public void setWidgetValue(Integer actorId, Object value)
    {
        for (MapActor actor : widgets)
        {
            if (actor.actorId != null && actor.actorId.equals(actorId))
            {
                // Only data changes here. The label stays as it is and no TextLabel refresh is
                // done, unlike in setWidgetText and setWidgetData.
                actor.setData(value);
            }
        }
    }
}
