/*
 * Builds the setup menu for the math game from a tiled map layer and turns the codes its widgets
 * emit into game settings. The constructor sets up camera, batch and font, then calls
 * createWidgets, which reads the map's "objetos" layer and adds one widget per recognised element
 * name. The board screen is created on demand, so the background image can take its pack. Each
 * frame's code from the superclass then passes through updateFrame, which stores operation,
 * operand count, players, mode and hardness choices in the settings object and returns -1 in place
 * of those codes.
 */
package app.game.mathguru.screen;

import app.events.AdEventListener;
import app.ads.settings.GameSettings;
import app.ads.settings.Screen;
import app.ads.settings.ScreenManager;
import app.puzzle.screen.BoardScreen;
import app.game.widgets.ComboSelector;
import app.game.widgets.TextLabel2;
import app.game.widgets.MapActor;
import app.game.widgets.MapScene;
import app.game.widgets.TableCell;
import app.game.widgets.TextLabel;
import app.game.widgets.ToggleImage;
import app.input.TouchInputHandler;
import app.util.ScreenMetrics;
import c.b.a.j.a.m;
import c.b.a.l.i;
import c.b.a.l.r.b_2;
import c.b.a.l.r.k;
import c.b.a.l.r.l;
import c.b.a.m.c_2;
import c.b.a.m.e_2;
import c.b.a.r.a_2;
import app.platform.ActivityBridge;

import java.util.List;

/**
 * Fills the MapScene fields widgets, settings, puzzleScreen, atlas, camera and batch, and reads
 * mapRenderer and strings from it.
 */
public class MathGuruSetupScreen extends MapScene {

    /**
     * Assigned in the constructor before createWidgets runs, and released in dispose only when
     * non-null.
     */
    public b_2 font = null;
    /**
     * Read only in the constructor, so changing this field later does not resize a board that
     * already exists.
     */
    public String defaultLayout = "4x5";

    //====================================================================================
    public MathGuruSetupScreen ( ScreenManager sm, GameSettings gameSettings, String screenFileName, Screen caller) {
        super (sm, screenFileName, caller);

        screenManager = sm;
        // atlas must be set before createWidgets, since the play button, the close button and the
        // combos all draw from it.
        atlas = screenManager.getMenuAtlas();

        camera = new i(ScreenMetrics.virtualWidth, ScreenMetrics.virtualHeight);
        camera.a.e(ScreenMetrics.virtualWidth / 2, ScreenMetrics.virtualHeight / 2, 0);
        batch = new k();

        // --- FONT
        font = new b_2();
        font.n(c.b.a.l.b_2.E);

        // If the map has an "image" element, createWidgets has already created the screen, and the
        // null check below then skips createScreen.
        createWidgets();

        //cargamos el screen por default 4x5
        // createScreen is only called when no screen exists yet. The board size is set only if the
        // screen is a BoardScreen; a null screen also fails instanceof.
        if (null == puzzleScreen) createScreen(1202);
        if (puzzleScreen instanceof BoardScreen)
            ((BoardScreen) puzzleScreen).setBoardSize(defaultLayout);

        // A missing settings object is replaced with defaults, so selections made in updateFrame
        // are kept.
        if (null != gameSettings) {
            this.settings = gameSettings;
        } else {
            this.settings = new GameSettings();
        }

        inputHandler = new TouchInputHandler(true);
        // The handler is assigned inside a lock on the shared input object, so the swap is not
        // interleaved with other code that synchronizes on that object.
        m input = b.e.c.a_2.j_2;
        synchronized (input) {
            input.I = inputHandler;
        }

        // analytics is a static ScreenManager field and may be null; when set, it is cast to
        // ActivityBridge with no type check, so any other listener type throws ClassCastException
        // here.
        AdEventListener tracker = ScreenManager.analytics;
        if (null != tracker) {
            ActivityBridge bridge = (ActivityBridge) tracker;
            if (null != bridge.tracker) {
                // Runs only when both the listener and its tracker are set, passing the bridge,
                // the "DragDropGameInfo" label and the bridge's params.
                c.a.b.a.a_2.p(bridge, "DragDropGameInfo", bridge.params);
            }
        }
    }

    //====================================================================================
    @Override
    public Integer updateFrame(float value) {
        // setting codes are stored in the settings and consumed as -1
        Integer keyCode = super.updateFrame(value);
        // Each block below sets keyCode to -1 once it handles a code; -1 matches no later block,
        // so at most one setting changes per frame.
        Integer consumed = -1;
        if (keyCode.equals(1300) ||
                keyCode.equals(1301) ||
                keyCode.equals(1302) ||
                keyCode.equals(1303) ||
                keyCode.equals(1304) ||
                keyCode.equals(1305) ||
                keyCode.equals(1306)) {
            // The raw code, 1300 to 1306, is stored as operationType, not an offset from 1300.
            if (null != settings) settings.operationType = keyCode;
            keyCode = consumed;
        }
        //----------------------------------------------------
        if (keyCode.equals(302) ||
                keyCode.equals(303) ||
                keyCode.equals(304)) {
            // Stored as an offset: code 303 gives 303 - 300 = 3 operands, so the stored range is 2
            // to 4.
            if (null != settings) settings.qtyOperands = keyCode - 300;
            keyCode = consumed;
        }
        //----------------------------------------------------
        if (keyCode.equals(150) ||
                keyCode.equals(151)) {
            // players keeps the raw code, 150 or 151, not a count.
            if (null != settings) settings.players = keyCode;
            keyCode = consumed;
        }
        //----------------------------------------------------
        if (keyCode.equals(1400) ||
                keyCode.equals(1401) ||
                keyCode.equals(1402)) {
            // gameMode keeps the raw code, 1400 to 1402.
            if (null != settings) settings.gameMode = keyCode;
            keyCode = consumed;
        }
        //----------------------------------------------------
        if (keyCode.equals(200) ||
                keyCode.equals(201) ||
                keyCode.equals(202) ||
                keyCode.equals(203) ||
                keyCode.equals(204)) {
            // Hardness, 200 to 204, is the last check, so it returns -1 directly instead of
            // falling through.
            if (null != settings) settings.hardness = keyCode;
            return consumed;
        }
        // Codes not matched above, such as 1002 from play and 12 from close, reach the caller
        // unchanged.
        return keyCode;
    }


