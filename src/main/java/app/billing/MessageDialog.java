/*
 * A Runnable that shows the given message in an alert on the helper's launcher activity, with one
 * neutral "Aceptar" button that cancels it; PurchaseListener posts it with runOnUiThread because
 * dialogs must be built on the UI thread.
 */
package app.billing;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class MessageDialog implements Runnable {

    public final BillingHelper helper;
    public final String message;

    public MessageDialog(PurchaseListener purchaseListener, BillingHelper helper, String message) {
        this.helper = helper;
        this.message = message;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(helper.launcher);
        builder.setMessage(message)
                .setNeutralButton("Aceptar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
