package app.greeting;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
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
        Result result = this.result;
        result.updateControlValue(R.id.ThankYouImage, UiConstants.ViewProperty.HIDDEN, "1");
        Result result2 = this.result;
        result2.updateControlValue(R.id.RatingText, UiConstants.ViewProperty.HIDDEN, "0");
        Result result3 = this.result;
        result3.updateControlValue(R.id.GoToPlayStore, UiConstants.ViewProperty.HIDDEN, "0");
        Result result4 = this.result;
        result4.updateControlValue(R.id.Later, UiConstants.ViewProperty.HIDDEN, "0");
        this.result.rootView.findViewById(R.id.animation_view5).setVisibility(View.VISIBLE);
        Result result5 = this.result;
        result5.lottieAnimation = (LottieAnimationView) result5.rootView.findViewById(R.id.animation_view5);
        this.result.lottieAnimation.playAnimation();
        this.result.rootView.findViewById(R.id.RATING).clearAnimation();
    }
}
