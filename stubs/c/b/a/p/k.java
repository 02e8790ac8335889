// Stand-in for the payment add-on's PurchaseObserver (purchase, install and restore callbacks).
package c.b.a.p;

/**
 * The install, restore-error and cancel callbacks default to doing nothing here, where gdx-pay's
 * observer must implement every callback.
 */
public interface k {

    /** handlePurchase: also used by the stand-in's restore, once per owned item. */
    void a(l transaction);

    /** handlePurchaseError. */
    void b(Throwable error);

    /** handleInstall: the purchase manager is ready (offers fetched, d_2.e set). */
    default void handleInstall() {
    }

    /** handleInstallError: no billing service ("Connection to Play Billing not possible"). */
    default void handleInstallError(Throwable error) {
    }

    /** handleRestoreError. */
    default void handleRestoreError(Throwable error) {
    }

    /** handlePurchaseCanceled. */
    default void handlePurchaseCanceled() {
    }
}
