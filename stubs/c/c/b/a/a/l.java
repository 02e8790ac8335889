// Stand-in for the ads SDK's InterstitialAd: a load marks it loaded, a show counts and then reports the dismissal.
package c.c.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.c.b.a.g.a.do2;

public class l {
    public final do2 a = new do2();
    /** For tests: how many times the ad was shown. */
    public int shown;
    public boolean loaded;
    public c_2 listener;
    private Handler main;

    public l(Context context) {
    }

    /** isLoaded() */
    public boolean a() {
        return loaded;
    }

    /** loadAd(): the ad arrives later on the main looper. */
    public void b(e_2 request) {
        // A load always succeeds on the next main-looper turn and never reports a failure, unlike
        // the ads SDK, where a load can fail.
        if (a.e == null) {
            a.e = new do2.Remote();
        }
        a.e.loading = true;
        post(new Runnable() {
            @Override
            public void run() {
                a.e.loading = false;
                loaded = true;
            }
        });
    }

    /** setAdListener() */
    public void c(c_2 listener) {
        this.listener = listener;
    }

    /** show(): the ad is used up and its closing is reported on the main looper. */
    public void f() {
        if (!loaded) {
            return;
        }
        loaded = false;
        shown++;
        // Only the closing is reported, while the ads SDK also calls onAdOpened when the ad
        // appears.
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.d();
                }
            }
        });
    }

    private void post(Runnable task) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(task);
    }
}
