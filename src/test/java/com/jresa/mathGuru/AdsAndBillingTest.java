/*
 * Tests how the launcher handles ads, billing, remote settings and analytics. Before each test the
 * static ad flag, the recorded analytics events, the stored documents and the owned purchases are
 * reset. A purchase is seeded or a remote document is stored, and then the tests check the banner,
 * the interstitial counter, the confirmation dialog and the logged events. playAndLeave runs one
 * short game and exits through the pause screen, which is when the interstitial timers are
 * checked.
 */
package com.jresa.mathGuru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.ads.control.AdFlags;
import app.ads.settings.Screen;
import app.data.AdTimingConfig;
import app.game.model.AdsConfig;
import app.ui.screens.GameSelectScreen;
import app.ui.screens.MainMenuScreen;
import app.ui.screens.PauseScreen;
import math.game.screen.MathGameScreen;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsAndBillingTest {

    @Before
    public void reset() {
        // adsEnabled is static, so it is set back to true before each test; otherwise one test
        // turning ads off would leak into the next.
        AdFlags.adsEnabled = true;
        FirebaseAnalytics.clear();
        FirebaseFirestore.clear();
        c.c.d.c_2.clear();
        c.b.a.p.m.a.d_2.clearOwned();
    }

    private static Player menu() {
        Player player = new Player();
        player.until(MainMenuScreen.class);
        return player;
    }

    private static boolean bannerShown(Player player) {
        return player.launcher.adController.banner.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns null when no dialog exists or the latest one is closed; otherwise it returns the
     * text of the dialog's standard message view.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Ads are fully off only when the flag, the controller and the banner all agree and the
     * success dialog is showing.
     */
    private static void assertAdsOff(Player player) {
        assertFalse(AdFlags.adsEnabled);
        assertFalse(player.launcher.adController.visible);
        assertFalse(bannerShown(player));
        assertEquals("Operación finalizada con exito.", dialogMessage());
    }

    @Test
    public void noAdsTapOnAHostWithNoStoreLeavesTheAdsOn() {
        Player player = menu();
        // Without an owned purchase, tapping widget 49 changes nothing, shows no dialog, and
        // leaves the billing helper inactive.
        player.tapWidget(49);
        player.frames(5);
        assertTrue(AdFlags.adsEnabled);
        assertTrue(bannerShown(player));
        assertNull(dialogMessage());
        assertFalse(player.launcher.billingHelper.active);
    }

    @Test
    public void noAdsTapWithASeededPurchaseTurnsTheAdsOff() {
        // The owned purchase is seeded before the Player is built, so the launcher finds it on its
        // first no-ads check.
        c.b.a.p.m.a.d_2.seedOwned("app_no_ads");
        Player player = menu();
        player.tapWidget(49);
        player.frames(5);
        assertAdsOff(player);
    }

    @Test
    public void restoreWithASeededPurchaseTurnsTheAdsOff() {
        c.b.a.p.m.a.d_2.seedOwned("app_no_ads");
        Player player = menu();
        assertTrue(bannerShown(player));
        // No widget returns 54: a screen that returns it once is routed as the menu's result would be.
        final Screen menu = player.screen();
        // The anonymous screen puts the menu back as the current screen before returning 54, so 54
        // is handled exactly once and the menu resumes.
        player.manager().currentScreen = new Screen() {
            public Integer updateFrame(float delta) {
                player.manager().currentScreen = menu;
                return 54;
            }
            public void dispose() {
            }
            public void render() {
            }
            public void renderOverlay() {
            }
            public Screen getParent() {
                return null;
            }
            public void takeInput() {
            }
        };
        player.frames(5);
        assertAdsOff(player);
        // The restore path logs its own analytics event, which must be the first one recorded.
        assertEquals("GoogleBillingRestoreItems", FirebaseAnalytics.events.get(0).name);
    }

    /**
     * pairs must alternate a String key and a value, because an odd-length list would index past
     * its end; dbpublic is always set to true.
     */
    private static void remote(Object... pairs) {
        c.c.d.c_2.register("[DEFAULT]");
        Map<String, Object> document = new HashMap<>();
        document.put("dbpublic", true);
        for (int i = 0; i < pairs.length; i += 2) {
            document.put((String) pairs[i], pairs[i + 1]);
        }
        FirebaseFirestore.putDocument("configuracion", "remote", document);
    }

    @Test
    public void remoteValuesReachTheTimingConfigAndTheBanner() {
        remote("interstitialTime", 1.0, "rewardedTime", 2.0, "ratePopUpTime", 3.0, "showBanner", false,
                "showRewarded", false);
        Player player = menu();
        AdsConfig settings = AdTimingConfig.instance.adSettings;
        assertEquals(1f, AdTimingConfig.getInterstitialTime(), 0f);
        assertEquals(2f, AdTimingConfig.getRewardedTime(), 0f);
        assertEquals(3f, settings.getRatePopUpTime(), 0f);
        // Keys missing from the document keep their defaults, so ratePopUpTime2 stays 600 and
        // showInterstitial stays true, while showBanner false hides the banner.
        assertEquals(600f, settings.getRatePopUpTime2(), 0f);
        assertFalse(settings.isShowRewarded());
        assertTrue(settings.isShowInterstitial());
        assertFalse(bannerShown(player));
    }

    /** Starts the first game from the menu (or the game selector), pauses it after seconds and exits. */
    private static void playAndLeave(Player player, float seconds) {
        // Only the first call starts on the main menu; later calls already stand on
        // GameSelectScreen after the previous exit.
        if (player.screen() instanceof MainMenuScreen) {
            player.tapWidget(12);
        }
        player.until(GameSelectScreen.class);
        player.tapWidget(1);
        player.tapWidget(101);
        player.tapWidget(1001);
        player.until(MathGameScreen.class);
        player.seconds(seconds);
        player.back();
        player.until(PauseScreen.class);
        player.tapWidget(-3);
        player.until(GameSelectScreen.class);
    }

    @Test
    public void theInterstitialShowsOnLeavingAGameOnlyOnceItsTimersAllow() {
        remote("interstitialTime", 4.0, "rewardedTime", 1.0);
        Player player = menu();
        // shown counts how many times the interstitial has been displayed.
        c.c.b.a.a.l interstitialAd = player.launcher.adController.interstitialAd;
        // The pop-up timer starts at 30 s, past the 4 s limit.
        playAndLeave(player, 0);
        assertEquals(1, interstitialAd.shown);
        // A second exit straight away shows nothing, but after 4 seconds of play the interstitial
        // shows again, so the 4-second limit counts from the last showing.
        playAndLeave(player, 0);
        assertEquals(1, interstitialAd.shown);
        playAndLeave(player, 4);
        assertEquals(2, interstitialAd.shown);
    }

    @Test
    public void eachTapLogsOneAnalyticsEventInOrder() {
        Player player = menu();
        List<String> logged = new ArrayList<>();
        // The eight taps run through the rate screen, the menu and the options screen, and they
        // log seven events in all.
        int[] taps = {42, 36, 43, -8, 44, 49, 25, 41};
        for (int id : taps) {
            int before = FirebaseAnalytics.events.size();
            player.tapWidget(id);
            // Closing the rate screen (-8) logs nothing.
            assertEquals("tap " + id, id == -8 ? before : before + 1, FirebaseAnalytics.events.size());
        }
        for (FirebaseAnalytics.Event event : FirebaseAnalytics.events) {
            // Each entry is the screen_name parameter when the event has one, and otherwise the
            // event's name.
            logged.add(event.params != null && event.params.containsKey("screen_name")
                    ? event.params.getString("screen_name") : event.name);
        }
        assertEquals(Arrays.asList("MathInfoRate", "RateAppStore", "SuggestionEmail", "MoreGames", "NoAdsButtons",
                "MenuPrincipalOpciones", "PrivacyLink"), logged);
        // With no analytics client the bridge logs nothing.
        player.launcher.activityBridge.tracker = null;
        player.tapWidget(41);
        assertEquals(7, FirebaseAnalytics.events.size());
    }
}
