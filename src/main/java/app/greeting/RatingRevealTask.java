package app.greeting;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.torvalin.lovetest.R;
import com.torvalin.lovetest.Rcresult;

import app.common.UiConstants;

public final class RatingRevealTask implements Runnable {
    public final Rcresult host;

    public final void run() {
        Rcresult rcresult = this.host;
        UiConstants.ViewProperty viewProperty = UiConstants.ViewProperty.HIDDEN;
        rcresult.updateControlValue(R.id.ThankYouImage, viewProperty, "1");
        this.host.updateControlValue(R.id.RatingText, viewProperty, "0");
        this.host.updateControlValue(R.id.GoToPlayStore, viewProperty, "0");
        this.host.updateControlValue(R.id.Later, viewProperty, "0");
        this.host.rootView.findViewById(R.id.animation_view5).setVisibility(View.VISIBLE);
        Rcresult rcresult2 = this.host;
        rcresult2.lottie = (LottieAnimationView) rcresult2.rootView.findViewById(R.id.animation_view5);
        this.host.lottie.playAnimation();
        this.host.rootView.findViewById(R.id.RATING).clearAnimation();
    }

    public RatingRevealTask(Rcresult rcresult) {
        this.host = rcresult;
    }
}
