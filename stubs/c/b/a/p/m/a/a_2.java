// Stand-in for the payment add-on's install Runnable (fetches offer details once the billing service is connected).
package c.b.a.p.m.a;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 implements Runnable {
    public final d_2 manager;

    public a_2(d_2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.g == null) {
            return;
        }
        if (!manager.d) {
            manager.g.handleInstallError(new RuntimeException("Connection to Play Billing not possible"));
            return;
        }
        // The store knows only the seeded items among the configured offers.
        if (manager.h != null) {
            for (c.b.a.p.g offer : manager.h.a) {
                if (c.a.a.a.d_2.owned.contains(offer.b)) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("productId", offer.b);
                        json.put("type", "inapp");
                        manager.c_4.put(offer.b, new c.a.a.a.l(json.toString()));
                    } catch (JSONException ignored) {
                    }
                }
            }
        }
        manager.e = true;
        manager.g.handleInstall();
    }
}
