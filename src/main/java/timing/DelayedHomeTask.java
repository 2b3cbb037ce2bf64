// R8 lambda-group Runnable (target, kind): case 7 is Home's intro step 3 s in: fades in the "check love" button (BUTTON5) and its animation.
package timing;

import android.view.View;
import android.widget.Button;

import com.airbnb.lottie.LottieAnimationView;
import com.torvalin.lovetest.Home;
import com.torvalin.lovetest.R;

public final class DelayedHomeTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedHomeTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Home home = (Home) this.target;
        if (home.rootView == null) {
            return;
        }
        Button button = (Button) home.rootView.findViewById(R.id.BUTTON5);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) home.rootView.findViewById(R.id.animation_view4);
        button.setAlpha(0.0f);
        button.setVisibility(View.VISIBLE);
        button.animate().alpha(1.0f).setDuration(500L).start();
        lottieAnimationView.setAlpha(0.0f);
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.animate().alpha(1.0f).setDuration(500L).start();
    }
}
