package com.torvalin.lovetest;

import com.teldavo.core.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a person would (README: the start command): the manifest's launcher activity under
 * Robolectric, lets the splash run, and prints each screen that shows with its visible texts.
 * Set -Dreturning=true to start as a returning user.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Boolean.getBoolean is true only when the property is "true" (case-insensitive). If the
        // property is unset the app starts as a new user.
        MainActivity activity = AppTestSupport.start(Boolean.getBoolean("returning"));
        System.out.println("== Screen: " + AppTestSupport.content(activity).getClass().getSimpleName());
        // This prints the whole window's texts, including any side panel, not only the content
        // screen.
        System.out.print(AppTestSupport.visibleTexts(activity.getWindow().getDecorView()));
    }
}
