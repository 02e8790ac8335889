// Stand-in for the billing client's BillingClientStateListener (the code never names it).
package c.a.a.a;

public interface BillingClientStateListener {
    /** onBillingSetupFinished */
    void a(g result);

    /** onBillingServiceDisconnected */
    void b();
}
