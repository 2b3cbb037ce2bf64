/*
 * Hosts the app's screens. onCreate opens the bundled SQLite database, shows the splash screen on
 * a fresh start, prepares the notification channel and daily worker, and starts the AppLovin SDK,
 * the Play Billing connection and the review preload. createFragment turns a screen name into a
 * fragment whose arguments carry the layout name. Premium status travels from billing to open
 * screens as the "PRO" extra of a local broadcast. It is sent by handlePurchase and by
 * queryPurchases, which runs on every resume once the billing client is connected. The
 * subscription and one-time launch methods return with only a log line while their product details
 * fields are null.
 */
package com.teldavo.citapp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.common.collect.ImmutableList;
import com.teldavo.navigation.CITNavigationConstants;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.torvalin.lovetest.CitExtBrowserScreen;
import com.torvalin.lovetest.Feature;
import com.torvalin.lovetest.GreetingLove;
import com.torvalin.lovetest.Home;
import com.torvalin.lovetest.HomeQuestion;
import com.torvalin.lovetest.ImageviewDetailview;
import com.torvalin.lovetest.Language;
import com.torvalin.lovetest.Question;
import com.torvalin.lovetest.R;
import com.torvalin.lovetest.Rchome;
import com.torvalin.lovetest.Rcresult;
import com.torvalin.lovetest.Result;
import com.torvalin.lovetest.ShowNotification;
import com.torvalin.lovetest.Sidepanel;
import com.torvalin.lovetest.Splash1;
import com.torvalin.lovetest.Webview;

import app.dbutil.AssetDbHelper;
import app.dbutil.Database;
import app.monetization.BillingConnectionListener;
import app.monetization.PurchaseAcknowledgeListener;
import app.monetization.PurchaseRunnable;
import app.monetization.PurchasesUpdatedHandler;
import app.monetization.ReviewPreloadListener;
import app.monetization.SdkInitListener;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

// The app's screen activity: screen-name -> screen map, first screen, asset database, ads (AppLovin MAX), Play Billing, review, Amplitude and the daily notification.
public class CITScreen extends CITCoreActivity {
    /**
     * File name the asset helper copies and opens as this activity's database.
     */
    public static final String DATABASE_NAME = "lovetest.db";
    /**
     * Key passed to Amplitude when initAmplitude runs.
     */
    public static final String AMPLITUDE_API_KEY = "YOUR_AMPLITUDE_API_KEY";

    public Context activity = this;
    public Database database;

    /* Amplitude */
    public boolean amplitudeInitialized = false;

    /* AppLovin MAX */
    public MaxInterstitialAd interstitialAd;
    public MaxAppOpenAd appOpenAd;
    public int retryAttempt;
    /**
     * Holds the most recent placement requested, even when no ad was ready to show.
     */
    public String pendingAdPlacement;
    public Boolean firstInterstitialLoad = Boolean.TRUE;
    /**
     * Day of the year as text, 1 to 366, computed once in onCreate.
     */
    public String dayOfYear;

    /* Play Billing */
    public BillingClient billingClient;
    public int retryCount;
    public ProductDetails subscriptionProduct;
    public ProductDetails oneTimeProduct;
    public ProductDetails oneTimeOfferProduct;
    /**
     * launchSubscription prefers trialOfferToken over this one for the monthly plan.
     */
    public String monthlyOfferToken;
    public String annualOfferToken;
    public String trialOfferToken;
    public String monthlyPrice;
    public String yearlyPrice;
    public String oneTimePrice;
    public String oneTimeOfferPrice;

