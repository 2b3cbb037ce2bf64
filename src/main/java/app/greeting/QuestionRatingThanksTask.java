/*
 * Updates a Question's rating controls when run: ThankYouImage gets HIDDEN "1" and RatingText,
 * GoToPlayStore and Later get HIDDEN "0". It then shows animation_view5 and starts its animation.
 */
package app.greeting;

import android.view.View;

import com.torvalin.lovetest.Question;
import com.torvalin.lovetest.R;

import app.common.UiConstants;

public final class QuestionRatingThanksTask implements Runnable
{
  public final Question question;
  
  public QuestionRatingThanksTask(Question question)
  {
    this.question = question;
  }
  
  @Override
  public final void run()
  {
    question.updateControlValue(R.id.ThankYouImage, UiConstants.ViewProperty.HIDDEN, "1");
    
    question.updateControlValue(R.id.RatingText, UiConstants.ViewProperty.HIDDEN, "0");
    
    question.updateControlValue(R.id.GoToPlayStore, UiConstants.ViewProperty.HIDDEN, "0");
    
    question.updateControlValue(R.id.Later, UiConstants.ViewProperty.HIDDEN, "0");
    
    question.rootView.findViewById(R.id.animation_view5).setVisibility(View.VISIBLE);
    
    // The view is stored in the Question's animationView field before playing, so the Question
    // holds a reference to the running animation.
    question.animationView = question.rootView.findViewById(R.id.animation_view5);
    question.animationView.playAnimation();
  }
}
