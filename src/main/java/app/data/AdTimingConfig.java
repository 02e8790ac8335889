/*
 * Builds an AdsConfig for ad timing. When ScreenManager.ads is a FirestoreHolder with a Firestore
 * instance, it starts a request whose RemoteConfigListener gets that same AdsConfig. The static
 * getters read the interstitial and rewarded times through the static instance field, and return
 * 60 when instance or its adSettings is null.
 */
package app.data;

import app.ads.settings.ScreenManager;
import app.config.remote.AdService;
import app.config.remote.FirestoreHolder;
import app.config.remote.RemoteConfigListener;
import app.game.model.AdsConfig;
import c.c.b.a.l.b0;
import c.c.b.a.l.h;
import c.c.b.a.l.j;
import c.c.d.q.v;

import com.google.firebase.firestore.FirebaseFirestore;

public class AdTimingConfig {
    public static AdTimingConfig instance;

    public AdsConfig adSettings = null;

    public AdTimingConfig() {
        adSettings = new AdsConfig();
        AdService ads = ScreenManager.ads;
        if (ads != null) {
            FirestoreHolder holder = (FirestoreHolder) ads;
            FirebaseFirestore db = holder.firestore;
            if (db != null) {
                try {
                    // Any throwable from building or attaching the request is caught and ignored,
                    // which leaves the AdsConfig created above in adSettings.
                    h<v> task = db.a("configuracion").d("dbpublic", Boolean.TRUE).a();
                    RemoteConfigListener listener = new RemoteConfigListener(holder, adSettings);
                    ((b0<v>) task).a(j.a, listener);
                }
                catch (Throwable ex) {
                }
            }
        }
    }

    public static float getInterstitialTime() {
        if (instance != null && instance.adSettings != null) {
            return instance.adSettings.getInterstitialTime();
        }
        return 60;
    }

    public static float getRewardedTime() {
        if (instance != null && instance.adSettings != null) {
            return instance.adSettings.getRewardedTime();
        }
        return 60;
    }
}
