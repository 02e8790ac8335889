// Stand-in for the payment add-on's billing state listener (marks the connection, then runs the install Runnable).
package c.b.a.p.m.a;

import c.a.a.a.BillingClientStateListener;
import c.a.a.a.g;

public class b_2 implements BillingClientStateListener {
    public final d_2 manager;
    public final Runnable onSetup;

    public b_2(d_2 manager, Runnable onSetup) {
        this.manager = manager;
        this.onSetup = onSetup;
    }

    @Override
    public void a(g result) {
        manager.d = result.a == 0;
        onSetup.run();
    }

    @Override
    public void b() {
        manager.d = false;
    }
}
