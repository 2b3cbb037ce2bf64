package app.greeting;

import android.widget.ImageView;
import android.widget.TextView;

import com.torvalin.lovetest.Result;

public final class ResultIntro implements Runnable {
    public final Result result;
    public final TextView titleText;
    public final ImageView backgroundImage;
    public final ImageView overlayImage;
    public final TextView subtitleText;

    public ResultIntro(Result result, TextView titleText, ImageView backgroundImage, ImageView overlayImage, TextView subtitleText) {
        this.result = result;
        this.titleText = titleText;
        this.backgroundImage = backgroundImage;
        this.overlayImage = overlayImage;
        this.subtitleText = subtitleText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        titleText.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500).withEndAction(new HeartRevealRunnable(this)).start();
        subtitleText.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500).start();
    }
}
