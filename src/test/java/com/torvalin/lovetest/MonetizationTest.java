package com.torvalin.lovetest;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.teldavo.core.MainActivity;
import com.teldavo.screennavigation.CITCoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MonetizationTest {

    @Test
    public void appIsUnpaidUntilTheProBroadcastMakesItPremium() {
        MainActivity activity = AppTestSupport.start(true);
        // Unpaid is the empty string, not "0".
        assertEquals("", CITCoreActivity.getConfigValue(activity, "premium"));
        assertTrue(activity.findViewById(R.id.BUTTON_Premium).isShown());

        // The action and the PRO extra are what the app's receiver reacts to. Afterwards premium
        // is "1" and both premium controls hide.
        Intent purchased = new Intent("YOUR_CUSTOM_ACTION").putExtra("PRO", "1");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(purchased);
        AppTestSupport.idle(Duration.ofSeconds(1));

        assertEquals("1", CITCoreActivity.getConfigValue(activity, "premium"));
        assertFalse(activity.findViewById(R.id.BUTTON_Premium).isShown());
        assertFalse(activity.findViewById(R.id.IMAGE_VIEW_Premium).isShown());
    }

    // AppLovin keeps its ad loads in static state, which outlives Robolectric's reset between tests: a load that an earlier
    // test left in flight (its answer dropped with that test's main looper) would hold every later load of the ad unit.
    // A configuration of its own gives this test a new sandbox (class loader), as the app has a new process.
    @Test
    @Config(instrumentedPackages = "com.torvalin.lovetest.newsandbox")
    public void failedInterstitialLoadsBackOffAndNoAdShows() {
        MainActivity activity = AppTestSupport.start(true);
        // the SDK initializes and answers on its own threads: real waiting while the main looper idles
        assertTrue(AppTestSupport.idleUntil(() -> activity.interstitialAd != null && activity.retryAttempt >= 2));
        // With every load failed, asking for the ad starts no activity and leaves premium unset.
        activity.showInterstitialAd("Result");
        AppTestSupport.idle(Duration.ofSeconds(1));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", CITCoreActivity.getConfigValue(activity, "premium"));
    }

    @Test
    public void premiumButtonNeedsPricesThenOpensPaywallWhoseBuyNowKeepsAppUnpaid() {
        MainActivity activity = AppTestSupport.start(true);
        View premium = activity.findViewById(R.id.BUTTON_Premium);

        premium.performClick();
        AppTestSupport.idle(Duration.ofMillis(500));
        // Without stored prices, the first click only shows the no_internet toast, and the paywall
        // stub stays uninflated.
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.findViewById(R.id.viewStubPaywall));

        // the prices as the billing listeners write them once Play answers
        String[][] prices = {{"premium_currency", "$"}, {"premium_lifetime_price_micros", "4990000"},
                {"premium_monthly_price_micros", "2990000"}, {"premium_yearly_price_micros", "1.66"},
                {"premium_yearly_price_micros2", "19990000"}, {"premium_monthly_price", "$2.99"}, {"premium_yearly_price", "$19.99"}};
        for (String[] price : prices) {
            CITCoreActivity.setConfigValue(activity, price[0], price[1], true);
        }
        premium.performClick();
        AppTestSupport.idle(Duration.ofSeconds(1));

        // Once inflated, the ViewStub replaces itself in the hierarchy, so its id no longer
        // resolves.
        assertNull(activity.findViewById(R.id.viewStubPaywall));
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.ll_dots_container)).getChildCount());
        // The yearly plan is preselected when the paywall opens.
        assertTrue(activity.findViewById(R.id.BUTTON_YearlyNew).isSelected());
        // Micros divided by 1,000,000 with the currency in front: 4990000 becomes "$4.99".
        assertEquals("$4.99", ((TextView) activity.findViewById(R.id.LABEL_Lifetime_offer_priceNew)).getText().toString());

        activity.findViewById(R.id.BUTTON_LifetimeNew).performClick();
        activity.findViewById(R.id.BUTTON_BuyNow).performClick();
        AppTestSupport.idle(Duration.ofSeconds(1));
        // Buy now records the chosen plan. With no purchase completed, premium stays "" and the
        // button stays shown.
        assertEquals("Lifetime", CITCoreActivity.getConfigValue(activity, "paywall_plan"));
        assertEquals("", CITCoreActivity.getConfigValue(activity, "premium"));
        assertTrue(premium.isShown());
    }
}
