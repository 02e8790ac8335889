// Stand-in for the billing client's buy-intent call that replaces SKUs.
package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class o implements Callable<Bundle> {
    public final d_2 client;
    public final l details;

    public o(d_2 client, f params, l details) {
        this.client = client;
        this.details = details;
    }

    @Override
    public Bundle call() {
        return client.buy(details);
    }
}
