package app.monetization;

import android.util.Log;

import com.teldavo.citapp.CITScreen;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ReviewPreloadListener implements OnCompleteListener {
    public final CITScreen screen;

    public ReviewPreloadListener(CITScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onComplete(Task task) {
        CITScreen screen;
        if (task.isSuccessful()) {
            o5.b_2 reviewInfo = (o5.b_2) task.getResult();
            screen = this.screen;
            screen.inAppReviewHelper = reviewInfo;
            Log.d("InAppRating", "Review info preloaded successfully");
            return;
        }
        Log.e("InAppRating", "Error preloading review info", task.getException());
    }
}
