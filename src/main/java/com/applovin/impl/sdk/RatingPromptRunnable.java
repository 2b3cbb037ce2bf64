// R8 lambda-group Runnable (target, kind): case 1 runs 15 s after Result's score appears: slides in the rate-the-app prompt (Feedback) unless the app was already rated; its animation is cleared 750 ms later (ViewActionRunner case 10).
package com.applovin.impl.sdk;

import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.activity.ViewActionRunner;

import com.torvalin.lovetest.R;
import com.torvalin.lovetest.Result;

import app.common.UiConstants;
import app.greeting.ScoreRevealRunnable;

public final class RatingPromptRunnable implements Runnable {
    public final ScoreRevealRunnable target;
    public final int kind;

    public RatingPromptRunnable(ScoreRevealRunnable target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Result result = this.target.heartListener.heartRepeat.reveal.intro.result;
        if (result.rootView == null || result.getActivity() == null) {
            return;
        }
        if (result.getStringValue(UiConstants.ParamSource.SESSION, "apprating").equalsIgnoreCase("1")) {
            return;
        }
        View feedback = result.rootView.findViewById(R.id.Feedback);
        TranslateAnimation feedbackAnimation = new TranslateAnimation(0, 0, result.rootView.getHeight(), 0);
        feedbackAnimation.setDuration(500);
        feedbackAnimation.setFillAfter(true);
        result.updateControlValue(R.id.Feedback, UiConstants.ViewProperty.HIDDEN, "0");
        result.updateControlValue(R.id.IMAGE_VIEW25, UiConstants.ViewProperty.HIDDEN, "0");
        feedback.startAnimation(feedbackAnimation);
        Handler handler = result.createTrackedHandler();
        handler.postDelayed(new ViewActionRunner(result, 10), 750);
    }
}
