/*
 * Handles the result of acknowledging one purchase, which is held alongside the screen. On success
 * it sets the "iap" config value to "1" and logs the purchase through the screen. On any other
 * response it sends a "Purchase Acknowledged Failed" event to Amplitude. That event carries the
 * response code and debug message, the purchase's token, time and first product, and the cached
 * paywall source and plan.
 */
package app.monetization;

import android.util.Log;

import com.amplitude.api.Amplitude;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.teldavo.citapp.CITScreen;
import com.teldavo.screennavigation.CITCoreActivity;

import org.json.JSONObject;

public final class PurchaseAcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final CITScreen screen;
    public final Purchase purchase;

    public PurchaseAcknowledgeListener(CITScreen screen, Purchase purchase) {
        this.screen = screen;
        this.purchase = purchase;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.d("Billing", "Purchase Acknowledged Successfully");
            CITCoreActivity.setConfigValue(screen.activity, "iap", "1", false);
            // Amplitude is initialised first when needed, so logPurchase always runs after
            // initialisation.
            if (!screen.amplitudeInitialized) {
                screen.initAmplitude();
            }
            screen.logPurchase();
            return;
        }
        Log.e("Billing", "Failed to acknowledge purchase: " + billingResult.getDebugMessage());
        // Catching Exception rather than JSONException also covers an empty getProducts() list. In
        // that case get(0) throws and the event is not sent.
        try {
            JSONObject evtProps = new JSONObject();
            evtProps.put("ResponseCode", billingResult.getResponseCode());
            evtProps.put("DebugMessage", billingResult.getDebugMessage());
            evtProps.put("PurchaseToken", this.purchase.getPurchaseToken());
            evtProps.put("PurchaseTime", this.purchase.getPurchaseTime());
            evtProps.put("ProductId", this.purchase.getProducts().get(0));
            evtProps.put("Source", String.valueOf(CITCoreActivity.getCachedConfigValue(screen.activity, "paywall_source")));
            evtProps.put("Plan", String.valueOf(CITCoreActivity.getCachedConfigValue(screen.activity, "paywall_plan")));
            Amplitude.getInstance().logEvent("Purchase Acknowledged Failed", evtProps);
        } catch (Exception jsonException) {
            Log.e("Billing", "Error logging acknowledgement failure", jsonException);
        }
    }
}
