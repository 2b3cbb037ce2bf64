/*
 * Billing callback for a product-details query. On an OK response with at least one product, it
 * stores the first product and its formatted one-time price on the screen. In every other case it
 * only logs the debug message, and the screen fields keep their previous values.
 */
package app.monetization;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.teldavo.citapp.CITScreen;

import java.util.List;
import java.util.Objects;

// Product details of the one-time "inapp_lifetime_offer" product: kept on the screen beside the plain lifetime product.
public final class LifetimeOfferDetailsListener implements ProductDetailsResponseListener {
    public final CITScreen screen;

    public LifetimeOfferDetailsListener(CITScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !productDetailsList.isEmpty()) {
            screen.oneTimeOfferProduct = productDetailsList.get(0);
            // requireNonNull throws NullPointerException when the product has no one-time purchase
            // offer; by then oneTimeOfferProduct is already set.
            ProductDetails.OneTimePurchaseOfferDetails offer = Objects.requireNonNull(screen.oneTimeOfferProduct.getOneTimePurchaseOfferDetails());
            screen.oneTimeOfferPrice = String.valueOf(offer.getFormattedPrice());
        } else {
            Log.d("Billing", "Error querying product details: " + billingResult.getDebugMessage());
        }
    }
}
