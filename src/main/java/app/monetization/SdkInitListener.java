/*
 * Responds to the AppLovin SDK finishing initialization by creating the screen's interstitial ad,
 * attaching its event and revenue listeners, then starting the first load.
 */
package app.monetization;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.teldavo.citapp.CITScreen;

public final class SdkInitListener implements AppLovinSdk.SdkInitializationListener {
    public final CITScreen screen;

    public SdkInitListener(CITScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration sdkConfig) {
        // The ad is built only in this callback, so screen.interstitialAd exists only once the SDK
        // is initialized.
        screen.interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", screen);
        screen.interstitialAd.setListener(new InterstitialAdListener(screen));
        screen.interstitialAd.setRevenueListener(new InterstitialRevenueListener(screen));
        // Loading comes after both listeners are set, so the ad listener receives the load result.
        screen.interstitialAd.loadAd();
    }
}
