/*
 * Tests language choice from four sides. The options combo cycles through seven language ids.
 * LanguageStore keeps one choice in data/status/mglang.jr. LocalizationManager loads a bundle for
 * each id, all with the same keys. A first run with no saved file follows the device locale. Each
 * test starts a Player up to the main menu, and the default locale is restored afterwards because
 * some tests change it.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ads.settings.ScreenManager;
import app.core.GameContext;
import app.game.widgets.ComboSelector;
import app.game.widgets.MapActor;
import app.ui.screens.MainMenuScreen;
import app.ui.screens.OptionsMenuScreen;
import com.jresa.mathGuru.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /**
     * The seven ids in ascending order, which is also the order the combo walks before it wraps.
     */
    private static final List<Integer> IDS = List.of(26, 27, 28, 29, 50, 51, 52);

    private Player player;
    private ScreenManager manager;
    /**
     * Captured when the test object is built, before any test changes the default locale.
     */
    private final Locale device = Locale.getDefault();

    @Before
    public void startLauncher() {
        player = new Player();
        player.until(MainMenuScreen.class);
        manager = player.manager();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(device);
    }

    private static int step(ComboSelector combo, MapActor arrow) {
        // The arrow's centre must hit the combo, and that hit moves the selection, so actorId then
        // holds the id now shown.
        assertTrue(combo.containsPoint(arrow.position.a + arrow.position.c_4 / 2, arrow.position.b + arrow.position.d / 2));
        return combo.actorId;
    }

    @Test
    public void languageComboStepsThroughTheSevenLanguagesBothWaysAndWraps() {
        OptionsMenuScreen options = new OptionsMenuScreen(manager, "gameMenuOptions.tmx", manager.currentScreen);
        ComboSelector combo = null;
        for (MapActor actor : options.widgets) {
            if (actor instanceof ComboSelector) {
                combo = (ComboSelector) actor;
            }
        }
        // The device is English, so English (27) is the one shown first.
        assertEquals(options.strings.getString("game.main.menu.option.english.language"), combo.selected.label);
        List<Integer> forward = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            forward.add(step(combo, combo.nextButton));
        }
        // Trace from 27: the next arrow gives 28, 29, 50, 51, 52, then wraps to 26 and comes back
        // to 27 after seven steps.
        assertEquals(List.of(28, 29, 50, 51, 52, 26, 27), forward);
        // Back from 27 gives 26, and back again wraps from 26 to 52.
        assertEquals(26, step(combo, combo.backButton));
        assertEquals(52, step(combo, combo.backButton));
        // A point off both arrows is no hit, and actorId is left at -1.
        assertEquals(false, combo.containsPoint(0, 0));
        assertEquals(Integer.valueOf(-1), combo.actorId);
    }

    @Test
    public void languageStoreWritesItsDefaultOnceAndANewStoreReadsTheSavedChoice() {
        c.b.a.k.a_2 file = GameContext.fileSystem.c("data/status/mglang.jr");
        // The file already holds 27 from the launcher's start.
        assertTrue(file.m().contains("27"));
        file.c().delete();
        // With the file deleted, the default of 29 is used and written. A second store built with
        // 50 then reads back the saved 29, not its own default.
        assertEquals(Integer.valueOf(29), new LanguageStore(29).language.languageId);
        assertEquals(Integer.valueOf(29), new LanguageStore(50).language.languageId);

        // An unreadable file gives the default, which is written over it.
        file.q("{{", false);
        // 51 is written over the bad text, so the store built with 26 then reads 51.
        assertEquals(Integer.valueOf(51), new LanguageStore(51).language.languageId);
        assertEquals(Integer.valueOf(51), new LanguageStore(26).language.languageId);
    }

    @Test
    public void localizationManagerLoadsTheBundleOfEachIdAndAllHaveTheSameKeys() {
        LocalizationManager manager = this.manager.gameData;
        Set<String> texts = new HashSet<>();
        Set<String> keys = new HashSet<>(Collections.list(manager.bundle.getKeys()));
        for (int id : IDS) {
            // Swapping the LanguageSetting and reloading switches bundles without building a new
            // manager.
            manager.language.language = new LanguageSetting(id);
            manager.loadBundle();
            texts.add(manager.bundle.getString("game.rate.info"));
            assertEquals("bundle of " + id, keys, new HashSet<>(Collections.list(manager.bundle.getKeys())));
        }
        // Seven different rate texts show that every id has its own bundle.
        assertEquals(7, texts.size());
        manager.language.language = new LanguageSetting(52);
        manager.loadBundle();
        assertEquals("Beenden", manager.bundle.getString("game.button.exit"));
        // An id outside the seven, such as 99, falls back to the "Exit" text.
        manager.language.language = new LanguageSetting(99);
        manager.loadBundle();
        assertEquals("Exit", manager.bundle.getString("game.button.exit"));
    }

    @Test
    public void firstLoadWithoutASavedChoiceTakesTheDeviceLanguage() {
        GameContext.fileSystem.c("data/status/mglang.jr").c().delete();
        // A French device locale gives id 29, which is saved, so a store built later with 27 still
        // reads 29.
        Locale.setDefault(Locale.FRANCE);
        LocalizationManager fresh = new LocalizationManager();
        fresh.loadBundle();
        assertEquals(Integer.valueOf(29), fresh.getLanguageId());
        assertEquals(Integer.valueOf(29), new LanguageStore(27).language.languageId);
        // A locale outside the seven languages falls back to 27.
        Locale.setDefault(Locale.JAPAN);
        GameContext.fileSystem.c("data/status/mglang.jr").c().delete();
        fresh = new LocalizationManager();
        fresh.loadBundle();
        assertEquals(Integer.valueOf(27), fresh.getLanguageId());
    }
}
