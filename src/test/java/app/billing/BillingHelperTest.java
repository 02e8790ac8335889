/*
 * Checks BillingHelper under Robolectric against the d_2 billing client. A failed connection must
 * clear the client's state and leave the helper inactive. Buying an unknown product must show the
 * Spanish error dialog and leave the ad flag alone.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import app.ads.control.AdFlags;

import c.b.a.p.m.a.d_2;

import com.jresa.mathGuru.AndroidLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {

    private AndroidLauncher launcher;

    @Before
    public void start() {
        // The ad flag and the owned products are static, so they are reset before each test to
        // keep earlier tests from leaking in.
        AdFlags.adsEnabled = true;
        d_2.clearOwned();
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    @Test
    public void connectOnAHostWithoutAStoreReachesItsStateListenerAndLeavesTheHelperNotActive() {
        BillingHelper helper = new BillingHelper(launcher);
        d_2 manager = (d_2) helper.billingClient;
        // The helper must have handed its PurchaseListener to the client.
        assertTrue(manager.g instanceof PurchaseListener);
        // As if a connection had been made before: the failed setup must reach the state listener to clear it.
        manager.d = true;
        helper.connect();
        assertFalse(manager.d);
        assertFalse(manager.e);
        assertFalse(helper.active);
        // The result code kept from the failed setup is expected to be 0.
        assertEquals(0, ((c.a.a.a.d_2) manager.f).a);
    }

    @Test
    public void aPurchaseOfAnUnknownProductReachesTheErrorPathWithItsDialog() {
        // With app_no_ads seeded the new helper comes up active, as asserted next, so the purchase
        // reaches the client.
        d_2.seedOwned("app_no_ads");
        BillingHelper helper = new BillingHelper(launcher);
        assertTrue(helper.active);
        helper.launchPurchase("app_coins");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is a fixed Spanish prefix followed by the client's own English reason, which
        // names the product.
        assertEquals("Ha ocurrido un error en la compra, intentelo más tarde: "
                + "Purchase failed, invalid product identifier app_coins",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(helper.purchasing);
        // The failed purchase leaves adsEnabled as it was set in start.
        assertTrue(AdFlags.adsEnabled);
    }
}
