/*
 * Runnable that clears the home screen's app-open-ad flag, then navigates to a newly created
 * "question" screen with the "present" option.
 */
package app.greeting;

import com.torvalin.lovetest.Home;

public final class HomeQuestionTask implements Runnable
{
  public final Home home;
  
  public HomeQuestionTask(Home home)
  {
    this.home = home;
  }
  
  @Override
  public final void run()
  {
    home.showAppOpenAd = Boolean.valueOf(false);
    home.navigateToScreenNoBundle("question", home.activity.createFragment("question"), "present", true, false);
  }
}
