/*
 * A menu that offers a challenge mode and a free mode for one game type, along with a close button
 * and a title, all placed from objects on the "objetos" map layer. The constructor creates the
 * camera, builds the widgets, installs a touch handler while holding the input object's lock, and
 * reports the screen to analytics as MenuPrincipalOpciones. renderOverlay first draws the overlays
 * of the grandparent and then the parent, and then draws this map and its widgets on top.
 */
package app.ui.screens;

import app.ads.settings.Screen;
import app.ads.settings.ScreenManager;
import app.game.widgets.MapActor;
import app.game.widgets.MapScene;
import app.game.widgets.TableCell;
import app.game.widgets.TextLabel2;
import app.input.TouchInputHandler;
import app.platform.ActivityBridge;

public class ModeSelectScreen extends MapScene {
    public Object bundle, active;
    /**
     * createWidgets subtracts 400 from this value to get the game number used in the button ids
     * and the title key.
     */
    public Integer gameTypeId;


    public ModeSelectScreen(ScreenManager screenManager, String mapPath, Screen parent, int gameTypeId) {
        super(screenManager, mapPath, parent);

        this.gameTypeId = gameTypeId;
        bundle = null;
        active = null;
        // 1080 x 1920
        camera = new c.b.a.l.i(1080, 1920);
        camera.a.e(540L, 960L, 0.0F);

        // Runs before the bounds check below, so the widgets are built before the camera is moved.
        createWidgets();

        inputHandler = new TouchInputHandler(true);
        c.b.a.j.a.m inputSystem = b.e.c.a_2.j_2;
        synchronized (inputSystem) {
            inputSystem.I = inputHandler;
        }

        // Applies only when bounds.d is above 1920.
        if (this.bounds.d > 1920L) this.camera.a.e(540.0F, this.bounds.b + this.bounds.d - 640L, 0.0F);

        if (ScreenManager.analytics != null) {
            ActivityBridge bridge = (ActivityBridge) ScreenManager.analytics;
            if (bridge.tracker != null) {
                c.a.b.a.a_2.p(bridge, "MenuPrincipalOpciones", bridge.activity);
            }
        }

    }

    @Override
    public Integer getBackId() {
        return 12;
    }

    @Override
    public void dispose() {
        // An exception from the batch or from any widget ends the cleanup early and is swallowed.
        try {
            if (batch != null) batch.a();
            for (MapActor actor : widgets) actor.dispose();
        } catch (Exception ex) {
        }
    }

    @Override
    public void renderOverlay() {
        Screen parent = this.parent;
        if (parent != null) {
            // Draws the grandparent before the parent, so each ancestor's overlay lies beneath the
            // next. Only two ancestor levels are drawn.
            if (parent.getParent() != null) parent.getParent().renderOverlay();
            parent.renderOverlay();
        }

        camera.c();
        mapRenderer.draw(camera);
        batch.u(camera.f);
        batch.l();
        // The widgets are drawn between l() and s() on the batch, after the map, so they are drawn
        // on top of it.
        for (MapActor actor : widgets) actor.draw(batch);
        batch.s();
    }

    @Override
    public void createWidgets() {
        c.b.a.m.c_2 objectLayer = mapRenderer.findLayer("objetos");
        c.b.a.r.a_2 objectItems = (objectLayer == null ? null : objectLayer.j).c(c.b.a.m.e_2.class);
        // The button ids come from gameTypeId. Type 402 is game 2, a challenge button id of 201 and
        // a free mode id of 502.
        int gameNumber = gameTypeId - 400;
        int challengeId = 1;
        challengeId += gameNumber * 100;

        for (int i = 0; i < objectItems.b; i++) {
            c.b.a.m.e_2 props = (c.b.a.m.e_2) objectItems.get(i);
            String name = props.a;
            // Here close and title both match in any case, while challengeMode and freeMode are
            // also compared without regard to case.
            if (name.equalsIgnoreCase("close")) {
                widgets.add(new TextLabel2(this, new TableCell(props), screenManager.gameData, "close", atlas, 12, "", false));
            } else
            if (name.equalsIgnoreCase("title")) {
                // The title comes from addTitle, with the game type's name.
                addTitle(props, "game.math.game." + gameNumber);
            } else
            if (name.equalsIgnoreCase("challengeMode")) {
                widgets.add(new TextLabel2(this, new TableCell(props), screenManager.gameData, "rectangle", atlas, challengeId, strings.getString("game.button.challenge.mode"), false));
            } else
            if (name.equalsIgnoreCase("freeMode")) {
                widgets.add(new TextLabel2(this, new TableCell(props), screenManager.gameData, "rectangle", atlas, gameNumber + 500, strings.getString("game.button.free.mode"), false));
            }
        }
    }
}
