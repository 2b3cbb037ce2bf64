/*
 * Covers the side panel, the exit and rating flows and the web pages they open, each test starting
 * a returning user's app on Home through AppTestSupport. Most tests open the sliding menu from
 * Home's IMAGE_VIEW2 and tap an entry in the Sidepanel fragment. They then check which fragment
 * fills the centre, the URL the WebView was given, a toast, a dialog or the Intent the activity
 * started. Every tap is followed by AppTestSupport.idle before any state is read.
 */
package com.torvalin.lovetest;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.teldavo.core.MainActivity;
import com.teldavo.screennavigation.CITCoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PanelWebTest {

    /**
     * Shared setup for the menu tests: it fails at once if the tap left the menu shut, so a later
     * failure points at the item, not at opening the menu.
     */
    private static MainActivity homeWithMenuOpen() {
        MainActivity activity = AppTestSupport.start(true);
        AppTestSupport.tap(((Home) AppTestSupport.content(activity)).rootView.findViewById(R.id.IMAGE_VIEW2));
        AppTestSupport.idle(Duration.ofSeconds(1));
        assertTrue(activity.getSlidingMenu().isMenuShowing());
        return activity;
    }

    /**
     * Entries are looked up in the left fragment's root view, because they belong to Sidepanel and
     * not to the centre content.
     */
    private static void tapMenuItem(MainActivity activity, int id) {
        AppTestSupport.tap(((Sidepanel) activity.leftFragment).rootView.findViewById(id));
        AppTestSupport.idle(Duration.ofSeconds(1));
    }

    @Test
    public void menuItemShowsItsScreenInTheCentre() {
        MainActivity activity = homeWithMenuOpen();
        // VIEW11 leads to the Language screen, and choosing it also closes the menu.
        tapMenuItem(activity, R.id.VIEW11);
        assertTrue(AppTestSupport.content(activity) instanceof Language);
        assertFalse(activity.getSlidingMenu().isMenuShowing());
    }

    @Test
    public void backClosesTheOpenMenuThenAsksToExit() {
        MainActivity activity = homeWithMenuOpen();
        // The first back press only closes the menu: the activity keeps running and Home stays in
        // the centre.
        activity.onBackPressed();
        AppTestSupport.idle(Duration.ofSeconds(1));
        assertFalse(activity.getSlidingMenu().isMenuShowing());
        assertFalse(activity.isFinishing());
        assertTrue(AppTestSupport.content(activity) instanceof Home);
        // The second back press, with the menu already shut, shows the exit confirmation rather
        // than finishing.
        activity.onBackPressed();
        AppTestSupport.idle(Duration.ofSeconds(1));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void termsItemLoadsTheTermsPageAndBackLeavesIt() {
        MainActivity activity = homeWithMenuOpen();
        tapMenuItem(activity, R.id.VIEW8);
        // The entry records which page to show as the webview config value, here terms, and the
        // Webview fragment takes the centre.
        assertEquals("terms", CITCoreActivity.getConfigValue(activity, "webview"));
        Webview page = (Webview) AppTestSupport.content(activity);
        WebView web = page.rootView.findViewById(R.id.webview_1);
        assertEquals(View.VISIBLE, web.getVisibility());
        // getLastLoadedUrl reports the last URL handed to the shadow WebView; Robolectric fetches
        // no page.
        assertEquals("https://sitepages.example/love-calculator-terms-use/", shadowOf(web).getLastLoadedUrl());
        // Back from a web page returns to Home, not to the menu.
        activity.onBackPressed();
        AppTestSupport.idle(Duration.ofSeconds(1));
        assertTrue(AppTestSupport.content(activity) instanceof Home);
    }

    @Test
    public void featureSubmitShowsTheThanksToast() {
        MainActivity activity = homeWithMenuOpen();
        tapMenuItem(activity, R.id.VIEW5);
        Feature feature = (Feature) AppTestSupport.content(activity);
        // BUTTON16 submits the request form. The thanks toast follows, and the Feature_Request
        // view is set to GONE, not just made invisible.
        feature.rootView.findViewById(R.id.BUTTON16).performClick();
        AppTestSupport.idle(Duration.ofSeconds(1));
        assertEquals(activity.getString(R.string.feedback_submit), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, feature.rootView.findViewById(R.id.Feature_Request).getVisibility());
    }

    @Test
    public void exitButtonFinishesTheApp() {
        MainActivity activity = AppTestSupport.start(true);
        ((Home) AppTestSupport.content(activity)).rootView.findViewById(R.id.BUTTON23).performClick();
        // No dialog step here: the exit button finishes the activity directly, unlike back on
        // Home.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareItemOpensTheChooser() {
        MainActivity activity = homeWithMenuOpen();
        tapMenuItem(activity, R.id.VIEW4);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT. Its text must contain the app's
        // package name, so the shared link points at this app.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("com.torvalin.lovetest"));
    }

    @Test
    public void backOnHomeAsksToExitAndYesFinishes() {
        MainActivity activity = AppTestSupport.start(true);
        activity.onBackPressed();
        AppTestSupport.idle(Duration.ofSeconds(1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button is the yes answer, and the activity is finishing once the looper has
        // run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dislikeGoOpensTheFeedbackPage() {
        MainActivity activity = AppTestSupport.start(true);
        ((Home) AppTestSupport.content(activity)).rootView.findViewById(R.id.BUTTON3).performClick();
        AppTestSupport.idle(Duration.ofSeconds(1));
        // Tapping BUTTON3 on Home first raises a dialog, and its positive button leads to the
        // contact page in the Webview screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle(Duration.ofSeconds(1));
        Webview page = (Webview) AppTestSupport.content(activity);
        assertEquals("https://sitepages.example/love-test-contact-us/", shadowOf((WebView) page.rootView.findViewById(R.id.webview_1)).getLastLoadedUrl());
    }

    @Test
    public void likeThenRateOpensTheStorePage() {
        MainActivity activity = AppTestSupport.start(true);
        Home home = (Home) AppTestSupport.content(activity);
        home.rootView.findViewById(R.id.BUTTON).performClick();
        // The like tap is given two seconds, longer than the other steps, before GoToPlayStore is
        // expected to be visible.
        AppTestSupport.idle(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, home.rootView.findViewById(R.id.GoToPlayStore).getVisibility());
        home.rootView.findViewById(R.id.GoToPlayStore).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.torvalin.lovetest", store.getDataString());
        // Opening the store page also records apprating as 1 in the config store.
        assertEquals("1", CITCoreActivity.getConfigValue(activity, "apprating"));
    }
}
