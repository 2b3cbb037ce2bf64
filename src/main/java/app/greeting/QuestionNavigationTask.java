/*
 * Runnable that, when run, presents the "question" screen on the given HomeQuestion using a
 * fragment the activity creates for that name.
 */
package app.greeting;

import com.torvalin.lovetest.HomeQuestion;

public final class QuestionNavigationTask implements Runnable
{
  public final HomeQuestion question;
  
  public QuestionNavigationTask(HomeQuestion question)
  {
    this.question = question;
  }
  
  @Override
  public final void run()
  {
    question.navigateToScreenNoBundle("question", question.activity.createFragment("question"), "present", true, false);
  }
}
