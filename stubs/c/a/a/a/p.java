// Stand-in for the billing client's buy-intent call with extra params.
package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class p implements Callable<Bundle> {
    public final d_2 client;
    public final l details;

    public p(d_2 client, int apiVersion, l details, String skuType, f params, Bundle extras) {
        this.client = client;
        this.details = details;
    }

    @Override
    public Bundle call() {
        return client.buy(details);
    }
}
