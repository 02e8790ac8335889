/*
 * Receives billing callbacks for a BillingHelper and turns them into helper state changes and user
 * dialogs. handleInstall sets the active flag that launchPurchase requires, a reports the outcome
 * of a purchase and b reports a failure.
 */
package app.billing;

import c.b.a.p.k;
import c.b.a.p.l;

public class PurchaseListener implements k {

    public BillingHelper helper;

    @Override
    public void a(l purchase) {
        // A null h counts as success: for app_no_ads it calls setLocked(false) and shows a success
        // dialog; a non-null h calls setLocked(true) and shows a cancel dialog instead.
        if(purchase.h == null){
            if(helper != null){
                if(helper.billingClient != null && purchase.a != null && purchase.a.equals("app_no_ads")) {
                    helper.launcher.setLocked(false);
                }
                // Dialogs appear only while the helper is connected or a purchase is in progress.
                if(helper.connected || helper.purchasing){
                    if(helper!=null) {
                        helper.launcher.runOnUiThread(new MessageDialog(this, helper,
                                "Operación finalizada con exito."));
                    }
                }
            }
        }else{
            if(helper != null) {
                if(helper.billingClient != null && purchase.a != null && purchase.a.equals("app_no_ads")) {
                    helper.launcher.setLocked(true);
                }
                if(helper.connected || helper.purchasing){
                    if(helper!=null) {
                        helper.launcher.runOnUiThread(new MessageDialog(this, helper, "Operación cancelada."));
                    }
                }

            }
        }
        // purchasing is cleared after every callback, so a later b call shows no error for this
        // purchase.
        if(helper != null) {
            helper.purchasing = false;
        }
    }

    public void b(Throwable error) {
        if(helper != null) {
            // Errors are shown only for a purchase started by launchPurchase; the message ends
            // with the throwable's getMessage text.
            if (helper.purchasing) {
                showMessage("Ha ocurrido un error en la compra, intentelo más tarde: " + error.getMessage());
                helper.purchasing = false;
            }
        }
    }

    // The purchase manager is ready: purchases and restores may start.
    @Override
    public void handleInstall() {
        if(helper != null) {
            helper.active = true;
        }
    }

    public PurchaseListener(BillingHelper helper) {
        super();
        this.helper = helper;
    }

    /**
     * Posts the dialog to the UI thread; does nothing without a helper.
     */
    public final void showMessage(String message){
        if(helper!=null) {
            helper.launcher.runOnUiThread(new MessageDialog(this, helper, message));
        }
    }

}
