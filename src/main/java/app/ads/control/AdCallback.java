/*
 * Declares one method that hands a BillingHelper to its caller.
 */
package app.ads.control;

import app.billing.BillingHelper;

public interface AdCallback {
    public BillingHelper getBillingHelper();
}
