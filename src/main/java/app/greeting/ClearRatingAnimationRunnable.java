/*
 * Stops any running animation on the rating view inside the result screen's root view.
 */
package app.greeting;

import com.torvalin.lovetest.R;
import com.torvalin.lovetest.Result;

public final class ClearRatingAnimationRunnable implements Runnable {
    public final Result result;

    public ClearRatingAnimationRunnable(Result result) {
        this.result = result;
    }

    @Override 
    public final void run() {
        this.result.rootView.findViewById(R.id.RATING).clearAnimation();
    }
}
