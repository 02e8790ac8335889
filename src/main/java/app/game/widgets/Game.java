/*
 * Provides the common base for widget screens: each screen fills its widget list, the list is
 * sized against bounds centred on the origin, drawn in one batch over the parent's own rendering,
 * and checked each frame to turn touches into widget ids. The id-based setters change label, data,
 * font size, lock, visibility or state on every widget that carries a given id. Subclasses supply
 * createWidgets and may override the size, scroll and back hooks. The code-built constructor calls
 * these hooks before any subclass field initialisers run, so an override must not rely on the
 * subclass's own fields.
 */
package app.game.widgets;

import app.ads.settings.GameSettings;
import app.ads.settings.Screen;
import app.ads.settings.ScreenManager;
import app.core.GameContext;
import app.input.TouchInputHandler;
import app.puzzle.screen.BoardScreen;
import app.ui.stage.StageScreen;
import app.util.ObjectPools;
import app.util.ScreenMetrics;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Base of the widget screens: holds the widgets, lays them out in bounds, draws them over the
 * parent screen and turns taps into the id of the widget hit.
 */
public abstract class Game implements Screen
{
    public ScreenManager screenManager;
    public ResourceBundle strings;
    public c.b.a.l.r.l atlas;
    public c.b.a.l.i camera;
    public c.b.a.l.r.k batch;
    public TouchInputHandler inputHandler;
    /**
     * Order matters: widgets are updated and drawn in list order, and findActorAt keeps the last
     * match, so where two widgets overlap the later one wins.
     */
    public List<MapActor> widgets = new ArrayList<MapActor>();
    public StageScreen mapRenderer;
    /**
     * placeBounds centres this on the origin: x and y are minus half of the width and height.
     */
    public c.b.a.n.j bounds = new c.b.a.n.j();
    public TableCell layout = new TableCell();
    /**
     * Set to three quarters of the screen by setDefaultSize; getContentSize turns them into the
     * bounds size.
     */
    public long mapWidth;
    public long mapHeight;
    /**
     * Stays null when the map constructor is used, because that constructor never sets it.
     */
    public Integer screenId;
    public boolean scrollable = false;
    /**
     * Drawn under this screen by render and returned by getParent; when it is null nothing is
     * drawn beneath the widgets.
     */
    public Screen parent;
    public GameSettings settings;
    public app.puzzle.screen.Screen puzzleScreen;

    /**
     * Used by the map screens, which build their widgets themselves once the map is loaded.
     */
    public Game(ScreenManager screenManager)
    {
        this.screenManager = screenManager;
        strings = screenManager.gameData.bundle;
        atlas = screenManager.getMenuAtlas();
        camera = new c.b.a.l.i(ScreenMetrics.screenWidth, ScreenMetrics.screenHeight);
        batch = new c.b.a.l.r.k();
        // No input handler is made here, so updateFrame returns -1 on every frame until takeInput
        // installs one.
        setDefaultSize();
        placeBounds();
    }

    /**
     * Used by the screens built in code: the bounds are sized first, so the widgets measure
     * against them, then the widgets are built, counted into rows and laid out.
     */
    public Game(ScreenManager screenManager, int screenId, Screen parent)
    {
        this.parent = parent;
        this.screenManager = screenManager;
        this.screenId = screenId;
        strings = screenManager.gameData.bundle;
        atlas = screenManager.getMenuAtlas();
        camera = new c.b.a.l.i(ScreenMetrics.screenWidth, ScreenMetrics.screenHeight);
        batch = new c.b.a.l.r.k();
        // This handler is created but not given to GameContext.input; only takeInput registers a
        // handler there.
        inputHandler = new TouchInputHandler(true);
        setDefaultSize();
        placeBounds();
        createWidgets();
        // countRows has to follow createWidgets because it reads each widget's row. updateAll runs
        // again because the earlier call from placeBounds saw an empty list.
        countRows();
        updateAll();
    }

    public abstract void createWidgets();

    /**
     * Back reports getBackId(); a tap reports the id of the widget under it (0 for none). While a
     * finger is down the widgets follow it, and a scrollable screen scrolls. -1 when nothing
     * happened.
     */
    @Override
    public Integer updateFrame(float delta)
    {
        if (inputHandler == null)
        {
            return -1;
        }
        // Back is checked before any touch. A back press on the same frame as a tap wins, and the
        // tap is not consumed on that frame.
        if (inputHandler.consumeBackPressed())
        {
            return getBackId();
        }
        if (inputHandler.touchDown)
        {
            // While a finger is down, the live pointer from GameContext.input is used, not the
            // handler's last recorded position.
            c.b.a.n.l point = camera.a(GameContext.input.b(), GameContext.input.c()).a;
            dragAll(point.a, point.b);
            if (scrollable)
            {
                scrollCamera();
            }
        }
        // The handler's last recorded position serves both the drag-end check and the tap check
        // below.
        c.b.a.n.l point = camera.a(inputHandler.lastX, inputHandler.lastY).a;
        if (inputHandler.consumeDragEnded())
        {
            // When a drag ends the hit test runs but its id is dropped, so releasing a drag
            // selects nothing.
            findActorAt(point.a, point.b);
        }
        if (inputHandler.consumeTap())
        {
            // A tap over a widget whose actorId is 5 returns 5. A tap on empty space returns 0,
            // which callers can tell apart from -1 for no event.
            return findActorAt(point.a, point.b);
        }
        return -1;
    }

    /**
     * The default back id is -2, kept apart from -1 (no event) and 0 (tap on nothing).
     */
    public Integer getBackId()
    {
        return -2;
    }

    @Override
    public Screen getParent()
    {
        return parent;
    }

