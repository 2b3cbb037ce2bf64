/*
 * Drives the Play Billing connection for a screen. A dropped connection is reopened with backoff.
 * Once setup succeeds, the code settles the lifetime-purchase experiment case and starts three
 * product-detail queries. Each query gets its own listener, and each listener writes prices and
 * offer tokens back onto the shared screen. The queries run asynchronously, so their results may
 * arrive in any order. A setup result other than OK does nothing here; only a disconnect leads to
 * another attempt.
 */
package app.monetization;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.teldavo.citapp.CITScreen;
import com.teldavo.screennavigation.CITCoreActivity;

import com.google.common.collect.ImmutableList;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public final class BillingConnectionListener implements BillingClientStateListener {
    public final CITScreen screen;

    public BillingConnectionListener(CITScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // At most ten reconnects are scheduled. The count lives on the screen, and each retry
        // passes a fresh listener for the same screen, so the limit holds across attempts.
        if (screen.retryCount < 10) {
            screen.retryCount = screen.retryCount + 1;
            // Exponential backoff, capped at 2^6 seconds
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, Math.min(6, screen.retryCount)));
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    screen.billingClient.startConnection(new BillingConnectionListener(screen));
                }
            }, delayMillis);
        }

    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.d("Billing", "Connection successful");
            QueryProductDetailsParams subs = QueryProductDetailsParams.newBuilder().setProductList(ImmutableList.of(QueryProductDetailsParams.Product.newBuilder().setProductId("sub_2").setProductType(BillingClient.ProductType.SUBS).build())).build();
            // A cached case is kept as it is; a new case is drawn only when the cached value is
            // empty.
            if (!TextUtils.isEmpty(String.valueOf(CITCoreActivity.getCachedConfigValue(screen.activity, "inapp_lifetime_experiment")))) {
                try {
                    // A value that is not a whole number lands in the catch below and is only
                    // printed; nothing is rewritten.
                    int caseNumber = Integer.parseInt(String.valueOf(CITCoreActivity.getCachedConfigValue(screen.activity, "inapp_lifetime_experiment")));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            } else {
                Random random = new Random();
                // nextInt(3) yields 0 to 2, so the stored case is 1, 2 or 3.
                int caseNumber = random.nextInt(3) + 1;
                CITCoreActivity.setConfigValue(screen.activity, "inapp_lifetime_experiment", String.valueOf(caseNumber), false);
            }

            // The user property is set to the fixed string "inapp_lifetime" whichever case
            // applies.
            Identify userProperties1 = new Identify().set("inappExperimentCase", "inapp_lifetime");
            Amplitude.getInstance().identify(userProperties1);
            QueryProductDetailsParams inApp_b_table = QueryProductDetailsParams.newBuilder().setProductList(ImmutableList.of(QueryProductDetailsParams.Product.newBuilder().setProductId("inapp_lifetime").setProductType(BillingClient.ProductType.INAPP).build())).build();

            QueryProductDetailsParams inApp_m_table = QueryProductDetailsParams.newBuilder().setProductList(ImmutableList.of(QueryProductDetailsParams.Product.newBuilder().setProductId("inapp_lifetime_offer").setProductType(BillingClient.ProductType.INAPP).build())).build();
            // The three queries are fired back to back without waiting for one another; each
            // listener fills in its own part of the screen's price state.
            screen.billingClient.queryProductDetailsAsync(subs, new SubscriptionDetailsListener(screen));
            screen.billingClient.queryProductDetailsAsync(inApp_b_table, new LifetimeDetailsListener(screen));
            screen.billingClient.queryProductDetailsAsync(inApp_m_table, new LifetimeOfferDetailsListener(screen));

        }
    }
}
