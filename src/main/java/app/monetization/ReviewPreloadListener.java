/*
 * Stores a preloaded in-app review ReviewInfo on the screen when the request succeeds. On failure
 * it only logs and leaves screen.reviewInfo as it was.
 */
package app.monetization;

import android.util.Log;

import com.teldavo.citapp.CITScreen;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

public final class ReviewPreloadListener implements OnCompleteListener {
    public final CITScreen screen;

    public ReviewPreloadListener(CITScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            // The raw Task result is cast, so a result that is not a ReviewInfo would throw
            // ClassCastException.
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            this.screen.reviewInfo = reviewInfo;
            Log.d("InAppRating", "Review info preloaded successfully");
            return;
        }
        Log.e("InAppRating", "Error preloading review info", task.getException());
    }
}
