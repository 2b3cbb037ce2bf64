/*
 * Swaps the thank-you image for the rating prompt on an Rcresult screen. It sets HIDDEN to "1" on
 * the image and to "0" on the rating text and both buttons. It then reveals and plays the
 * animation view and clears any animation on the rating view.
 */
package app.greeting;

import android.view.View;

import com.torvalin.lovetest.R;
import com.torvalin.lovetest.Rcresult;

import app.common.UiConstants;

public final class RatingRevealTask implements Runnable {
    public final Rcresult host;

    public final void run() {
        this.host.updateControlValue(R.id.ThankYouImage, UiConstants.ViewProperty.HIDDEN, "1");
        this.host.updateControlValue(R.id.RatingText, UiConstants.ViewProperty.HIDDEN, "0");
        this.host.updateControlValue(R.id.GoToPlayStore, UiConstants.ViewProperty.HIDDEN, "0");
        this.host.updateControlValue(R.id.Later, UiConstants.ViewProperty.HIDDEN, "0");
        this.host.rootView.findViewById(R.id.animation_view5).setVisibility(View.VISIBLE);
        // The found view is stored on the host, so the host keeps a reference to the playing
        // animation.
        this.host.lottie = this.host.rootView.findViewById(R.id.animation_view5);
        this.host.lottie.playAnimation();
        this.host.rootView.findViewById(R.id.RATING).clearAnimation();
    }

    public RatingRevealTask(Rcresult rcresult) {
        this.host = rcresult;
    }
}
