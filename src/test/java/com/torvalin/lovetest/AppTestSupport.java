package com.torvalin.lovetest;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;

import com.teldavo.core.MainActivity;
import com.teldavo.screennavigation.CITCoreActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Starts the launcher activity as the manifest declares it and lets its screens run. */
final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * returningUser stores a chosen language first, as a user who has run the app before would
     * have.
     */
    static MainActivity start(boolean returningUser) {
        // a device names the app's process after its package; Robolectric leaves the name out when <application> holds
        // meta-data (it copies the ApplicationInfo first), and WorkManager would take the app for a secondary process
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
        // on a device the manifest's androidx.startup provider starts WorkManager; Robolectric starts no providers.
        // A fresh one per test: the static default would keep the last test's app and work database
        Configuration workConfiguration = new Configuration.Builder().setExecutor(Runnable::run).build();
        // The executor runs work inline on the calling thread, so enqueued work finishes without
        // waiting on other threads.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), workConfiguration,
                new androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(workConfiguration.getTaskExecutor())));
        // on a device the media framework plays the app's sounds; Robolectric's MediaPlayer knows no media until told
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        // a new process: the session lives in static fields, which outlive Robolectric's reset between tests
        CITCoreActivity.permanentConfig = null;
        CITCoreActivity.temporaryConfig = null;
        if (returningUser) {
            CITCoreActivity.setConfigValue(RuntimeEnvironment.getApplication(), "language", "EN", false);
        }
        // setup drives the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Four seconds of looper time let the delayed work of the first screens run before the
        // test looks.
        idle(Duration.ofSeconds(4));
        return activity;
    }

    /* a returning user types the two names on Home and taps "Check love score" */
    static MainActivity checkLove(String yourName, String friendName) {
        MainActivity activity = start(true);
        // Assumes a returning user lands on Home; otherwise the cast throws ClassCastException.
        Home home = (Home) content(activity);
        ((EditText) home.rootView.findViewById(R.id.YourName)).setText(yourName);
        ((EditText) home.rootView.findViewById(R.id.FriendName)).setText(friendName);
        home.rootView.findViewById(R.id.BUTTON5).performClick();
        // One second lets the click's work run. The heart pulse, due 4 s after the score appears,
        // has not run yet.
        idle(Duration.ofSeconds(1));
        return activity;
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /* idles the main looper until the condition holds (work of background threads, e.g. local web services, posts back to it) */
    static boolean idleUntil(java.util.function.BooleanSupplier condition) {
        // At most 100 rounds of 100 ms looper time plus a 20 ms real sleep: about 10 s of looper
        // time and 2 s of wall time. The sleep gives background threads real time, which idling
        // the looper does not.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /* a single-finger tap as the framework's CITGesture touch listeners see it */
    static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up at (1, 1), 50 ms apart, so gesture listeners see a short tap.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static Fragment content(MainActivity activity) {
        return activity.contentFragment;
    }

    /* the visible texts of a view tree, one per line */
    static String visibleTexts(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden or gone view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped. EditText is a TextView, so typed text counts too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
