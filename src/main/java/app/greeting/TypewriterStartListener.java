/*
 * Starts a typewriter effect once a text view has been laid out. It fixes the view's left position
 * with a start margin and makes the view visible. It then animates the number of shown characters
 * from 0 to the full length over 2500 ms through TypewriterUpdateListener.
 */
package app.greeting;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TypewriterStartListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TextView textView;
    public final String fullText;

    public TypewriterStartListener(TextView textView, String fullText) {
        this.textView = textView;
        this.fullText = fullText;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Log.d("fullText", "1");
        // The listener is removed first, so later layout passes, including the one triggered by
        // setLayoutParams below, do not restart the effect.
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int startX = (int) textView.getX();
        Log.d("fullText", "1 " + startX);
        // Pin the text to its current position before typing it out
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        // The X read after layout, truncated to whole pixels, becomes the start margin against the
        // parent, so the left edge stays put as the text grows.
        layoutParams.setMarginStart(startX);
        textView.setLayoutParams(layoutParams);
        textView.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, fullText.length());
        animator.setDuration(2500);
        animator.addUpdateListener(new TypewriterUpdateListener(fullText, textView));
        animator.start();
    }
}
