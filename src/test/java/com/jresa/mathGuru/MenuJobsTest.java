/*
 * Tests what the menu buttons do outside the game. The tests cover a language change that survives
 * a restart, rate and store links with a browser fallback, the mail and privacy links, and a
 * confirmed quit that saves statistics. They also check that the rate pop-up opens on its own only
 * once. Started activities are read back from Robolectric as ACTION_VIEW intents, and links open
 * only where a handler has been installed through Player.install. A restart is done by stopping
 * the controller and building a new Player, which then reads its state back from the saved files.
 */
package com.jresa.mathGuru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.ads.settings.GameScreen;
import app.data.AdTimingConfig;
import app.data.StatisticsStore;
import app.game.widgets.ComboSelector;
import app.game.widgets.MapActor;
import app.ui.screens.ChallengeSelectScreen;
import app.ui.screens.ConfirmDialog;
import app.ui.screens.GameSelectScreen;
import app.ui.screens.MainMenuScreen;
import app.ui.screens.OptionsMenuScreen;
import app.ui.screens.PauseScreen;
import app.ui.screens.PushToStartScreen;
import app.ui.screens.RateScreen;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    private Player player;

    @Before
    public void startOnTheMenu() {
        // adsEnabled is static, so it is reset to true before each test.
        app.ads.control.AdFlags.adsEnabled = true;
        player = new Player();
        player.until(MainMenuScreen.class);
    }

    private String started() {
        // Fails unless the next started activity is a VIEW intent, and returns its data URI.
        Intent intent = shadowOf(player.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private void tapNextArrow() {
        // Taps the centre of the combo selector's next button, which moves to the next language.
        float[] rect = Player.screenRect(player.game(), combo().nextButton);
        player.tap(rect[0] + rect[2] / 2, rect[1] + rect[3] / 2);
    }

    private ComboSelector combo() {
        for (MapActor actor : player.game().widgets) {
            if (actor instanceof ComboSelector) {
                return (ComboSelector) actor;
            }
        }
        // When the screen has no combo selector, the failure message carries the Player's
        // description of the current screen.
        throw new AssertionError(player.describe());
    }

    @Test
    public void languageChosenInOptionsChangesTheTextsAtOnceAndIsKeptAfterARestart() throws Exception {
        player.tapWidget(25);
        OptionsMenuScreen options = player.until(OptionsMenuScreen.class);
        String english = player.widget(42).label;
        // One step forward saves language 28 to mglang.jr and relabels widget 42 at once, without
        // leaving the options screen.
        tapNextArrow();

        File saved = new File(player.launcher.getFilesDir(), "data/status/mglang.jr");
        assertTrue(new String(Files.readAllBytes(saved.toPath())).contains("28"));
        assertEquals("Valora l'app", player.widget(42).label);
        assertNotEquals(english, player.widget(42).label);
        assertEquals(options.strings.getString("game.main.menu.option.catalan.language"), combo().selected.label);

        // Stopping and destroying the activity and then building a new Player acts as a restart,
        // which must read language 28 back from the file.
        player.controller.pause().stop().destroy();
        player = new Player();
        MainMenuScreen menu = player.until(MainMenuScreen.class);
        assertEquals(Integer.valueOf(28), player.manager().gameData.getLanguageId());
        assertEquals("C\u00e0lcul mental", player.widget(1000).label);
        assertEquals("Opcions", menu.strings.getString("game.main.menu.options.title"));
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheStoreWebPageAndCloseReturns() {
        player.tapWidget(42);
        player.until(RateScreen.class);
        player.tapWidget(36);
        assertEquals("market://details?id=com.jresa.mathGuru", started());

        // A phone without a store app: the market link fails and the web page opens in the browser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        player.install("browser", "https");
        player.tapWidget(36);
        assertEquals("https://play.google.com/store/apps/details?id=com.jresa.mathGuru", started());
        // Only the web page is started, and no second activity follows it.
        assertNull(shadowOf(player.launcher).getNextStartedActivity());

        player.tapWidget(-8);
        player.until(MainMenuScreen.class);
    }

    @Test
    public void suggestionOpensTheMailApp() {
        player.install("mail", "mailto");
        player.tapWidget(42);
        player.until(RateScreen.class);
        player.tapWidget(43);
        assertEquals("mailto:support@apps.example?subject=JRMath Suggestion", started());
    }

    @Test
    public void privacyAndMoreGamesOpenTheirPagesInTheBrowser() {
        player.install("browser", "https");
        player.tapWidget(44);
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Developer", started());
        player.tapWidget(25);
        player.until(OptionsMenuScreen.class);
        player.tapWidget(41);
        assertTrue(started().startsWith("https://www.apps.example/p/privacy-policy"));
    }

    @Test
    public void quitAsksFirstThenSavesTheStatisticsAndFinishes() throws Exception {
        player.tapWidget(2);
        ConfirmDialog dialog = player.until(ConfirmDialog.class);
        String no = dialog.strings.getString("game.button.confirm.no");
        // The "no" button is found by its translated label and tapped at its centre; it returns to
        // the menu without finishing the launcher.
        for (MapActor actor : dialog.widgets) {
            if (no.equals(actor.label)) {
                float[] rect = Player.screenRect(dialog, actor);
                player.tap(rect[0] + rect[2] / 2, rect[1] + rect[3] / 2);
                break;
            }
        }
        player.until(MainMenuScreen.class);
        assertFalse(player.launcher.isFinishing());

        // This value is set before the quit is confirmed, so a new StatisticsStore can only read
        // back 9 if quitting saved the statistics file.
        player.manager().statistics.type2Slots.slot1401_1305_203.correct = 9;
        player.tapWidget(2);
        player.until(ConfirmDialog.class);
        player.tapWidget(-5);
        assertTrue(player.launcher.isFinishing());
        File stats = new File(player.launcher.getFilesDir(), "data/status/jrStats.jr");
        assertTrue(stats.exists());
        assertEquals(9, new StatisticsStore().statistics.type2Slots.slot1401_1305_203.correct);
    }

    @Test
    public void ratePopUpOpensByItselfOnceAfterLeavingAGame() {
        // The remote settings' first pop-up time, shortened from 300 s.
        AdTimingConfig.instance.adSettings.ratePopUpTime = 5f;
        // Six seconds of play pass the 5-second pop-up time; the first exit opens RateScreen, and
        // the second stays on GameSelectScreen because the pop-up has already been shown.
        for (int round = 1; round <= 2; round++) {
            if (round == 1) {
                player.tapWidget(12);
            }
            player.until(GameSelectScreen.class);
            player.tapWidget(1);
            player.until(ChallengeSelectScreen.class);
            player.tapWidget(101);
            player.tapWidget(1001);
            player.until(PushToStartScreen.class);
            player.tapWidget(23);
            player.until(GameScreen.class);
            player.seconds(6);
            player.back();
            player.until(PauseScreen.class);
            player.tapWidget(-3);
            player.frames(2);
            if (round == 1) {
                player.until(RateScreen.class);
                player.tapWidget(-8);
            } else {
                assertTrue(player.describe(), player.screen() instanceof GameSelectScreen);
            }
        }
    }
}