    @Override
    public void takeInput()
    {
        // A new handler replaces the old one, so any back, tap or drag flags still pending on the
        // old handler are dropped.
        inputHandler = new TouchInputHandler(true);
        GameContext.input.h(inputHandler);
    }

    @Override
    public void dispose()
    {
        if (batch != null)
        {
            batch.a();
        }
        for (MapActor widget : widgets)
        {
            widget.dispose();
        }
    }

    @Override
    public void render()
    {
        if (parent != null)
        {
            parent.render();
        }
    }

    @Override
    public void renderOverlay()
    {
        // The parent is drawn first, then the widgets in one batch pass.
        render();
        camera.c();
        batch.u(camera.f);
        batch.l();
        for (MapActor widget : widgets)
        {
            widget.draw(batch);
        }
        batch.s();
    }

    public void setDefaultSize()
    {
        // On a 1280×720 screen this gives 960×540; the cast drops any fraction.
        mapWidth = (long)(ScreenMetrics.screenWidth * 0.75D);
        mapHeight = (long)(ScreenMetrics.screenHeight * 0.75D);
    }

    /**
     * Only map screens resize and scroll (MapScene); the screens built in code keep their size.
     */
    public void resizeViewport()
    {
    }

    /**
     * The content size; bounds take it in placeBounds.
     */
    public c.b.a.n.k getContentSize()
    {
        return ObjectPools.obtainVector2(mapWidth, mapHeight);
    }

    public void placeBounds()
    {
        c.b.a.n.k size = getContentSize();
        // Example: a 960×540 content size gives x = -480 and y = -270, so the origin sits at the
        // centre of the bounds.
        bounds.c_4 = size.a;
        bounds.d = size.b;
        bounds.a = -bounds.c_4 / 2F;
        bounds.b = -bounds.d / 2F;
        // The widgets are updated again so they lay out against the new bounds.
        updateAll();
    }

    public void countRows()
    {
        // Starting at 1 means an empty list, or widgets all in row 0, still count as one row.
        // Widgets in rows 1, 3 and 2 give a rowspan of 3.
        layout.rowspan = 1;
        for (MapActor widget : widgets)
        {
            layout.rowspan = Math.max(layout.rowspan, widget.state.row);
        }
    }

    public void updateAll()
    {
        for (MapActor widget : widgets)
        {
            widget.update();
        }
    }

    public void dragAll(float x, float y)
    {
        for (MapActor widget : widgets)
        {
            widget.handleDrag(x, y);
        }
    }

    public void scrollCamera()
    {
    }

    /**
     * The id of the last widget containing the point, or 0.
     */
    public int findActorAt(float x, float y)
    {
        // Widgets with a null actorId are skipped even when the point is inside them.
        int id = 0;
        for (MapActor widget : widgets)
        {
            if (widget.containsPoint(x, y) && widget.actorId != null)
            {
                id = widget.actorId;
            }
        }
        return id;
    }

    public boolean hasOnlyTextLabels()
    {
        return false;
    }

    /**
     * Adds the title label for a "title" map object.
     */
    public void addTitle(c.b.a.m.e_2 item, String key)
    {
        TableCell cell = new TableCell(item);
        cell.fontSize = 80;
        // strings.getString throws MissingResourceException if the key is not in the bundle.
        widgets.add(new TextLabel(this, cell, screenManager.gameData, -1, strings.getString(key)));
    }

    public void createScreen(int id)
    {
        // Replaces any earlier puzzleScreen; the id goes straight to the new BoardScreen.
        puzzleScreen = new BoardScreen(screenManager, id);
    }

    public void handleMessage(int code)
    {
        // Every code is treated as a board id.
        createScreen(code);
    }

    /**
     * Like the setters below, this changes every widget whose actorId equals id, not only the
     * first. A widget with a null actorId never matches.
     */
    public void setWidgetText(Integer id, String text, Object data)
    {
        for (MapActor widget : widgets)
        {
            if (widget.actorId != null && widget.actorId.equals(id))
            {
                widget.label = text;
                widget.setData(data);
            }
        }
    }

    /**
     * Same as setWidgetText, and the given font size is also passed on as it is.
     */
    public void setWidgetData(Integer id, String text, Object data, Integer fontSize)
    {
        for (MapActor widget : widgets)
        {
            if (widget.actorId != null && widget.actorId.equals(id))
            {
                widget.label = text;
                widget.setData(data);
                widget.setFontSize(fontSize);
            }
        }
    }

    public void setWidgetEnabled(Integer id, boolean enabled)
    {
        for (MapActor widget : widgets)
        {
            if (widget.actorId != null && widget.actorId.equals(id))
            {
                // locked is the inverse of enabled.
                widget.locked = !enabled;
            }
        }
    }

    public void setWidgetValue(Integer id, Object value)
    {
        for (MapActor widget : widgets)
        {
            if (widget.actorId != null && widget.actorId.equals(id))
            {
                widget.setData(value);
            }
        }
    }

    public void setWidgetVisible(int id, boolean visible)
    {
        for (MapActor widget : widgets)
        {
            if (widget.actorId != null && widget.actorId.equals(id))
            {
                // hidden is the inverse of visible; the int id is boxed so that equals can compare
                // it with the Integer actorId.
                widget.state.hidden = !visible;
            }
        }
    }

    public void resetWidget(int id)
    {
        for (MapActor widget : widgets)
        {
            if (widget.actorId != null && widget.actorId.equals(id))
            {
                // Each matching widget does its own reset; screens use this to restore a widget by
                // id.
                widget.reset();
            }
        }
    }

    public void refreshWidget(int id)
    {
        for (MapActor widget : widgets)
        {
            if (widget.actorId != null && widget.actorId.equals(id))
            {
                widget.update();
            }
        }
    }
}
