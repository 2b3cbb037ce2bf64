/*
 * Starts a new user, who lands on the language screen after the splash, and checks the choices it
 * offers: picking a grid entry stores the code, switches the locale and opens Home with the side
 * panel; Continue keeps the device language; privacy opens the web page screen; and, for a
 * returning user reaching the screen from the side panel, the language web service marks the
 * chosen row.
 */
package com.torvalin.lovetest;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.teldavo.core.MainActivity;
import com.teldavo.screennavigation.CITCoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The language screen a new user sees after the splash. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    private static Language languageScreen(MainActivity activity) {
        // Asserting before the cast turns a wrong screen into an assertion failure instead of a
        // ClassCastException.
        assertTrue(AppTestSupport.content(activity) instanceof Language);
        return (Language) AppTestSupport.content(activity);
    }

    @Test
    public void choosingALanguageStoresItChangesTheLocaleAndOpensHomeWithTheSidePanel() {
        MainActivity activity = AppTestSupport.start(false);
        Language screen = languageScreen(activity);
        GridView grid = activity.findViewById(R.id.gridView);
        assertEquals(14, grid.getAdapter().getCount());
        // The position comes from l_code because the order depends on the device language, as the
        // German test shows.
        int french = screen.l_code.indexOf("FR");
        assertEquals("Français", grid.getAdapter().getItem(french));

        // getView builds a fresh row for that position to hand to the item listener; the id
        // argument is 0.
        grid.performItemClick(grid.getAdapter().getView(french, null, grid), french, 0);
        AppTestSupport.idle(java.time.Duration.ofSeconds(1));

        assertEquals("FR", CITCoreActivity.getConfigValue(activity, "language"));
        assertEquals("fr", activity.getResources().getConfiguration().locale.getLanguage());
        // The preference's letter case is not fixed by this test, so it is compared ignoring case,
        // while config keeps "FR" and the locale "fr".
        assertTrue("FR".equalsIgnoreCase(PreferenceManager.getDefaultSharedPreferences(activity).getString("APP_LANGUAGE_NEW", "")));
        assertTrue(AppTestSupport.content(activity) instanceof Home);
        assertTrue(activity.leftFragment instanceof Sidepanel);
    }

    @Test
    @Config(qualifiers = "de")
    public void theDeviceLanguageComesSecondAndContinueKeepsIt() {
        MainActivity activity = AppTestSupport.start(false);
        Language screen = languageScreen(activity);
        // Against the web service's order in LocalWsTest, DE moves up from fifth to right after
        // EN.
        assertEquals(Arrays.asList("EN", "DE", "PT", "ES", "FR", "IT", "RU", "ID", "TR", "JA", "KO", "MS", "VI", "PL"), screen.l_code);

        activity.findViewById(R.id.BUTTON1).performClick();
        AppTestSupport.idle(java.time.Duration.ofSeconds(1));

        assertEquals("DE", CITCoreActivity.getConfigValue(activity, "language"));
        assertTrue(AppTestSupport.content(activity) instanceof Home);
    }

    @Test
    public void privacyOpensTheWebPageScreen() {
        MainActivity activity = AppTestSupport.start(false);
        languageScreen(activity);
        activity.findViewById(R.id.BUTTON2).performClick();
        AppTestSupport.idle(java.time.Duration.ofSeconds(1));

        assertEquals("privacy", CITCoreActivity.getConfigValue(activity, "webview"));
        assertTrue(AppTestSupport.content(activity) instanceof Webview);
    }

    @Test
    public void theLanguageWebServiceMarksTheChosenLanguageRow() {
        MainActivity activity = AppTestSupport.start(true);
        CITCoreActivity.setConfigValue(activity, "language", "KO", false);
        // The side panel's VIEW11 leads back to Language; tap sends the touch events its listener
        // expects.
        AppTestSupport.tap(activity.leftFragment.getView().findViewById(R.id.VIEW11));
        AppTestSupport.idle(java.time.Duration.ofSeconds(1));
        Language screen = languageScreen(activity);
        ViewGroup rows = screen.rootView.findViewWithTag("LANGUAGE");
        // The rows come from a web service answered off the main thread, so the test polls up to
        // 100 rounds of 100 ms looper time plus a 20 ms sleep until all 14 are in.
        assertTrue(AppTestSupport.idleUntil(() -> rows.getChildCount() == 14));

        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            boolean chosen = "KO".equals(((android.widget.TextView) row.findViewWithTag("l_code")).getText().toString());
            // Language shows IMAGE_VIEW1 ("0" = shown) on the chosen row, IMAGE_VIEW83 on the others
            assertEquals(chosen, row.findViewById(R.id.IMAGE_VIEW1).getVisibility() == View.VISIBLE);
            assertEquals(!chosen, row.findViewById(R.id.IMAGE_VIEW83).getVisibility() == View.VISIBLE);
        }
    }
}
