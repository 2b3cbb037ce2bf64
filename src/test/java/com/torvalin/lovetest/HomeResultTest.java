package com.torvalin.lovetest;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.teldavo.core.MainActivity;
import com.teldavo.screennavigation.CITCoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeResultTest {

    /* types the two names on Home and taps "Check love score" */
    private static MainActivity checkLove(String yourName, String friendName) {
        MainActivity activity = AppTestSupport.start(true);
        Home home = (Home) AppTestSupport.content(activity);
        ((EditText) home.rootView.findViewById(R.id.YourName)).setText(yourName);
        ((EditText) home.rootView.findViewById(R.id.FriendName)).setText(friendName);
        home.rootView.findViewById(R.id.BUTTON5).performClick();
        AppTestSupport.idle(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void twoNamesGiveTheirScoreOnResult() {
        // "Anna"+"Tom": 65+110+110+97+84+111+109 = 686 -> 86
        MainActivity activity = checkLove("Anna", "Tom");
        assertEquals("Anna", CITCoreActivity.getConfigValue(activity, "yourname"));
        assertEquals("Tom", CITCoreActivity.getConfigValue(activity, "friendname"));
        assertEquals("86", CITCoreActivity.getConfigValue(activity, "marks"));
        Result result = (Result) AppTestSupport.content(activity);
        AppTestSupport.idle(Duration.ofSeconds(2));
        String texts = AppTestSupport.visibleTexts(result.rootView);
        assertTrue(texts, texts.contains("Anna\n") && texts.contains("Tom\n"));
    }

    @Test
    public void sumOfAtMost35IsTurnedOver() {
        // "A"+"F": 65+70 = 135 -> 35, <= 35 -> 100-35
        assertEquals("65", CITCoreActivity.getConfigValue(checkLove("A", "F"), "marks"));
    }

    @Test
    public void emptyNameGetsFieldErrorAndStaysOnHome() {
        MainActivity activity = checkLove("Anna", "");
        Home home = (Home) AppTestSupport.content(activity);
        TextInputLayout friendField = home.rootView.findViewById(R.id.outlinedTextField1);
        assertEquals(activity.getString(R.string.enter_friend_name), String.valueOf(friendField.getError()));
        assertNull(((TextInputLayout) home.rootView.findViewById(R.id.outlinedTextField)).getError());
    }
}
