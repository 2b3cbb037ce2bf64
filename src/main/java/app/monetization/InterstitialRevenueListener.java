/*
 * Reports interstitial revenue to Amplitude in the same way as the app-open revenue listener.
 * Positive amounts raise the cumulative AdsShown and Revenue user properties and log a "Revenue"
 * event. The event also carries the screen's pendingAdPlacement as "interstitialType".
 */
package app.monetization;

import android.util.Log;

import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;
import com.teldavo.citapp.CITScreen;

import org.json.JSONException;
import org.json.JSONObject;

public final class InterstitialRevenueListener implements MaxAdRevenueListener {
    public final CITScreen screen;

    public InterstitialRevenueListener(CITScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        double revenue = ad.getRevenue();
        String revenuePrecision = ad.getRevenuePrecision();
        Log.d("Revenue", revenue + " " + revenuePrecision);
        // Zero or NaN revenue is only logged locally and sends nothing to Amplitude.
        if (revenue > 0.0d) {
            String oldCountryCode = AppLovinSdk.getInstance(screen.activity).getConfiguration().getCountryCode();
            String networkName = ad.getNetworkName();
            String adUnitId = ad.getAdUnitId();
            MaxAdFormat format = ad.getFormat();
            Identify identify = new Identify().set("revenuePrecision", revenuePrecision).add("AdsShown", 1).add("Revenue", revenue);
            Amplitude.getInstance().identify(identify);
            JSONObject evtProps = new JSONObject();
            try {
                // pendingAdPlacement is read when the revenue callback fires, so it holds whatever
                // placement the screen has at that moment. If a JSONException is thrown, the event
                // still goes out with the properties put before it.
                evtProps.put("Revenue", revenue).put("countryCode", oldCountryCode).put("networkName", networkName).put("adUnitId", adUnitId).put("adFormat", format).put("interstitialType", screen.pendingAdPlacement).put("revenuePrecision", revenuePrecision);
            } catch (JSONException jsonException) {
                System.err.println("Invalid JSON");
                jsonException.printStackTrace();
            }
            Amplitude.getInstance().logEvent("Revenue", evtProps);
        }
    }
}
