/*
 * Tracks the app-open ad lifecycle for one screen and keeps the "app_open_loaded" config flag in
 * step with whether an ad is ready. A successful load sets the flag to "1". A failed load, a
 * failed display or a closed ad sets it to "0" and starts another load. Failed loads and displays
 * retry on the main looper with exponential backoff, driven by the screen's retryAttempt counter.
 * The interstitial listener also increments that counter, so failures of either ad type lengthen
 * the other's delay.
 */
package app.monetization;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.teldavo.citapp.CITScreen;
import com.teldavo.screennavigation.CITCoreActivity;

import java.util.concurrent.TimeUnit;

public final class AppOpenAdListener implements MaxAdListener {
    public final CITScreen screen;

    public AppOpenAdListener(CITScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        long retryDelayMillis;
        CITCoreActivity.setConfigValue(screen.activity, "app_open_loaded", "0", true);
        screen.retryAttempt++;
        // Exponential backoff, capped at 2^6 seconds
        retryDelayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, Math.min(6, screen.retryAttempt)));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                screen.appOpenAd.loadAd();
            }
        }, retryDelayMillis);
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        CITCoreActivity.setConfigValue(screen.activity, "app_open_loaded", "0", true);
        // Reloads right away with no backoff so another ad is ready; the timestamp below is
        // written asynchronously by apply().
        screen.appOpenAd.loadAd();
        screen.activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putLong("ses_last_ad_ts", System.currentTimeMillis()).apply();
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        long retryDelayMillis;
        CITCoreActivity.setConfigValue(screen.activity, "app_open_loaded", "0", true);
        screen.retryAttempt++;
        // Exponential backoff, capped at 2^6 seconds
        retryDelayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, Math.min(6, screen.retryAttempt)));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                screen.appOpenAd.loadAd();
            }
        }, retryDelayMillis);
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        CITCoreActivity.setConfigValue(screen.activity, "app_open_loaded", "1", true);
    }


}
