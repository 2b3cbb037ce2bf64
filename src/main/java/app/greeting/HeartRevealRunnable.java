/*
 * Fades in the heart Lottie view on the result screen by animating it from transparent to opaque
 * over 500 ms after a 500 ms delay. When the fade ends, it hands the view to HeartRepeatRunnable
 * to play. One second after this runs, it also posts a TaskRunnable carrying this runnable and 10,
 * on a handler obtained from the result.
 */
package app.greeting;

import android.os.Handler;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.torvalin.lovetest.R;

public final class HeartRevealRunnable implements Runnable {

    public final ResultIntro intro;

    public HeartRevealRunnable(ResultIntro intro) {
        this.intro = intro;
    }

    @Override
    public final void run() {
        LottieAnimationView animationView = this.intro.result.rootView.findViewById(R.id.animation_view_heart);
        // Alpha is zeroed before the view is made visible, so the view appears through the fade
        // rather than at full opacity.
        animationView.setAlpha(0f);
        animationView.animate().alpha(1f).setDuration(500).setStartDelay(500).withEndAction(new HeartRepeatRunnable(this, animationView)).start();
        animationView.setVisibility(View.VISIBLE);
        Handler postDelayedHandler = this.intro.result.createTrackedHandler();
        postDelayedHandler.postDelayed(new androidx.activity.TaskRunnable(this, 10), 1000);
    }
}
