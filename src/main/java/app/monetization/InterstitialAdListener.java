/*
 * Manages the interstitial ad for a screen. Every close or display failure triggers a new load.
 * Load failures retry with the exponential backoff shared with the app-open listener through
 * screen.retryAttempt. The first successful load starts the app-open ad. Clicks record the
 * screen's dayOfYear under "adview".
 */
package app.monetization;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.teldavo.citapp.CITScreen;
import com.teldavo.screennavigation.CITCoreActivity;

import java.util.concurrent.TimeUnit;

public final class InterstitialAdListener implements MaxAdListener {
    public final CITScreen screen;

    public InterstitialAdListener(CITScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        CITCoreActivity.setConfigValue(screen.activity, "adview", screen.dayOfYear, false);

    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Reloads immediately, without touching retryAttempt and without waiting.
        screen.interstitialAd.loadAd();
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        screen.interstitialAd.loadAd();
        // Closing an ad starts a cooldown only when the cached "ratingdummy" value is "6",
        // ignoring case. "ad_cooldown" goes to "0" now and back to "1" 50 000 ms (50 s) later on
        // the main looper.
        if (String.valueOf(CITCoreActivity.getCachedConfigValue(screen.activity, "ratingdummy")).equalsIgnoreCase("6")) {
            CITCoreActivity.setConfigValue(screen.activity, "ad_cooldown", "0", true);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    CITCoreActivity.setConfigValue(screen.activity, "ad_cooldown", "1", true);
                }
            }, 50000);
        }
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        long retryDelayMillis;
        screen.retryAttempt++;
        // Exponential backoff, capped at 2^6 seconds
        retryDelayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, Math.min(6, screen.retryAttempt)));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                screen.interstitialAd.loadAd();
            }
        }, retryDelayMillis);

    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        // The flag is cleared before the app-open ad is created, so later interstitial loads do
        // not create and load another one. App-open loading therefore waits until the first
        // interstitial has loaded.
        if (screen.firstInterstitialLoad) {
            screen.firstInterstitialLoad = Boolean.FALSE;
            screen.appOpenAd = new MaxAppOpenAd("YOUR_APP_OPEN_AD_UNIT_ID", screen);
            screen.appOpenAd.setListener(new AppOpenAdListener(screen));
            screen.appOpenAd.setRevenueListener(new AppOpenRevenueListener(screen));
            screen.appOpenAd.loadAd();
        }
    }
}
