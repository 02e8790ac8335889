// Stand-in for the ads SDK's rewarded video ad (nothing loads it; a test may set loaded).
package c.c.b.a.a.b0;

import android.content.Context;

public class b_2 {
    public boolean loaded;
    /** For tests: how many times the ad was shown. */
    public int shown;

    public b_2(Context context) {
    }

    /** isLoaded() */
    public boolean B() {
        return loaded;
    }

    /** show() */
    public void d0() {
        if (loaded) {
            loaded = false;
            shown++;
        }
    }
}
