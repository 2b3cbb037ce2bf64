/*
 * Reveals text character by character by cutting it to the animator's current integer value on
 * every frame.
 */
package app.greeting;

import android.animation.ValueAnimator;
import android.widget.TextView;

public final class TypewriterListener implements ValueAnimator.AnimatorUpdateListener
{
  public final TextView textView;
  public final String text;
  
  public TypewriterListener(TextView textView, String text)
  {
    this.textView = textView;
    this.text = text;
  }
  
  @Override
  public final void onAnimationUpdate(ValueAnimator animator)
  {
    // The animated value must be an Integer from 0 to text.length(), or substring throws; a value
    // of 3 on "Hello" shows "Hel".
    textView.setText(text.substring(0, ((Integer)animator.getAnimatedValue()).intValue()));
  }
}
