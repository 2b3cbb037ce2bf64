/*
 * Branches on the session's "quiz_type", compared ignoring case. "Quiz" presents the "question"
 * screen, while "Compatibility" and "Friendship" each turn the two session names into a mark, save
 * it as "marks" and present the "result" screen. Any other value does nothing.
 */
package app.greeting;

import android.util.Log;

import com.teldavo.screennavigation.CITCoreActivity;
import com.torvalin.lovetest.HomeQuestion;

import java.util.Random;

import app.common.UiConstants;

public final class QuizResultTask implements Runnable
{
  public final HomeQuestion question;
  
  public QuizResultTask(HomeQuestion question)
  {
    this.question = question;
  }
  
  @Override
  public final void run()
  {
    UiConstants.ParamSource source = UiConstants.ParamSource.SESSION;
    if (question.getStringValue(source, "quiz_type").equalsIgnoreCase("Quiz")) {
      question.navigateToScreenNoBundle("question", question.activity.createFragment("question"), "present", true, false);
    }
    if (question.getStringValue(source, "quiz_type").equalsIgnoreCase("Compatibility"))
    {
      String names = question.getStringValue(source, "yourname") + question.getStringValue(source, "friendname");
      int sum = 0;
      for (int index = 0; index < names.length(); index++) {
        sum += names.charAt(index);
      }
      int base = sum % 100;
      if (base <= 50) {
        // Folding values of 50 or less keeps base in 50..100: a sum of 560 gives 60, which stays,
        // and 530 gives 30, which becomes 70.
        base = 100 - base;
      }
      Log.d("Score", String.valueOf(base));
      // Random score between the name-based value and 100
      int score = new Random().nextInt(100 - base + 1) + base;
      
      Log.d("Score", String.valueOf(score));
      CITCoreActivity.setConfigValue(question.activity, "marks", String.valueOf(score), true);
      
      question.navigateToScreenNoBundle("result", question.activity.createFragment("result"), "present", true, false);
    }
    if (question.getStringValue(source, "quiz_type").equalsIgnoreCase("Friendship"))
    {
      String names = question.getStringValue(source, "yourname") + question.getStringValue(source, "friendname");
      int sum = 0;
      for (int index = 0; index < names.length(); index++) {
        // Each character adds its code plus 3, so "Ann" + "Bob" gives 560 + 6 * 3 = 578, and 578 %
        // 100 = 78, stored as 78. A value of 50 or less is stored as 100 minus it.
        sum = names.charAt(index) + sum + 3;
      }
      int score = sum % 100;
      CITCoreActivity.setConfigValue(question.activity, "marks", String.valueOf(score <= 50 ? 100 - score : score), true);
      question.navigateToScreenNoBundle("result", question.activity.createFragment("result"), "present", true, false);
    }
  }
}
