/*
 * Updates a Home's rating controls when run: ThankYouImage gets HIDDEN "1" and RatingText,
 * GoToPlayStore and Later get HIDDEN "0". It then shows animation_view5, plays it and clears the
 * RATING view's animation.
 */
package app.greeting;

import android.view.View;

import com.torvalin.lovetest.Home;
import com.torvalin.lovetest.R;

import app.common.UiConstants;

public final class ShowRatingThanksHomeTask implements Runnable
{
  public final Home home;
  
  public ShowRatingThanksHomeTask(Home home)
  {
    this.home = home;
  }
  
  @Override
  public final void run()
  {
    home.updateControlValue(R.id.ThankYouImage, UiConstants.ViewProperty.HIDDEN, "1");
    
    home.updateControlValue(R.id.RatingText, UiConstants.ViewProperty.HIDDEN, "0");
    
    home.updateControlValue(R.id.GoToPlayStore, UiConstants.ViewProperty.HIDDEN, "0");
    
    home.updateControlValue(R.id.Later, UiConstants.ViewProperty.HIDDEN, "0");
    
    home.rootView.findViewById(R.id.animation_view5).setVisibility(View.VISIBLE);
    
    // Playing goes through the Home's animationView field, so the view is stored there first.
    home.animationView = home.rootView.findViewById(R.id.animation_view5);
    
    home.animationView.playAnimation();
    
    home.rootView.findViewById(R.id.RATING).clearAnimation();
  }
}
