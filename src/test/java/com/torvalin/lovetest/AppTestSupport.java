package com.torvalin.lovetest;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.WorkManager;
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

    static MainActivity start(boolean returningUser) {
        // on a device the manifest's androidx.startup provider starts WorkManager; Robolectric starts no providers
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setExecutor(Runnable::run).build());
        if (returningUser) {
            CITCoreActivity.setConfigValue(RuntimeEnvironment.getApplication(), "language", "EN", false);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(Duration.ofSeconds(4));
        return activity;
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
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
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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
