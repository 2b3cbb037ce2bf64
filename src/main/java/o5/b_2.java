package o5;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

// Stand-in for Play In-App Review's ReviewInfo (com.google.android.play:review is not served here): no review is ever available.
public final class b_2 {

    private b_2() {
    }

    /* The review-flow request: answers "no review" (a failed task), as on a device without the Play Store. */
    public static Task<b_2> requestReviewFlow(Context context) {
        return Tasks.forException(new UnsupportedOperationException("In-app review is not available"));
    }
}
