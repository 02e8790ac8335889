// Stand-in for the billing client's BillingBroadcastReceiver (no store sends its broadcast here).
package c.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class b0 extends BroadcastReceiver {
    /** registered */
    public boolean b;
    /** the owning manager */
    public final a0 c_4;
    public final PurchasesUpdatedListener listener;

    public b0(a0 manager, PurchasesUpdatedListener listener) {
        c_4 = manager;
        this.listener = listener;
    }

    /**
     * Empty here; the library's receiver forwards purchase broadcasts to the listener.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
