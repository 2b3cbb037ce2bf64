/*
 * Writes each animated integer value into a TextView as decimal text.
 */
package app.greeting;

import android.animation.ValueAnimator;
import android.widget.TextView;

public final class ScoreUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView valueView;

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Needs Integer animated values, as ValueAnimator.ofInt gives; any other type fails the
        // cast.
        this.valueView.setText(String.valueOf(((Integer) valueAnimator.getAnimatedValue()).intValue()));
    }

    public ScoreUpdateListener(TextView textView) {
        this.valueView = textView;
    }
}
