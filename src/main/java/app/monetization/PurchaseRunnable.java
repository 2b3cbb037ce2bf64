/*
 * Holds one purchase and its screen so that run() can hand the purchase to the screen's
 * handlePurchase later, for example when posted to another thread.
 */
package app.monetization;

import com.android.billingclient.api.Purchase;
import com.teldavo.citapp.CITScreen;

public final class PurchaseRunnable implements Runnable {
    public final CITScreen screen;
    public final Purchase purchase;

    public PurchaseRunnable(CITScreen screen, Purchase purchase) {
        this.screen = screen;
        this.purchase = purchase;
    }

    @Override
    public final void run() {
        screen.handlePurchase(purchase
        );
    }
}