    /* In-app review */
    public ReviewInfo reviewInfo;
    /**
     * Preferences file named "app_rating_prefs", opened in private mode.
     */
    public SharedPreferences appRatingPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dayOfYear = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));

        database = new Database(this);
        database.dbHelper = new AssetDbHelper(this, DATABASE_NAME, false);
        // The copy has to happen before getWritableDatabase so the open sees the bundled file.
        database.dbHelper.copyDatabaseIfMissing();
        database.database = database.dbHelper.getWritableDatabase();

        // After recreation the fragment manager restores the existing screens, so showing the
        // splash again would add a second copy.
        if (savedInstanceState == null) {
            showFragment("splash1", createFragment("splash1"), null, "splash1", false, false, null);
        }

        // The channel must exist before a notification can post on API 26 and up. Creating it
        // again with the same id does not add another channel.
        createNotificationChannel();
        // Runs on every onCreate; the KEEP policy leaves existing work named "ShowNotification" in
        // place, so the daily period is not restarted.
        scheduleDailyNotification();

        // The mediation provider is set before initializeSdk so that it applies to this
        // initialization.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new SdkInitListener(this));

        // Play Billing's builder requires enablePendingPurchases. Purchase updates, including
        // those from launched flows, arrive at PurchasesUpdatedHandler.
        billingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdatedHandler(this)).enablePendingPurchases().build();
        // The connection is asynchronous; until it is ready, queryPurchases returns without
        // querying.
        billingClient.startConnection(new BillingConnectionListener(this));

        appRatingPrefs = getSharedPreferences("app_rating_prefs", Context.MODE_PRIVATE);
        // Requests review info ahead of time; ReviewPreloadListener receives the result.
        ReviewManagerFactory.create(this).requestReviewFlow().addOnCompleteListener(new ReviewPreloadListener(this));
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Rechecks ownership on every resume. The first resume can come before billing is
        // connected, in which case the call does nothing.
        queryPurchases();
    }

    /**
     * Maps a screen name (= layout name) to its screen and tells the screen its layout.
     */
    @Override
    public CITCoreFragment createFragment(String screenName) {
        CITCoreFragment fragment;
        // The layout name keeps the caller's value, so a null screen name yields a plain
        // CITCoreFragment with a null layout name.
        String layoutName = screenName;
        if (screenName == null) {
            screenName = "";
        }
        switch (screenName) {
            case "splash1":
                fragment = new Splash1();
                break;
            // "welcome" reuses the Language screen and forces its layout to "language".
            case "welcome":
                fragment = new Language();
                layoutName = "language";
                break;
            case "language":
                fragment = new Language();
                break;
            case "home":
                fragment = new Home();
                break;
            case "sidepanel":
                fragment = new Sidepanel();
                break;
            case "home_question":
                fragment = new HomeQuestion();
                break;
            case "question":
                fragment = new Question();
                break;
            case "result":
                fragment = new Result();
                break;
            case "rchome":
                fragment = new Rchome();
                break;
            case "rcresult":
                fragment = new Rcresult();
                break;
            case "greeting_love":
                fragment = new GreetingLove();
                break;
            case "feature":
                fragment = new Feature();
                break;
            case "webview":
                fragment = new Webview();
                break;
            case "imageview_detailview":
                fragment = new ImageviewDetailview();
                break;
            case "cit_ext_browser_screen":
                fragment = new CitExtBrowserScreen();
                break;
            // Unknown names still get a screen: a plain CITCoreFragment whose layout is named
            // after the requested screen.
            default:
                fragment = new CITCoreFragment();
                break;
        }
        // Each fragment receives a new bundle, replacing any arguments it had before.
        Bundle args = new Bundle();
        args.putString(CITNavigationConstants.LAYOUT_NAME_KEY, layoutName);
        fragment.setArguments(args);
        return fragment;
    }

    /* ---------------- Amplitude ---------------- */

    public void initAmplitude() {
        Amplitude.getInstance().initialize(this, AMPLITUDE_API_KEY).enableForegroundTracking(getApplication());
        amplitudeInitialized = true;
    }

    /* ---------------- Ads ---------------- */

    public void showInterstitialAd(String placement) {
        // No ad is shown when the "premium" config value is "1" or "ad_cooldown" is "0"; in that
        // case the placement is not recorded either.
        if ("1".equalsIgnoreCase(getConfigValue(this, "premium")) || "0".equals(getConfigValue(this, "ad_cooldown"))) {
            return;
        }
        pendingAdPlacement = placement;
        // A missing or unready interstitial is skipped silently, and no load is started here.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd(placement);
        }
    }

    public void showAppOpenAd() {
        if (appOpenAd == null) {
            return;
        }
        // An unready ad only starts loading, so it can appear only on a later call.
        if (appOpenAd.isReady()) {
            appOpenAd.showAd();
        } else {
            appOpenAd.loadAd();
        }
    }

    /* ---------------- Billing ---------------- */

    public void launchSubscription(String plan) {
        if (subscriptionProduct == null) {
            Log.d("Billing", "Subscription details not loaded");
            return;
        }
        String offerToken;
        // The monthly plan uses the trial offer when one is known, otherwise the monthly offer.
        // Any other plan text, including null or "Yearly", takes the annual offer.
        if ("monthly".equalsIgnoreCase(plan)) {
            offerToken = trialOfferToken != null ? trialOfferToken : monthlyOfferToken;
        } else {
            offerToken = annualOfferToken;
        }
        // Without a token no billing flow starts; the plan is only logged.
        if (offerToken == null) {
            Log.d("Billing", "No offer for plan " + plan);
            return;
        }
        BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(subscriptionProduct).setOfferToken(offerToken).build();
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(ImmutableList.of(productParams)).build();
        // The response code is only logged. The purchase itself is delivered to the listener set
        // on the billing client.
        BillingResult result = billingClient.launchBillingFlow(this, flowParams);
        Log.d("Billing", "Launch subscription " + plan + ": " + result.getResponseCode());
    }

    public void launchOneTimePurchase() {
        if (oneTimeProduct == null) {
            Log.d("Billing", "Lifetime details not loaded");
            return;
        }
        // One-time products are launched without an offer token.
        BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(oneTimeProduct).build();
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(ImmutableList.of(productParams)).build();
        BillingResult result = billingClient.launchBillingFlow(this, flowParams);
        Log.d("Billing", "Launch lifetime purchase: " + result.getResponseCode());
    }

    public void handlePurchase(Purchase purchase) {
        // Pending and unspecified purchases stop here, without any premium broadcast.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            Log.d("Billing", "Purchase not completed: " + purchase.getPurchaseState());
            return;
        }
        // Premium is broadcast before acknowledgement, so open screens unlock whether or not the
        // acknowledgement later succeeds.
        sendPremiumState("1");
        // Play Billing requires each purchase to be acknowledged; ones already acknowledged are
        // skipped.
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.acknowledgePurchase(params, new PurchaseAcknowledgeListener(this, purchase));
        }
    }

    public void logPurchase() {
        JSONObject evtProps = new JSONObject();
        try {
            // String.valueOf turns a missing cached value into the text "null".
            evtProps.put("Source", String.valueOf(CITCoreActivity.getCachedConfigValue(this, "paywall_source")))
                    .put("Plan", String.valueOf(CITCoreActivity.getCachedConfigValue(this, "paywall_plan")));
        } catch (JSONException jsonException) {
            System.err.println("Invalid JSON");
            jsonException.printStackTrace();
        }
        // The event is logged even when building the properties failed, in which case they may be
        // partial.
        Amplitude.getInstance().logEvent("Purchase", evtProps);
        // Sets Premium to "1" and increases PurchaseCount by one on each call.
        Amplitude.getInstance().identify(new Identify().set("Premium", "1").add("PurchaseCount", 1));
    }

    /* Re-reads the owned purchases: each purchased one is handled, none makes the app unpaid. */
    public void queryPurchases() {
        if (billingClient == null || !billingClient.isReady()) {
            return;
        }
        // The in-app query runs inside the subscription callback, so both result lists are
        // available together.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult subsResult, List<Purchase> subsPurchases) {
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult inappResult, List<Purchase> inappPurchases) {
                        // If either query fails, nothing changes, so a temporary error never
                        // broadcasts "0".
                        if (subsResult.getResponseCode() != BillingClient.BillingResponseCode.OK || inappResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            return;
                        }
                        boolean purchased = false;
                        for (Purchase purchase : subsPurchases) {
                            // Only PURCHASED counts towards premium, but every purchase, pending
                            // ones included, is still handed to PurchaseRunnable. For example, a
                            // single pending subscription and no in-app purchases leads to "0".
                            purchased |= purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
                            runOnUiThread(new PurchaseRunnable(CITScreen.this, purchase));
                        }
                        for (Purchase purchase : inappPurchases) {
                            purchased |= purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
                            runOnUiThread(new PurchaseRunnable(CITScreen.this, purchase));
                        }
                        // "0" is sent only when neither list holds a completed purchase.
                        if (!purchased) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    sendPremiumState("0");
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /* Tells the open screens (Home/Result "YOUR_CUSTOM_ACTION" receivers) the premium state "1"/"0". */
    public void sendPremiumState(String premium) {
        // Receivers must filter on this exact action string to see the state.
        Intent intent = new Intent("YOUR_CUSTOM_ACTION");
        intent.putExtra("PRO", premium);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /* ---------------- Daily notification ---------------- */

    public void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notifications must use the id "Love_Test" to land in this channel; the user sees the
            // app name as its label.
            NotificationChannel channel = new NotificationChannel("Love_Test", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void scheduleDailyNotification() {
        // Repeats once a day; WorkManager decides the exact run time within each period.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(ShowNotification.class, 1, TimeUnit.DAYS).build();
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("ShowNotification", ExistingPeriodicWorkPolicy.KEEP, request);
    }
}
