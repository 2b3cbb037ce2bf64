/*
 * Ties the heartbeat sound to the heart animation: the sound starts looping when the animation
 * starts and stops when it ends. At the end, the heart image fades in and the animation fades out,
 * and the score reveal is chained to the fade-in. All shared state is reached through the
 * heartRepeat chain back to the result screen.
 */
package app.greeting;

import android.animation.Animator;
import android.media.SoundPool;

import com.torvalin.lovetest.Result;

public final class HeartAnimatorListener implements Animator.AnimatorListener {
    public final HeartRepeatRunnable heartRepeat;

    public HeartAnimatorListener(HeartRepeatRunnable heartRepeatRunnable) {
        this.heartRepeat = heartRepeatRunnable;
    }

    @Override 
    public final void onAnimationStart(Animator animator) {
        Result result = heartRepeat.reveal.intro.result;
        SoundPool soundPool = result.soundPool;
        if (soundPool != null) {
            int soundId = result.heartbeatSoundId;
            if (soundId != 0) {
                // A loop value of -1 repeats the sound until it is stopped. The returned stream id
                // is kept so onAnimationEnd can stop it, and a sound id of 0 skips playing.
                result.heartbeatStreamId = soundPool.play(soundId, 1f, 1f, 1, -1, 1f);
            }
        }
    }

    @Override 
    public final void onAnimationEnd(Animator animator) {
        HeartRepeatRunnable heartRepeatRunnable = this.heartRepeat;
        Result result = heartRepeatRunnable.reveal.intro.result;
        SoundPool soundPool = result.soundPool;
        if (soundPool != null) {
            int streamId = result.heartbeatStreamId;
            if (streamId != 0) {
                // SoundPool returns 0 when play fails, so a zero stream id means there is nothing
                // to stop.
                soundPool.stop(streamId);
            }
        }
        // Fade in the heart image, then reveal the score
        heartRepeatRunnable.reveal.intro.heartImage.animate().alpha(1f).setDuration(500).withEndAction(new ScoreRevealRunnable(this)).start();
        // Fade out the heart animation
        heartRepeatRunnable.animation.animate().alpha(0f).setDuration(500).start();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }
}
