/*
 * When the entry Lottie animation ends, stops it, hides the entry animation layout, shows an
 * interstitial ad tagged "Entry" if the home fragment still has a host activity, and then posts a
 * follow-up task to run 200 ms later. The other three callbacks do nothing.
 */
package app.greeting;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.teldavo.citapp.CITScreen;
import com.torvalin.lovetest.Home;
import com.torvalin.lovetest.R;

public final class EntryAnimationListener implements Animator.AnimatorListener
{
  public final Home home;
  public final LottieAnimationView animationView;
  
  public EntryAnimationListener(Home home, LottieAnimationView animationView)
  {
    this.home = home;
    this.animationView = animationView;
  }
  
  @Override
  public final void onAnimationCancel(Animator animator) {}
  
  @Override
  public final void onAnimationEnd(Animator animator)
  {
    animationView.cancelAnimation();
    home.rootView.findViewById(R.id.entryAnimationLayout).setVisibility(View.GONE);
    // getActivity() returns null once the fragment is detached, so the cast and the ad call are
    // skipped in that case.
    if (home.getActivity() != null) {
      ((CITScreen)home.getActivity()).showInterstitialAd("Entry");
    }
    new Handler().postDelayed(new androidx.activity.TaskRunnable(this, 9), 200L);
  }
  
  @Override
  public final void onAnimationRepeat(Animator animator) {}
  
  @Override
  public final void onAnimationStart(Animator animator) {}
}
