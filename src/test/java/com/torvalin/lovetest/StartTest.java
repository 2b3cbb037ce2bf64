/*
 * Checks where the splash leads: a new user reaches Language with its gridView. A returning user
 * reaches Home with a sliding menu, Sidepanel as the left fragment, and ratingdummy set to 1.
 */
package com.torvalin.lovetest;

import com.teldavo.core.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void newUserGoesFromSplashToLanguage() {
        MainActivity activity = AppTestSupport.start(false);
        assertTrue(AppTestSupport.content(activity) instanceof Language);
        assertNotNull(activity.findViewById(R.id.gridView));
    }

    @Test
    public void returningUserGoesToHomeWithSidePanel() {
        MainActivity activity = AppTestSupport.start(true);
        assertTrue(AppTestSupport.content(activity) instanceof Home);
        assertNotNull(activity.getSlidingMenu());
        assertTrue(activity.leftFragment instanceof Sidepanel);
        assertEquals("1", com.teldavo.screennavigation.CITCoreActivity.getConfigValue(activity, "ratingdummy"));
    }
}
