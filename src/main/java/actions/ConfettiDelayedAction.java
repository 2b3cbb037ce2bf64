// R8 lambda-group Runnable (target, kind): case 11 runs 4.5 s after Result's score appears: plays the confetti once more (the ConfettiEndListener set by ScoreRevealRunnable hides it at the end).
package actions;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.torvalin.lovetest.R;
import com.torvalin.lovetest.Result;

import app.greeting.ScoreRevealRunnable;

public final class ConfettiDelayedAction implements Runnable {
    public final ScoreRevealRunnable target;
    public final int kind;

    public ConfettiDelayedAction(ScoreRevealRunnable target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Result result = this.target.heartListener.heartRepeat.reveal.intro.result;
        if (result.rootView == null) {
            return;
        }
        LottieAnimationView confettiView = result.rootView.findViewById(R.id.animation_view_confetti);
        confettiView.setVisibility(View.VISIBLE);
        confettiView.playAnimation();
    }
}
