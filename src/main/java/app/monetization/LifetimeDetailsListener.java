/*
 * Receives the details of the one-time lifetime product and publishes its price. The
 * ProductDetails and the formatted price go onto the screen. The formatted price and the micros
 * amount are also stored as config values for other code to read.
 */
package app.monetization;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.teldavo.citapp.CITScreen;
import com.teldavo.screennavigation.CITCoreActivity;

import java.util.List;
import java.util.Objects;

public final class LifetimeDetailsListener implements ProductDetailsResponseListener {
    public final CITScreen screen;

    public LifetimeDetailsListener(CITScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Only the first product is used, so an OK result is expected to carry at least one;
            // an empty list throws here.
            screen.oneTimeProduct = productDetailsList.get(0);
            // requireNonNull throws a NullPointerException if the product has no one-time offer,
            // for example when the ID refers to a subscription.
            ProductDetails.OneTimePurchaseOfferDetails offer = Objects.requireNonNull(screen.oneTimeProduct.getOneTimePurchaseOfferDetails());
            screen.oneTimePrice = String.valueOf(offer.getFormattedPrice());
            CITCoreActivity.setConfigValue(screen.activity, "premium_lifetime_price", String.valueOf(Objects.requireNonNull(screen.oneTimeProduct.getOneTimePurchaseOfferDetails()).getFormattedPrice()), true);
            CITCoreActivity.setConfigValue(screen.activity, "premium_lifetime_price_micros", String.valueOf(Objects.requireNonNull(screen.oneTimeProduct.getOneTimePurchaseOfferDetails()).getPriceAmountMicros()), true);
        } else {
            // On failure the screen keeps whatever product and price it held before.
            Log.d("Billing", "Error querying product details: " + billingResult.getDebugMessage());
        }
    }


}
