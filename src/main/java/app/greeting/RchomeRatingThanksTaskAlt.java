/*
 * Updates an Rchome's rating controls when run: ThankYouImage gets HIDDEN "1" and RatingText,
 * GoToPlayStore and Later get HIDDEN "0". animation_view5 is then shown and played through the
 * animationView field.
 */
package app.greeting;

import android.view.View;

import com.torvalin.lovetest.R;
import com.torvalin.lovetest.Rchome;

import app.common.UiConstants;

public final class RchomeRatingThanksTaskAlt implements Runnable
{
  public final Rchome rchome;
  
  public RchomeRatingThanksTaskAlt(Rchome rchome)
  {
    this.rchome = rchome;
  }
  
  @Override
  public final void run()
  {
    rchome.updateControlValue(R.id.ThankYouImage, UiConstants.ViewProperty.HIDDEN, "1");
    
    rchome.updateControlValue(R.id.RatingText, UiConstants.ViewProperty.HIDDEN, "0");
    
    rchome.updateControlValue(R.id.GoToPlayStore, UiConstants.ViewProperty.HIDDEN, "0");
    
    rchome.updateControlValue(R.id.Later, UiConstants.ViewProperty.HIDDEN, "0");
    
    rchome.rootView.findViewById(R.id.animation_view5).setVisibility(View.VISIBLE);
    
    rchome.animationView = rchome.rootView.findViewById(R.id.animation_view5);
    
    rchome.animationView.playAnimation();
    
    // Last step: any animation running on the RATING view is cleared.
    rchome.rootView.findViewById(R.id.RATING).clearAnimation();
  }
}
