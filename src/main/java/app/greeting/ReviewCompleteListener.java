package app.greeting;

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
        Result result = this.host;
        Objects.requireNonNull(result);
        Log.d("InAppRating", "Review flow completed");
        if (!(result.getActivity() == null || result.getActivity().isFinishing() || result.getActivity().isDestroyed())) {
            CITScreen screen = (CITScreen) result.getActivity();
            if (!(screen.isFinishing() || screen.isDestroyed())) {
                SharedPreferences prefs = screen.appRatingPrefs;
                if (prefs == null) {
                    try {
                        prefs = screen.getSharedPreferences("app_rating_prefs", 0);
                        screen.appRatingPrefs = prefs;
                    } catch (Exception e) {
                        Log.e("CITScreen", "Failed to get SharedPreferences", e);
                        return;
                    }
                }
                try {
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
