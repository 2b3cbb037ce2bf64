/*
 * Runs a view action on a stored target, picked by kind: 9 fades in a button and a Lottie view on
 * Home's root view, and 10 stops the Feedback view's animation on a Result; other kinds do
 * nothing.
 */
package androidx.activity;

import android.view.View;
import android.widget.Button;

import com.airbnb.lottie.LottieAnimationView;
import com.torvalin.lovetest.Home;
import com.torvalin.lovetest.R;
import com.torvalin.lovetest.Result;

public final class ViewActionRunner implements Runnable {
    public final int kind;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 9:
                Home home = (Home) this.target;
                Button button = home.rootView.findViewById(R.id.BUTTON5);
                LottieAnimationView lottieAnimationView = home.rootView.findViewById(R.id.animation_view4);
                // Alpha is zeroed before the view becomes visible so it never flashes at full
                // opacity before the 500 ms fade to 1.0.
                button.setAlpha(0.0f);
                button.setVisibility(View.VISIBLE);
                button.animate().alpha(1.0f).setDuration(500L).start();
                lottieAnimationView.setAlpha(0.0f);
                lottieAnimationView.setVisibility(View.VISIBLE);
                lottieAnimationView.animate().alpha(1.0f).setDuration(500L).start();
                return;
            case 10:
                View view = ((Result) this.target).rootView;
                // These null checks make this a no-op when the Result has no root view or no
                // Feedback view.
                if (view != null) {
                    View findViewById = view.findViewById(R.id.Feedback);
                    if (findViewById != null) {
                        findViewById.clearAnimation();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public ViewActionRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
