/*
 * Reads the subscription product's details and turns its offers into prices and offer tokens,
 * which are stored on the screen and as config values. It walks every offer. The monthly base plan
 * without an offer ID supplies the monthly price and token. A monthly offer whose ID contains
 * "monthly-try" supplies the trial token and sets "trial_eligible". The yearly base plan without
 * an offer ID supplies the yearly price, its token and the currency symbol. The yearly amount is
 * also converted to a per-month figure.
 */
package app.monetization;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.teldavo.citapp.CITScreen;
import com.teldavo.screennavigation.CITCoreActivity;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class SubscriptionDetailsListener implements ProductDetailsResponseListener {
    public final CITScreen screen;

    public SubscriptionDetailsListener(CITScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Only the first product is read, so an OK result must carry at least one.
            // getSubscriptionOfferDetails below must also be non-null, or requireNonNull throws.
            screen.subscriptionProduct = productDetailsList.get(0);
            Log.d("Billing Sub", String.valueOf(screen.subscriptionProduct));
            // This value is only logged: it is the first phase of the first offer, whichever plan
            // that offer belongs to.
            String loadFormattedPrice = Objects.requireNonNull(screen.subscriptionProduct.getSubscriptionOfferDetails()).get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
            Log.d("Formatted", loadFormattedPrice + ":" + screen.subscriptionProduct);
            String priceMonthlytext = null;
            String priceAnnualText = null;
            long priceAnnual = 0;
            long priceMonthly = 0;
            for (ProductDetails.SubscriptionOfferDetails offer : screen.subscriptionProduct.getSubscriptionOfferDetails()) {
                Log.d("Billing", offer.getBasePlanId() + " " + offer.getOfferId());
                // A plan ID that equals or contains "base-monthly" matches here; if several offers
                // match, the last one overwrites the tokens and price.
                if ("base-monthly".equals(offer.getBasePlanId()) || offer.getBasePlanId().contains("base-monthly")) {
                    if (offer.getOfferId() != null) {
                        if (offer.getOfferId().contains("monthly-try")) {
                            screen.trialOfferToken = offer.getOfferToken();
                            CITCoreActivity.setConfigValue(screen.activity, "trial_eligible", "1", true);
                        }
                    } else {

                        // A null offer ID marks the base plan itself, and its first pricing phase
                        // is taken as the regular monthly price.
                        priceMonthlytext = offer.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                        priceMonthly = offer.getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                        screen.monthlyOfferToken = offer.getOfferToken();
                        screen.monthlyPrice = priceMonthlytext;
                    }


                } else if (("base-yearly".equals(offer.getBasePlanId()) || offer.getBasePlanId().contains("base-yearly")) && offer.getOfferId() == null) {


                    // Only the yearly base plan reaches this branch; yearly offers that have an
                    // offer ID are ignored.
                    priceAnnualText = offer.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                    priceAnnual = offer.getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                    screen.annualOfferToken = offer.getOfferToken();
                    screen.yearlyPrice = priceAnnualText;

                    // Removing digits, dots and commas leaves the currency symbol and any spacing,
                    // so "$59.99" becomes "$".
                    String yearlyPrice = priceAnnualText.replaceAll("[\\d.,]", "");
                    CITCoreActivity.setConfigValue(screen.activity, "premium_currency", yearlyPrice, true);
                    Log.d("Formatted", priceAnnualText + ":" + yearlyPrice);
                }
            }
            Log.d("Billing", priceMonthlytext + " " + priceAnnualText);
            // If no yearly base plan was found, priceAnnualText is still null and priceAnnual is
            // 0, so the per-month figure below is stored as "0". The monthly values likewise stay
            // null and 0 when no monthly base plan was found.
            CITCoreActivity.setConfigValue(screen.activity, "premium_yearly_price", priceAnnualText, true);

            // Yearly price in micros spread over 12 months
            double monthly = priceAnnual / 12000000.0;

            DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
            // The pattern "#.##" with RoundingMode.DOWN truncates to at most two decimals: 59 990
            // 000 micros gives 4.99916… and is stored as "4.99". Locale.US keeps the separator a
            // dot on any device. The key says micros, but the stored value is this per-month
            // amount.
            df.setRoundingMode(RoundingMode.DOWN);
            String rounded = df.format(monthly);
            Log.d("Billing Monthly", String.valueOf(monthly) + " " + rounded);
            CITCoreActivity.setConfigValue(screen.activity, "premium_yearly_price_micros", rounded, true);

            CITCoreActivity.setConfigValue(screen.activity, "premium_monthly_price", priceMonthlytext, true);
            // The raw yearly and monthly amounts are stored as micros; for example, 59.99 is
            // stored as 59990000.
            CITCoreActivity.setConfigValue(screen.activity, "premium_yearly_price_micros2", String.valueOf(priceAnnual), true);
            CITCoreActivity.setConfigValue(screen.activity, "premium_monthly_price_micros", String.valueOf(priceMonthly), true);

        } else {
            Log.d("Billing", "Error querying product details: " + billingResult.getDebugMessage());
        }
    }
}
