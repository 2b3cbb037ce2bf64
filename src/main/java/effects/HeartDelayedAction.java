// R8 lambda-group Runnable (target, kind): case 11 runs 4 s after Result's score appears: one heartbeat pulse of the big heart behind the score.
package effects;

import android.view.View;

import com.torvalin.lovetest.R;
import com.torvalin.lovetest.Result;

import app.greeting.ScoreRevealRunnable;

public final class HeartDelayedAction implements Runnable {
    public final ScoreRevealRunnable target;
    public final int kind;

    public HeartDelayedAction(ScoreRevealRunnable target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Result result = this.target.heartListener.heartRepeat.reveal.intro.result;
        // The Result view can be gone by the time the delayed pulse runs; then nothing animates.
        if (result.rootView == null) {
            return;
        }
        final View heart = result.rootView.findViewById(R.id.imageViewHeart);
        // Grows to 110% over 300 ms, then the end action shrinks it back to 100% over 300 ms: one
        // 600 ms beat.
        heart.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                heart.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
            }
        }).start();
    }
}
