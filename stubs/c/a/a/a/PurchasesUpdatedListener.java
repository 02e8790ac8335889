// Stand-in for the billing client's PurchasesUpdatedListener (the code never names it).
package c.a.a.a;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** onPurchasesUpdated; purchases are the purchased product ids (null on failure) */
    void a(g result, List<String> purchases);
}
