/*
 * Builds the in-game HUD for the twin pairs mode from a tiled map layer and gives its widgets
 * fixed numeric ids. The constructor sets up atlas, camera, batch and font, then calls
 * createWidgets, which walks the "objetos" layer and adds one label or image per recognised
 * element name, each tagged with one of the static ids so that other code can find it by id. Score
 * and count labels start as "0", "P1:", "P2:" or empty text. takeInput rebinds touch input,
 * dispose releases the renderer, batch and font, and setDefaultSize fixes the map at 98% of the
 * screen.
 */
package app.game.mathguru.screen;

import app.ads.settings.ScreenManager;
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
import c.b.a.m.c_2;
import c.b.a.m.e_2;
import c.b.a.r.a_2;

import java.util.List;

/**
 * Overrides neither updateFrame nor getBackId, so the MapScene versions of both apply to this
 * screen.
 */
public class TwinPairsScreen extends MapScene{

    //====================================================================================
    public static Integer InfoWriteLabelId = 2;
    /**
     * Ids 2 to 16 tag the HUD widgets built in createWidgets; each is passed as that widget's id
     * argument.
     */
    public static Integer RemainingTimeLabelId = 3;
    public static Integer WatchId = 4;
    public static Integer RoundsId = 5;
    public static Integer HudId = 6;
    public static Integer RoundsQtyId = 7;
    public static Integer PlayerInfoId = 8;
    public static Integer Player1PointsId = 9;
    public static Integer Player2PointsId = 10;
    public static Integer FailsId = 11;
    public static Integer FailsQtyId = 12;
    public static Integer Player1Id = 13;
    public static Integer Player2Id = 14;
    public static Integer SuccessId = 15;
    public static Integer SuccessQtyId = 16;
    /**
     * Ids 17 to 26, with 19 not listed, belong to widgets that TwinPairsGame adds: the result
     * backgrounds and the operand labels. A new control id must not reuse any value
     * above. These fields are public and non-final, so changing one changes it for every reader.
     */
    public static Integer CorrectBackgroundId = 17;
    public static Integer FailsBackgroundId = 18;
    /**
     * OperandBaseId plus n gives operand n's id: 20 + 3 = 23, the value of Operand3Id, and so on
     * up to 20 + 6 = 26.
     */
    public static Integer OperandBaseId = 20;
    public static Integer Operand1Id = 21;
    public static Integer Operand2Id = 22;
    public static Integer Operand3Id = 23;
    public static Integer Operand4Id = 24;
    public static Integer Operand5Id = 25;
    public static Integer Operand6Id = 26;
    //====================================================================================
    public b_2 font = null;


    //====================================================================================
    public TwinPairsScreen (ScreenManager sm, String screenFileName) {
        // Uses the two-argument superclass constructor, with no caller screen, unlike
        // MathGuruSetupScreen.
        super(sm, screenFileName);

        screenManager = sm;
        // createWidgets reads atlas for every ToggleImage, so this assignment must stay
        // before the createWidgets call below.
        atlas = screenManager.getMenuAtlas();

        // Camera and batch are built as in MathGuruSetupScreen, from the virtual resolution in
        // ScreenMetrics.
        camera = new i(ScreenMetrics.virtualWidth, ScreenMetrics.virtualHeight);
        camera.a.e(ScreenMetrics.virtualWidth / 2, ScreenMetrics.virtualHeight / 2, 0);
        batch = new k();

        // --- FONT
        font = new b_2();
        font.n(c.b.a.l.b_2.E);

        // createWidgets reads screenManager and atlas, both assigned above, so it must run after
        // them.
        createWidgets();
        // Built with false, where the setup screen passes true; takeInput uses the same false, so
        // a rebind keeps the constructor's handler kind.
        inputHandler = new TouchInputHandler(false);
        m input = b.e.c.a_2.j_2;
        // The handler is assigned inside a lock on the shared input object, matching the setup
        // screen.
        synchronized (input) {
            input.I = inputHandler;
        }
    }

