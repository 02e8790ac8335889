// Stand-in for the billing client's BillingClientImpl: no store app, so it answers unpaid unless a test seeds owned items.
package c.a.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class d_2 extends c_2 {

    /** Product ids the stand-in store holds as bought (filled only by tests, through c.b.a.p.m.a.d_2.seedOwned). */
    public static final Set<String> owned = new LinkedHashSet<>();

    /** state: 0 disconnected, 1 connecting, 2 connected, 3 closed */
    public int a;
    /** library version */
    public String b = "3.0.3";
    public final a0 d;
    public final Context e;
    public a_2 g;
    public boolean h;
    public boolean i;
    public boolean j;
    public boolean l;
    public boolean p;
    /** account name */
    public String r;
    /** purchase-result receiver of the proxy activity */
    public final ResultReceiver s;
    public final PurchasesUpdatedListener listener;

    public d_2(Context context, final PurchasesUpdatedListener listener) {
        Context app = context.getApplicationContext();
        e = app != null ? app : context;
        this.listener = listener;
        d = new a0(e, listener);
        s = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                listener.a(resultCode == 0 ? x.k : x.l,
                        resultData == null ? null : resultData.getStringArrayList("skus"));
            }
        };
    }

    /** isReady(): a seeded store counts as connected. */
    public boolean a() {
        return a == 2 || !owned.isEmpty();
    }

    /** Reports a failed launch to the purchases listener. */
    public g b(g result) {
        listener.a(result, null);
        return result;
    }

    /** executeAsync: the stand-in runs the call at once. */
    public Future c(Callable callable, long timeoutMs, Runnable onTimeout) {
        // Runs the call on the calling thread and ignores timeoutMs and onTimeout; the library's
        // client hands the call to a background executor and runs onTimeout if it takes too long.
        FutureTask task = new FutureTask(callable);
        task.run();
        return task;
    }

    /** The buy-intent answer: code 3 unless the item is seeded; a seeded one completes on the main looper. */
    Bundle buy(l details) {
        Bundle bundle = new Bundle();
        String sku = details.a();
        if (!owned.contains(sku)) {
            bundle.putInt("RESPONSE_CODE", 3);
            bundle.putString("DEBUG_MESSAGE", "Billing service unavailable on device.");
            return bundle;
        }
        bundle.putInt("RESPONSE_CODE", 0);
        ArrayList<String> skus = new ArrayList<>();
        skus.add(sku);
        Bundle purchase = new Bundle();
        purchase.putStringArrayList("skus", skus);
        s.send(0, purchase);
        return bundle;
    }

    /** BillingServiceConnection */
    public class a_2 implements ServiceConnection {
        public final BillingClientStateListener listener;

        public a_2(BillingClientStateListener listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Ignores the binder, so success depends only on whether owned is seeded; the
            // library's connection queries the billing service through the binder instead.
            boolean store = !owned.isEmpty();
            a = store ? 2 : 0;
            listener.a(store ? x.k : x.c_4);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            a = 0;
            listener.b();
        }
    }
}
