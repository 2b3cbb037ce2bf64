// R8 lambda-group Runnable (target, kind): case 3 runs 7 s after Result's score appears: reveals the result buttons and the other tests.
package actions;

import com.torvalin.lovetest.Result;

import app.greeting.ResultButtonsRevealRunnable;
import app.greeting.ScoreRevealRunnable;

public final class ScoreDelayedAction implements Runnable {
    public final ScoreRevealRunnable target;
    public final int kind;

    public ScoreDelayedAction(ScoreRevealRunnable target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ScoreRevealRunnable scoreReveal = this.target;
        Result result = scoreReveal.heartListener.heartRepeat.reveal.intro.result;
        if (result.rootView == null) {
            return;
        }
        new ResultButtonsRevealRunnable(scoreReveal).run();
    }
}