    //====================================================================================
    @Override
    public void createWidgets() {
        // controls refers to the superclass widgets list itself, so each add below is immediately
        // part of the screen.
        List<MapActor> controls = widgets;

        // The layer name "objetos" must match the map file; if findLayer returns null, the next
        // access to controlGroup.j throws a NullPointerException.
        c_2 controlGroup = mapRenderer.findLayer("objetos");

        e_2 mapElement = null;

        a_2 map = controlGroup.j.c(e_2.class);
        for (int i = 0; i < map.b; i++) {
            mapElement = (e_2) map.get(i);
            // Names are compared with equalsIgnoreCase, so "HUD" and "hud" pick the same branch;
            // names that match no branch add nothing.
            if (mapElement.a.equalsIgnoreCase("infoWriteLabel")) {
                // The write label is the only one at size 60 and the only one that keeps its map
                // cell's font face; its text comes from the strings bundle.
                TableCell cell = new TableCell(mapElement);
                cell.fontSize = (60);
                TextLabel label = new TextLabel(this, cell, screenManager.gameData, InfoWriteLabelId,
                        strings.getString("game.mathGuru.twin.pairs.hud.write.label"), 1);
                controls.add(label);
            } else if (mapElement.a.equalsIgnoreCase("remainingTimeLabel")) {
                TableCell cell = new TableCell(mapElement);
                cell.fontSize = (45);
                cell.fontFace = ("verdana");
                // The time label starts with empty text, as do the rounds, player info, fails and
                // success counts below.
                TextLabel label = new TextLabel(this, cell, screenManager.gameData, RemainingTimeLabelId, "", 1);
                controls.add(label);
            } else if (mapElement.a.equalsIgnoreCase("watch")) {
                // Images take an atlas region name, "reloj" here, and a static id; all of them
                // draw from the menu atlas set in the constructor.
                ToggleImage control = new ToggleImage(this, new TableCell(mapElement), screenManager.gameData, "reloj", atlas, WatchId);
                controls.add(control);
            } else if (mapElement.a.equalsIgnoreCase("rounds")) {
                ToggleImage control = new ToggleImage(this, new TableCell(mapElement), screenManager.gameData, "rounds", atlas, RoundsId);
                controls.add(control);
            } else if (mapElement.a.equalsIgnoreCase("hud")) {
                ToggleImage control = new ToggleImage(this, new TableCell(mapElement), screenManager.gameData, "hud_header", atlas, HudId);
                controls.add(control);
            } else if (mapElement.a.equalsIgnoreCase("roundsQty")) {
                TableCell cell = new TableCell(mapElement);
                cell.fontSize = (45);
                cell.fontFace = ("verdana");
                TextLabel control = new TextLabel(this, cell, screenManager.gameData, RoundsQtyId, "", 1);
                controls.add(control);
            } else if (mapElement.a.equalsIgnoreCase("playerInfo")) {
                TableCell cell = new TableCell(mapElement);
                cell.fontSize = (45);
                cell.fontFace = ("verdana");
                TextLabel control = new TextLabel(this, cell, screenManager.gameData, PlayerInfoId, "", 1);
                controls.add(control);
            } else if (mapElement.a.equalsIgnoreCase("player1")) {
                TableCell cell = new TableCell(mapElement);
                cell.fontSize = (45);
                cell.fontFace = ("verdana");
                // Player tags start as the fixed texts "P1:" and "P2:", and their points labels
                // each start at "0".
                TextLabel control = new TextLabel(this, cell, screenManager.gameData, Player1Id, "P1:", 1);
                controls.add(control);
            } else if (mapElement.a.equalsIgnoreCase("player1Points")) {
                TableCell cell = new TableCell(mapElement);
                cell.fontSize = (45);
                cell.fontFace = ("verdana");
                TextLabel control = new TextLabel(this, cell, screenManager.gameData, Player1PointsId, "0", 1);
                controls.add(control);
            } else if (mapElement.a.equalsIgnoreCase("player2")) {
                TableCell cell = new TableCell(mapElement);
                cell.fontSize = (45);
                cell.fontFace = ("verdana");
                TextLabel control = new TextLabel(this, cell, screenManager.gameData, Player2Id, "P2:", 1);
                controls.add(control);
            } else if (mapElement.a.equalsIgnoreCase("player2Points")) {
                TableCell cell = new TableCell(mapElement);
                cell.fontSize = (45);
                cell.fontFace = ("verdana");
                TextLabel control = new TextLabel(this, cell, screenManager.gameData, Player2PointsId, "0", 1);
                controls.add(control);
            } else if (mapElement.a.equalsIgnoreCase("fails")) {
                // The fails and success images are paired with the count labels FailsQtyId and
                // SuccessQtyId that follow them.
                ToggleImage control = new ToggleImage(this, new TableCell(mapElement), screenManager.gameData, "fails", atlas, FailsId);
                controls.add(control);
            } else if (mapElement.a.equalsIgnoreCase("failsQty")) {
                TableCell cell = new TableCell(mapElement);
                cell.fontSize = (45);
                cell.fontFace = ("verdana");
                TextLabel control = new TextLabel(this, cell, screenManager.gameData, FailsQtyId, "", 1);
                controls.add(control);
            } else if (mapElement.a.equalsIgnoreCase("success")) {
                ToggleImage control = new ToggleImage(this, new TableCell(mapElement), screenManager.gameData, "correct", atlas, SuccessId);
                controls.add(control);
            } else if (mapElement.a.equalsIgnoreCase("successQty")) {
                TableCell cell = new TableCell(mapElement);
                cell.fontSize = (45);
                cell.fontFace = ("verdana");
                TextLabel control = new TextLabel(this, cell, screenManager.gameData, SuccessQtyId, "", 1);
                controls.add(control);
            }
        }
    }

    //====================================================================================
    @Override
    public void dispose() {
        // Releases the same three resources as MathGuruSetupScreen.dispose, each only when
        // non-null.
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
        // Each call replaces the stored handler with a new one and hands it to the shared input
        // object.
        inputHandler = new TouchInputHandler(false);
        b.e.c.a_2.j_2.h(inputHandler);
    }

    //====================================================================================
    @Override
    public void setDefaultSize() {
        // Takes 98% of the screen, cut down by the long cast: a 1080 by 1920 screen gives 1058.4
        // to 1058 wide and 1881.6 to 1881 high.
        this.mapWidth = (long) (ScreenMetrics.screenWidth * 0.98);
        this.mapHeight = (long) (ScreenMetrics.screenHeight * 0.98);
    }

}
