/*
 * Hides a confetti Lottie view once its animation finishes, so the effect leaves nothing on
 * screen. Only the end callback does any work; the start, cancel and repeat callbacks are empty.
 */
package app.greeting;

import android.animation.Animator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public final class ConfettiEndListener implements Animator.AnimatorListener {
    public final LottieAnimationView animationView;

    public ConfettiEndListener(LottieAnimationView lottieAnimationView) {
        this.animationView = lottieAnimationView;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Cancelling stops any further playback before the view is hidden. GONE, unlike INVISIBLE,
        // also gives up the view's space in the layout.
        this.animationView.cancelAnimation();
        this.animationView.setVisibility(View.GONE);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }
}
