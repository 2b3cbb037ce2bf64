/*
 * Receives purchase results from Play Billing and splits them three ways. An OK result with a
 * purchase list hands each purchase to screen.handlePurchase. A user cancellation logs a "Purchase
 * Failed" event with the reason "User Cancelled". Every other result logs the same event with the
 * response code in the reason. Both failure events carry the cached paywall source and plan.
 */
package app.monetization;

import android.util.Log;

import com.amplitude.api.Amplitude;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.teldavo.citapp.CITScreen;
import com.teldavo.screennavigation.CITCoreActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchasesUpdatedHandler implements PurchasesUpdatedListener {
    public final CITScreen screen;

    public PurchasesUpdatedHandler(CITScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // An OK result with a null list skips this branch; the last branch then reports it as a
        // failure with the OK code in the reason.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Purchases are handled one at a time in list order, and each is logged after its
                // handlePurchase call returns.
                screen.handlePurchase(purchase);
                Log.d("Billing", "Purchase Successful " + purchase);
            }
            return;
        }
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

            Log.d("Billing", "User Cancelled");
            JSONObject evtProps = new JSONObject();
            try {
                evtProps.put("Reason", "User Cancelled").put("Source", String.valueOf(CITCoreActivity.getCachedConfigValue(screen.activity, "paywall_source"))).put("Plan", String.valueOf(CITCoreActivity.getCachedConfigValue(screen.activity, "paywall_plan")));
            } catch (JSONException jsonException) {
                System.err.println("Invalid JSON");
                jsonException.printStackTrace();
            }
            Amplitude.getInstance().logEvent("Purchase Failed", evtProps);
            return;
        } else {
            Log.d("Billing", String.valueOf(billingResult.getResponseCode()));
            JSONObject evtProps = new JSONObject();
            try {
                // The reason embeds the raw response code; for example, a code of 7 gives "Other-
                // 7".
                evtProps.put("Reason", "Other- " + billingResult.getResponseCode()).put("Source", String.valueOf(CITCoreActivity.getCachedConfigValue(screen.activity, "paywall_source"))).put("Plan", String.valueOf(CITCoreActivity.getCachedConfigValue(screen.activity, "paywall_plan")));
            } catch (JSONException jsonException) {
                System.err.println("Invalid JSON");
                jsonException.printStackTrace();
            }
            Amplitude.getInstance().logEvent("Purchase Failed", evtProps);
            return;
        }

    }
}
