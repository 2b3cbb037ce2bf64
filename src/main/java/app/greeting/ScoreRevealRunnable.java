/*
 * Runs once the heart image has faded in and drives the score reveal. It hides one text and plays
 * confetti that hides itself when done, and it starts a looping countdown sound. It then counts
 * the score text up from 0 over 2500 ms and schedules four later steps on a handler from the
 * result screen. Everything is reached through the listener chain back to ResultIntro.
 */
package app.greeting;

import android.animation.ValueAnimator;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.torvalin.lovetest.R;
import com.torvalin.lovetest.Result;

import actions.ConfettiDelayedAction;
import actions.ScoreDelayedAction;
import effects.HeartDelayedAction;

public final class ScoreRevealRunnable implements Runnable {
    public final HeartAnimatorListener heartListener;

    public ScoreRevealRunnable(HeartAnimatorListener heartListener) {
        this.heartListener = heartListener;
    }

    @Override
    public final void run() {
        Result result = heartListener.heartRepeat.reveal.intro.result;
        TextView scoreText2 = result.rootView.findViewById(R.id.textViewScore);
        result.rootView.findViewById(R.id.textView8).setVisibility(View.GONE);
        LottieAnimationView confettiView = result.rootView.findViewById(R.id.animation_view_confetti);
        confettiView.setVisibility(View.VISIBLE);
        // ConfettiEndListener sets this view to GONE when its animation ends.
        confettiView.addAnimatorListener(new ConfettiEndListener(confettiView));
        confettiView.playAnimation();
        SoundPool soundPool = result.soundPool;
        if (soundPool != null) {
            int soundId = result.countdownSoundId;
            if (soundId != 0) {
                int streamId = soundPool.play(soundId, 1f, 1f, 1, -1, 1f);
                if (streamId != 0) {
                    // The stream id is recorded only when play succeeds, since SoundPool returns 0
                    // on failure. The loop value -1 keeps the sound playing until it is stopped.
                    result.countdownStreamId = streamId;
                } else {
                    Log.w("Sound", "Failed to play countdown sound.");
                }
            }
        }
        ResultIntro intro = heartListener.heartRepeat.reveal.intro;
        int score = intro.result.score;
        ImageView ribbon = intro.ribbon;
        com.applovin.impl.adview.ScoreRevealEndRunnable revealAction = new com.applovin.impl.adview.ScoreRevealEndRunnable(this, ribbon, 2);
        scoreText2.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, score);
        valueAnimator.setDuration(2500);
        valueAnimator.addUpdateListener(new ScoreUpdateListener(scoreText2));
        // The runnable built with the ribbon runs only after the count has reached the score.
        valueAnimator.addListener(new RunnableAnimatorListener(revealAction));
        valueAnimator.start();
        Handler scoreSequenceHandler;
        scoreSequenceHandler = intro.result.createTrackedHandler();
        // Delays count from this run, not from the end of the count. With the 2500 ms count, the
        // first step fires about 1.5 s after the final score shows, and the others follow at 4.5,
        // 7 and 15 s.
        scoreSequenceHandler.postDelayed(new HeartDelayedAction(this, 11), 4000);
        scoreSequenceHandler.postDelayed(new ConfettiDelayedAction(this, 11), 4500);
        scoreSequenceHandler.postDelayed(new ScoreDelayedAction(this, 3), 7000);
        scoreSequenceHandler.postDelayed(new com.applovin.impl.sdk.RatingPromptRunnable(this, 1), 15000);
    }
}
