/*
 * Opens the greetings list from Home and checks a row's three actions: copying puts the row text
 * on the clipboard and shows a toast, each share button starts a chooser around a plain-text send,
 * and the back icon returns to Home. openGreetings is the common path for both tests, and
 * sharedIntent unwraps whatever intent the last click started.
 */
package com.torvalin.lovetest;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldavo.core.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GreetingsTest {

    /* Home's IMAGE_VIEW_Message -> the greetings list; returns the first row */
    private static View openGreetings(MainActivity activity) {
        // Ten seconds of main-looper time let Home's delayed work run first; isShown is true only
        // when the icon and every ancestor are visible, so tapping too early would hit a hidden
        // view.
        AppTestSupport.idle(Duration.ofSeconds(10));
        View message = activity.findViewById(R.id.IMAGE_VIEW_Message);
        assertTrue(message.isShown());
        // A touch down/up pair instead of performClick, since that is what the framework's gesture
        // listeners react to.
        AppTestSupport.tap(message);
        AppTestSupport.idle(Duration.ofSeconds(1));
        assertTrue(AppTestSupport.content(activity) instanceof GreetingLove);
        RecyclerView list = activity.findViewById(R.id.rvContacts);
        // One adapter item per entry of the love string array.
        assertEquals(activity.getResources().getStringArray(R.array.love).length, list.getAdapter().getItemCount());
        // Row 0 has to be laid out already; otherwise findViewHolderForAdapterPosition gives null
        // and itemView throws.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void copyingARowPutsItsTextOnTheClipboardAndBackReturnsHome() {
        MainActivity activity = AppTestSupport.start(true);
        View row = openGreetings(activity);
        String first = activity.getResources().getStringArray(R.array.love)[0];
        assertEquals(first, ((TextView) row.findViewById(R.id.LABEL3)).getText().toString());

        row.findViewById(R.id.IMAGE_VIEW_Copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast is the copied string with the row text appended directly, with no separator.
        assertEquals(activity.getString(R.string.nickname_copied) + first, ShadowToast.getTextOfLatestToast());

        AppTestSupport.tap(activity.findViewById(R.id.IMAGE_VIEW));
        AppTestSupport.idle(Duration.ofSeconds(1));
        assertTrue(AppTestSupport.content(activity) instanceof Home);
        assertTrue(activity.findViewById(R.id.IMAGE_VIEW_Message).isShown());
    }

    @Test
    public void shareAndWhatsAppOpenTheChooserWithTheRowText() {
        MainActivity activity = AppTestSupport.start(true);
        View row = openGreetings(activity);
        String first = activity.getResources().getStringArray(R.array.love)[0];

        row.findViewById(R.id.IMAGE_VIEW_Share).performClick();
        Intent share = sharedIntent(activity);
        assertEquals(first + "\n\n\n via- https://play.google.com/store/apps/details?id=com.torvalin.lovetest",
                share.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.IMAGE_VIEW_Whatsapp).performClick();
        Intent whatsApp = sharedIntent(activity);
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(first + "\n\n\n via- https://play.google.com/store/apps/details?id=com.example.app",
                whatsApp.getStringExtra(Intent.EXTRA_TEXT));
    }

    /* the plain-text ACTION_SEND inside the chooser the app just started */
    private static Intent sharedIntent(MainActivity activity) {
        // Pops the oldest started intent from Robolectric's queue, so each call sees the intent of
        // the next click in order; a click that started nothing leaves null and getAction throws.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send;
    }
}
