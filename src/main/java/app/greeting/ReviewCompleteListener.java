/*
 * Handles the end of an in-app review task by setting "rating_shown" in the activity's
 * "app_rating_prefs" SharedPreferences. It does this whether or not the task succeeded. Before
 * casting to CITScreen, the host's activity is checked for null, finishing or destroyed. The
 * preferences are fetched lazily and cached on the screen for later calls.
 */
package app.greeting;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.teldavo.citapp.CITScreen;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.torvalin.lovetest.Result;

import java.util.Objects;

public final class ReviewCompleteListener implements OnCompleteListener {
    public final Result host;

    public final void onComplete(Task task) {
        Objects.requireNonNull(this.host);
        Log.d("InAppRating", "Review flow completed");
        // When the activity is gone, nothing is recorded and the method returns without a log.
        if (!(this.host.getActivity() == null || this.host.getActivity().isFinishing() || this.host.getActivity().isDestroyed())) {
            CITScreen screen = (CITScreen) this.host.getActivity();
            if (!(screen.isFinishing() || screen.isDestroyed())) {
                SharedPreferences prefs = screen.appRatingPrefs;
                if (prefs == null) {
                    try {
                        prefs = screen.getSharedPreferences("app_rating_prefs", Context.MODE_PRIVATE);
                        screen.appRatingPrefs = prefs;
                    } catch (Exception e) {
                        Log.e("CITScreen", "Failed to get SharedPreferences", e);
                        // Without preferences the flag cannot be stored, so the method stops here.
                        return;
                    }
                }
                try {
                    // apply() writes asynchronously. A failure here is logged and swallowed, so
                    // the review flow never sees it.
                    prefs.edit().putBoolean("rating_shown", true).apply();
                } catch (Exception e2) {
                    Log.e("CITScreen", "Failed to mark rating as shown", e2);
                }
            }
        }
    }

    public ReviewCompleteListener(Result result) {
        this.host = result;
    }
}
