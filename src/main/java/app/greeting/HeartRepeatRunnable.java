/*
 * Plays the heart Lottie animation once the heart view has faded in. It attaches a listener built
 * from this runnable, which keeps the reveal runnable so later steps can reach the result screen.
 */
package app.greeting;

import com.airbnb.lottie.LottieAnimationView;

public final class HeartRepeatRunnable implements Runnable {
    public final HeartRevealRunnable reveal;
    public final LottieAnimationView animation;

    public HeartRepeatRunnable(HeartRevealRunnable reveal, LottieAnimationView lottieAnimationView) {
        this.reveal = reveal;
        this.animation = lottieAnimationView;
    }

    @Override
    public final void run() {
        // A repeat count of 2 plays the animation three times in total.
        animation.setRepeatCount(2);
        animation.addAnimatorListener(new HeartAnimatorListener(this));
        animation.playAnimation();
    }
}
