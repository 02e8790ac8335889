// Stand-in for the payment add-on's Google Billing purchase manager (answers unpaid unless a test seeds an owned item).
package c.b.a.p.m.a;

import android.app.Activity;

import c.a.a.a.PurchasesUpdatedListener;
import c.a.a.a.c_2;
import c.a.a.a.g;
import c.b.a.p.i;
import c.b.a.p.j;
import c.b.a.p.k;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class d_2 implements i, PurchasesUpdatedListener {

    public Activity b_4;
    /** SKU -> details, filled when setup ends with a seeded store */
    public Map<String, c.a.a.a.l> c_4 = new HashMap<>();
    /** serviceConnected */
    public boolean d;
    /** installationComplete */
    public boolean e;
    public c_2 f;
    public k g;
    public j h;

    public d_2(Activity activity) {
        b_4 = activity;
        f = new c.a.a.a.d_2(activity, this);
    }

    /** For tests: the store holds sku as bought, so setup can end ready, its purchase completes and restore reports it. */
    public static void seedOwned(String sku) {
        c.a.a.a.d_2.owned.add(sku);
    }

    /** For tests: forget every seeded item. */
    public static void clearOwned() {
        c.a.a.a.d_2.owned.clear();
    }

    /** purchaseRestore(): each owned item reaches the observer's a(transaction). */
    public void d() {
        if (g == null) {
            return;
        }
        if (!((c.a.a.a.d_2) f).a()) {
            g.handleRestoreError(new RuntimeException("queryPurchases failed with responseCode -1"));
            return;
        }
        for (String sku : c.a.a.a.d_2.owned) {
            g.a(transaction(sku));
        }
    }

    /** onPurchasesUpdated */
    @Override
    public void a(g result, List<String> purchases) {
        if (g == null) {
            return;
        }
        if (result.a == 0 && purchases != null) {
            for (String sku : purchases) {
                g.a(transaction(sku));
            }
        } else if (result.a == 1) {
            g.handlePurchaseCanceled();
        } else {
            g.b(new RuntimeException("onPurchasesUpdated failed with responseCode " + result.a));
        }
    }

    static c.b.a.p.l transaction(String sku) {
        c.b.a.p.l transaction = new c.b.a.p.l();
        transaction.a = sku;
        // Every transaction is reported as purchased with only its product id set, while gdx-pay
        // fills in more fields from the store's purchase.
        transaction.h = null;
        return transaction;
    }
}
