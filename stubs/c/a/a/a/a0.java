// Stand-in for the billing client's BillingBroadcastManager.
package c.a.a.a;

import android.content.Context;

public class a0 {
    public final Context a;
    public final b0 b;

    public a0(Context context, PurchasesUpdatedListener listener) {
        a = context;
        b = new b0(this, listener);
    }
}
