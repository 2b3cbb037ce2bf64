// R8 lambda-group Runnable (target, view, kind): case 2 runs when Result's score count-up ends: stops the looping countdown sound, plays the result sound and pulses the ribbon.
package com.applovin.impl.adview;

import android.media.SoundPool;
import android.widget.ImageView;

import com.torvalin.lovetest.Result;

import app.greeting.ScoreRevealRunnable;

public final class ScoreRevealEndRunnable implements Runnable {
    public final ScoreRevealRunnable target;
    public final ImageView view;
    public final int kind;

    public ScoreRevealEndRunnable(ScoreRevealRunnable target, ImageView view, int kind) {
        this.target = target;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Result result = this.target.heartListener.heartRepeat.reveal.intro.result;
        SoundPool soundPool = result.soundPool;
        if (soundPool != null) {
            if (result.countdownStreamId != 0) {
                soundPool.stop(result.countdownStreamId);
                result.countdownStreamId = 0;
            }
            if (result.resultSoundId != 0) {
                soundPool.play(result.resultSoundId, 1f, 1f, 1, 0, 1f);
            }
        }
        final ImageView ribbon = this.view;
        ribbon.animate().scaleX(1.15f).scaleY(1.15f).setDuration(250).withEndAction(new Runnable() {
            @Override
            public void run() {
                ribbon.animate().scaleX(1f).scaleY(1f).setDuration(250).start();
            }
        }).start();
    }
}
