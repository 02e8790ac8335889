/*
 * Tests how remote ad settings in the "configuracion" collection are merged into AdsConfig. put
 * stores one document flagged by dbpublic. load builds a FirestoreHolder and an AdTimingConfig,
 * then idles the main looper so queued callbacks run. The first test expects public documents
 * applied in order, with private ones ignored; the second expects the defaults when nothing is
 * registered.
 */
package app.config.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ads.settings.ScreenManager;
import app.data.AdTimingConfig;
import app.game.model.AdsConfig;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigListenerTest {

    @Before
    public void reset() {
        FirebaseFirestore.clear();
        // Both stores are cleared before and after each test, so no test sees documents or
        // registrations from another.
        c.c.d.c_2.clear();
    }

    @After
    public void forget() {
        ScreenManager.ads = null;
        c.c.d.c_2.clear();
    }

    private static void put(String id, boolean dbpublic, Object... pairs) {
        Map<String, Object> document = new HashMap<>();
        document.put("dbpublic", dbpublic);
        // pairs alternates key and value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            document.put((String) pairs[i], pairs[i + 1]);
        }
        FirebaseFirestore.putDocument("configuracion", id, document);
    }

    private static AdsConfig load() {
        ScreenManager.ads = new FirestoreHolder(null);
        AdsConfig settings = new AdTimingConfig().adSettings;
        // Idling runs everything posted to the main looper. The object returned is the one those
        // callbacks filled in, read only after they ran.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void thePublicDocumentsAreAppliedInOrderAndMissingKeysKeepTheirValues() {
        c.c.d.c_2.register("[DEFAULT]");
        put("a", true, "interstitialTime", 5.0, "rewardedTime", 7.0, "showRatePopUp", false, "ratePopUpTime2", 90.0);
        put("b", true, "interstitialTime", 9.0, "showInterstitial", false);
        put("c", false, "rewardedTime", 99.0, "ratePopUpTime", 1.0, "showRewarded", false);
        AdsConfig settings = load();
        // Expected values: document b's 9 overrides a's 5, and 7 comes from a. Document c is
        // private, so its 99 and 1.0 are ignored and ratePopUpTime keeps its 300. Nothing public
        // sets showRewarded, so it stays true.
        assertEquals(9f, settings.getInterstitialTime(), 0f);
        assertEquals(7f, settings.getRewardedTime(), 0f);
        assertEquals(90f, settings.getRatePopUpTime2(), 0f);
        assertEquals(300f, settings.getRatePopUpTime(), 0f);
        assertFalse(settings.isShowInterstitial());
        assertFalse(settings.isShowRatePopUp());
        assertTrue(settings.isShowRewarded());
        assertTrue(settings.isShowBanner());
    }

    @Test
    public void withNoFirebaseAppTheDefaultsHold() {
        put("a", true, "interstitialTime", 5.0, "showBanner", false);
        AdsConfig settings = load();
        // Without register the holder gets no Firestore instance. Every value stays at its
        // default, such as 60 for both timers, even though a public document exists.
        assertNull(((FirestoreHolder) ScreenManager.ads).firestore);
        assertEquals(60f, settings.getInterstitialTime(), 0f);
        assertEquals(60f, settings.getRewardedTime(), 0f);
        assertTrue(settings.isShowBanner());
    }
}
