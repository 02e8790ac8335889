// Stand-in for the billing client's plain buy-intent call.
package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class r implements Callable<Bundle> {
    public final d_2 client;
    public final l details;

    public r(d_2 client, l details, String skuType) {
        this.client = client;
        this.details = details;
    }

    @Override
    public Bundle call() {
        return client.buy(details);
    }
}
