/*
 * Switches the rating area to its finished state. Through the result screen it sets the hidden
 * property of the thank-you image to 1 and of the rating text and both buttons to 0. It then shows
 * and plays the Lottie view and clears any view animation left on the rating container.
 */
package app.greeting;

import android.view.View;

import com.torvalin.lovetest.R;
import com.torvalin.lovetest.Result;

import app.common.UiConstants;

public final class RatingCompleteAltRunnable implements Runnable {
    public final Result result;

    public RatingCompleteAltRunnable(Result result) {
        this.result = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.result.updateControlValue(R.id.ThankYouImage, UiConstants.ViewProperty.HIDDEN, "1");
        this.result.updateControlValue(R.id.RatingText, UiConstants.ViewProperty.HIDDEN, "0");
        this.result.updateControlValue(R.id.GoToPlayStore, UiConstants.ViewProperty.HIDDEN, "0");
        this.result.updateControlValue(R.id.Later, UiConstants.ViewProperty.HIDDEN, "0");
        this.result.rootView.findViewById(R.id.animation_view5).setVisibility(View.VISIBLE);
        // The played view is kept in the screen's lottieAnimation field; RatingCompleteRunnable
        // stores the same view in popupAnimation instead.
        this.result.lottieAnimation = this.result.rootView.findViewById(R.id.animation_view5);
        this.result.lottieAnimation.playAnimation();
        this.result.rootView.findViewById(R.id.RATING).clearAnimation();
    }
}
