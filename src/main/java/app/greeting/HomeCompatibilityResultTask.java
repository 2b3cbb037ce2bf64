/*
 * Run as a task on a Home, it sets "quiz_type" to "Primary" and derives a compatibility mark from
 * the session's "yourname" and "friendname". It saves the mark as the "marks" config value, then
 * presents the "result" screen.
 */
package app.greeting;

import android.util.Log;

import com.teldavo.screennavigation.CITCoreActivity;
import com.torvalin.lovetest.Home;

import app.common.UiConstants;

public final class HomeCompatibilityResultTask implements Runnable
{
  public final Home home;
  
  public HomeCompatibilityResultTask(Home home)
  {
    this.home = home;
  }
  
  @Override
  public final void run()
  {
    CITCoreActivity.setConfigValue(home.activity, "quiz_type", "Primary", true);
    
    UiConstants.ParamSource source = UiConstants.ParamSource.SESSION;
    String names = home.getStringValue(source, "yourname") + home.getStringValue(source, "friendname");
    // Score is the character sum of both names, kept above 35
    int sum = 0;
    for (int index = 0; index < names.length(); index++)
    {
      char ch = names.charAt(index);
      Log.d("Score", String.valueOf(ch));
      sum += ch;
      Log.d("Score", String.valueOf(sum));
    }
    int score = sum % 100;
    // Worked example: "Ann" + "Bob" sums to 285 + 275 = 560, and 560 % 100 = 60, stored as 60. A
    // sum of 530 gives 30, stored as 70, and empty names give 0, stored as 100.
    CITCoreActivity.setConfigValue(home.activity, "marks", String.valueOf(score <= 35 ? 100 - score : score), true);
    
    home.showAppOpenAd = Boolean.valueOf(false);
    
    home.navigateToScreenNoBundle("result", home.activity.createFragment("result"), "present", true, false);
  }
}
