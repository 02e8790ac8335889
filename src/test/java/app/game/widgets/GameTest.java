/*
 * Tests the shared behaviour of Game screens. updateFrame reports the id of the widget tapped, 0
 * when nothing is hit, and the back id when the back key is pressed. The tests cover screens
 * loaded from a map and dialogs built in code, and check that widget setters reach every actor
 * that shares an id. Language changes must reach the store, the bundle and the screen's strings,
 * and the main menu must build its widgets from its map layer in a fixed order. tapAt feeds the
 * input handler directly and runs one frame, so each test reads the result of exactly one tap.
 */
package app.game.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.ads.settings.ScreenManager;
import app.data.LanguageStore;
import app.ui.screens.ConfirmDialog;
import app.ui.screens.MainMenuScreen;
import app.ui.screens.OptionsMenuScreen;
import app.ui.screens.PauseScreen;
import com.jresa.mathGuru.Player;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private Player player;
    private ScreenManager manager;
    private MainMenuScreen menu;

    @Before
    public void startLauncher() {
        player = new Player();
        manager = player.manager();
        menu = player.until(MainMenuScreen.class);
    }

    /**
     * actorId is an Integer, so the null check comes before == id, which unboxes it and would
     * throw on a null id.
     */
    private static MapActor widget(Game game, int id) {
        for (MapActor actor : game.widgets) {
            if (actor.actorId != null && actor.actorId == id) {
                return actor;
            }
        }
        throw new AssertionError("no widget " + id);
    }

    /** A tap in screen pixels handed to the screen's input handler, then the screen's frame. */
    private static Integer tapAt(Game game, float x, float y) {
        // The two handler calls at the same point form one tap; updateFrame(0f) then returns the
        // screen's result for that tap.
        game.inputHandler.a((int) x, (int) y, 0, 0);
        game.inputHandler.c((int) x, (int) y, 0, 0);
        return game.updateFrame(0f);
    }

    private static Integer tap(Game game, int id) {
        // Taps the centre of the widget's screen rectangle, laid out as [x, y, width, height].
        float[] rect = Player.screenRect(game, widget(game, id));
        return tapAt(game, rect[0] + rect[2] / 2, rect[1] + rect[3] / 2);
    }

    @Test
    public void menuScreenReportsTheWidgetTappedAndItsBackCode() {
        assertEquals(Integer.valueOf(12), tap(menu, 12));
        // A tap on empty space returns 0, and key code 4, Android's back key, makes the next frame
        // return getBackId().
        assertEquals(Integer.valueOf(0), tapAt(menu, 540, 1800));
        menu.inputHandler.h(4);
        assertEquals(menu.getBackId(), menu.updateFrame(0f));
    }

    @Test
    public void codeBuiltDialogsReportTheirButtonIdsAndNotALockedOne() {
        // Dialogs built in code report negative ids, and a disabled widget, such as 8 on the pause
        // screen, reports 0 when tapped.
        ConfirmDialog confirm = new ConfirmDialog(manager, 2, menu);
        assertEquals(Integer.valueOf(-5), tap(confirm, -5));
        PauseScreen pause = new PauseScreen(manager, 7, menu);
        assertEquals(Integer.valueOf(-3), tap(pause, -3));
        pause.setWidgetEnabled(8, false);
        assertEquals(Integer.valueOf(0), tap(pause, 8));
    }

    @Test
    public void mapSceneSettersReachEveryWidgetWithTheId() {
        // The main menu holds two actors with id 12, so each setter must change both, and
        // disabling them makes a tap return 0.
        menu.createWidgets();
        List<MapActor> starts = new ArrayList<>();
        for (MapActor actor : menu.widgets) {
            if (Integer.valueOf(12).equals(actor.actorId)) {
                starts.add(actor);
            }
        }
        assertEquals(2, starts.size());
        menu.setWidgetText(12, "t", null);
        menu.setWidgetValue(12, "v");
        menu.setWidgetEnabled(12, false);
        for (MapActor start : starts) {
            assertEquals("v", start.data);
            assertEquals("t", start.label);
        }
        assertEquals(Integer.valueOf(0), tap(menu, 12));
        menu.setWidgetVisible(12, true);
        for (MapActor start : starts) {
            assertFalse(start.state.hidden);
        }
    }

    @Test
    public void languageCodeReachesTheLanguageStoreTheBundleAndTheOptionsStrings() {
        // The anonymous options screen returns 52 on its first frame and -1 after that, so two
        // frames apply language 52 exactly once.
        OptionsMenuScreen options = new OptionsMenuScreen(manager, "gameMenuOptions.tmx", menu) {
            boolean reported;

            @Override
            public Integer updateFrame(float delta) {
                Integer code = reported ? -1 : 52;
                reported = true;
                return code;
            }
        };
        manager.currentScreen = options;
        player.frames(2);
        assertEquals(Integer.valueOf(52), manager.gameData.getLanguageId());
        // A new LanguageStore must read back 52, showing that the choice was persisted as well as
        // applied.
        assertEquals(Integer.valueOf(52), new LanguageStore(27).language.languageId);
        assertSame(manager.gameData.bundle, options.strings);
        assertEquals("Beenden", options.strings.getString("game.button.exit"));
        assertEquals(manager.gameData.bundle.getString("game.button.privacy.button"), widget(options, 41).label);
    }

    @Test
    public void mainMenuHoldsTheObjectsOfItsMapLayer() {
        // The "opciones" layer holds 9 objects of type c.b.a.m.e_2, there is no "botones" layer,
        // and the widgets come out in the listed id order.
        c.b.a.m.c_2 layer = menu.mapRenderer.findLayer("opciones");
        assertNotNull(layer);
        assertEquals(9, layer.j.c(c.b.a.m.e_2.class).b);
        assertNull(menu.mapRenderer.findLayer("botones"));
        List<Integer> ids = new ArrayList<>();
        for (MapActor actor : menu.widgets) {
            ids.add(actor.actorId);
        }
        assertEquals(List.of(55, 1000, 2000, 12, 25, 42, 44, 49, 2), ids);
        // Widget 12 must sit at 240,700 with a size of 600 by 200, each within 1 pixel.
        float[] start = Player.screenRect(menu, widget(menu, 12));
        assertEquals(240f, start[0], 1f);
        assertEquals(700f, start[1], 1f);
        assertEquals(600f, start[2], 1f);
        assertEquals(200f, start[3], 1f);
    }
}
