/*
 * Animator listener that shows the first n characters of text, n being the animator's Integer
 * value, so the animator must produce integers from 0 to text.length().
 */
package app.greeting;

import android.animation.ValueAnimator;
import android.widget.TextView;

public final class ReverseTypewriterListener implements ValueAnimator.AnimatorUpdateListener
{
  public final String text;
  public final TextView textView;
  
  public ReverseTypewriterListener(String text, TextView textView)
  {
    this.text = text;
    this.textView = textView;
  }
  
  @Override
  public final void onAnimationUpdate(ValueAnimator animator)
  {
    textView.setText(text.substring(0, ((Integer)animator.getAnimatedValue()).intValue()));
  }
}
