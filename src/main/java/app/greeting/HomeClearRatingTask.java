/*
 * Runnable that stops any animation running on the RATING view inside the home fragment's root
 * view.
 */
package app.greeting;

import com.torvalin.lovetest.Home;
import com.torvalin.lovetest.R;

public final class HomeClearRatingTask implements Runnable
{
  public final Home home;
  
  public HomeClearRatingTask(final Home home) {
    this.home = home;
  }
  
  @Override
  public final void run() {
    this.home.rootView.findViewById(R.id.RATING).clearAnimation();
  }
}
