/*
 * Update listener that shows the first n characters of a fixed text, where n is the animator's
 * current int value.
 */
package app.greeting;

import android.animation.ValueAnimator;
import android.widget.TextView;

public final class TypewriterUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final String fullText;
    public final TextView textView;

    public TypewriterUpdateListener(String fullText, TextView textView) {
        this.fullText = fullText;
        this.textView = textView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must come from ofInt, with values from 0 to the text length. For example,
        // with Hello at half time the value is 2, and the view shows He.
        textView.setText(fullText.substring(0, (Integer) valueAnimator.getAnimatedValue()));
    }
}
