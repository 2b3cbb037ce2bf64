/*
 * Runs the love check from Home and follows its result: the score and both names in the session
 * config, their display on Result after its animations, the row written to the dates table and the
 * share text, plus a low-sum score and an empty-name rejection.
 */
package com.torvalin.lovetest;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.teldavo.citapp.CITScreen;
import com.teldavo.core.MainActivity;
import com.teldavo.screennavigation.CITCoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeResultTest {

    @Test
    public void twoNamesGiveTheirScoreOnResult() {
        // "Anna"+"Tom": 65+110+110+97+84+111+109 = 686 -> 86
        MainActivity activity = AppTestSupport.checkLove("Anna", "Tom");
        assertEquals("Anna", CITCoreActivity.getConfigValue(activity, "yourname"));
        assertEquals("Tom", CITCoreActivity.getConfigValue(activity, "friendname"));
        // Config values come back as strings, so the score is compared as "86".
        assertEquals("86", CITCoreActivity.getConfigValue(activity, "marks"));
        Result result = (Result) AppTestSupport.content(activity);
        AppTestSupport.idle(Duration.ofSeconds(10)); // ribbon, names, heart, score count-up, then the buttons
        String texts = AppTestSupport.visibleTexts(result.rootView);
        // Every collected text ends with a newline, so "86\n" matches only a view whose whole text
        // ends in 86, and a text such as "86%" would not count; the texts go into the failure
        // message.
        assertTrue(texts, texts.contains("Anna\n") && texts.contains("Tom\n") && texts.contains("86\n"));
        assertEquals(activity.getString(R.string.app_name), ((TextView) result.rootView.findViewById(R.id.LABEL_Quiz_Name)).getText().toString());
        assertTrue(result.rootView.findViewById(R.id.BUTTON8).isShown());
        assertTrue(result.rootView.findViewById(R.id.BUTTON9).isShown());

        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath(CITScreen.DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor row = db.rawQuery("SELECT Date, Title, Field1 FROM dates", null)) {
            // moveToLast takes the newest row; the score lands in Date, your name in Title and the
            // friend's name in Field1.
            assertTrue(row.moveToLast());
            assertEquals(Arrays.asList("86", "Anna", "Tom"), Arrays.asList(row.getString(0), row.getString(1), row.getString(2)));
        } finally {
            db.close();
        }

        result.rootView.findViewById(R.id.BUTTON9).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // startsWith, because the shared text carries more after the score sentence.
        assertTrue(shared, shared.startsWith("Anna and Tom scored 86% on Love Test!"));
    }

    @Test
    public void sumOfAtMost35IsTurnedOver() {
        // "A"+"F": 65+70 = 135 -> 35, <= 35 -> 100-35
        assertEquals("65", CITCoreActivity.getConfigValue(AppTestSupport.checkLove("A", "F"), "marks"));
    }

    @Test
    public void emptyNameGetsFieldErrorAndStaysOnHome() {
        MainActivity activity = AppTestSupport.checkLove("Anna", "");
        Home home = (Home) AppTestSupport.content(activity);
        TextInputLayout friendField = home.rootView.findViewById(R.id.outlinedTextField1);
        // String.valueOf turns the CharSequence error into text, giving "null" when no error is
        // set; the cast of the content to Home above already fails if the screen had moved on.
        assertEquals(activity.getString(R.string.enter_friend_name), String.valueOf(friendField.getError()));
        assertNull(((TextInputLayout) home.rootView.findViewById(R.id.outlinedTextField)).getError());
    }
}