    //====================================================================================
    @Override
    public void createWidgets() {
        // controls refers to the superclass widgets list itself, so each add below goes straight
        // into the screen's widgets.
        List<MapActor> controls = widgets;

        c_2 controlGroup = mapRenderer.findLayer("objetos");

        e_2 mapElement = null;

        a_2 map = controlGroup.j.c(e_2.class);
        for (int i = 0; i < map.b; i++) {
            mapElement = (e_2) map.get(i);
            // Names are matched exactly and case-sensitively; an element whose name matches no
            // branch adds nothing.
            if (mapElement.a.equals("image")) {
                // The background image comes from the screen's pack, so puzzleScreen must exist before
                // this line.
                if (null == puzzleScreen) createScreen(1202);
                controls.add(new ToggleImage(this, new TableCell(mapElement), screenManager.gameData,
                        "background", puzzleScreen.getPack(), -10009, false));

            } else if (mapElement.a.equals("play")) {
                // The play button emits 1002, which updateFrame passes through unchanged.
                controls.add(new TextLabel2(this, new TableCell(mapElement), screenManager.gameData,
                        "rectangle", atlas, 1002, strings.getString("game.mathGuru.play.button"), false));

            } else if (mapElement.a.equals("close")) {
                // Close sends code 12, the same value as getBackId, so back behaves like this
                // button.
                controls.add(new TextLabel2(this, new TableCell(mapElement), screenManager.gameData,
                        "close", atlas, 12, "", false));
            } else if (mapElement.a.equals("titleOperation")) {
                TableCell cell = new TableCell(mapElement);
                cell.fontSize = (60);
                // Title labels use id -1 and font size 60; the combos use size 45 and take no id
                // argument.
                TextLabel titleOperation = new TextLabel(this,
                        cell, screenManager.gameData, -1, strings.getString("game.mathGuru.operation.label"));
                controls.add(titleOperation);
            } else if (mapElement.a.equals("operation_combo")) {
                TableCell cell = new TableCell(mapElement);
                cell.fontSize = (45);
                // The three combos get identical arguments, so only their map cell tells the
                // operation, operand and hardness combos apart here.
                ComboSelector combo = new ComboSelector(this, cell,
                        screenManager.gameData, atlas);
                controls.add(combo);
            } else if (mapElement.a.equals("titleOperand")) {
                TableCell cell = new TableCell(mapElement);
                cell.fontSize = (60);
                TextLabel titleOperand = new TextLabel(this,
                        cell, screenManager.gameData, -1, strings.getString("game.mathGuru.operands.qty.label"));
                controls.add(titleOperand);
            } else if (mapElement.a.equals("operand_combo")) {
                TableCell cell = new TableCell(mapElement);
                cell.fontSize = (45);
                ComboSelector combo = new ComboSelector(this, cell,
                        screenManager.gameData, atlas);
                controls.add(combo);
            } else if (mapElement.a.equals("titleHardness")) {
                TableCell cell = new TableCell(mapElement);
                cell.fontSize = (60);
                TextLabel titleHardness = new TextLabel(this,
                        cell, screenManager.gameData, -1, strings.getString("game.mathGuru.hardness.label"));
                controls.add(titleHardness);
            } else if (mapElement.a.equals("hardness_combo")) {
                TableCell cell = new TableCell(mapElement);
                cell.fontSize = (45);
                ComboSelector combo = new ComboSelector(this, cell,
                        screenManager.gameData, atlas);
                controls.add(combo);
            }
        }
    }

    //====================================================================================
    @Override
    public void dispose() {
        // Each resource is released only if set, so calling dispose on a partly built screen skips
        // the missing ones.
        if (null != mapRenderer) {
            mapRenderer.a();
        }

        if (null != batch) {
            batch.a();
        }

        if (null != font) {
            font.a();
        }
    }

    //====================================================================================
    @Override
    public void takeInput() {
        // Each call builds a new handler with the same true argument as the constructor and hands
        // it to the shared input object.
        inputHandler = new TouchInputHandler(true);
        b.e.c.a_2.j_2.h(inputHandler);
    }

    //====================================================================================
    @Override
    public Integer getBackId() {
        return 12;
    }

}
