/*
 * First step of the result reveal: scales both name labels to full size over 500 ms. When the
 * your-name label finishes, it hands itself to HeartRevealRunnable. Its fields are the context
 * that later steps reach back through, as in heartRepeat.reveal.intro.
 */
package app.greeting;

import android.widget.ImageView;
import android.widget.TextView;

import com.torvalin.lovetest.Result;

public final class ResultIntro implements Runnable {
    public final Result result;
    public final TextView yourNameLabel;
    public final ImageView heartImage;
    public final ImageView ribbon;
    public final TextView friendNameLabel;

    public ResultIntro(Result result, TextView yourNameLabel, ImageView heartImage, ImageView ribbon, TextView friendNameLabel) {
        this.result = result;
        this.yourNameLabel = yourNameLabel;
        this.heartImage = heartImage;
        this.ribbon = ribbon;
        this.friendNameLabel = friendNameLabel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        yourNameLabel.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500).withEndAction(new HeartRevealRunnable(this)).start();
        // This label has no end action, so the chain follows the your-name label alone; both run
        // for the same 500 ms.
        friendNameLabel.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500).start();
    }
}
