package app.greeting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RunnableAnimatorListener extends AnimatorListenerAdapter {
    public final Runnable action;

    /**
     * Constructs a new RunnableAnimatorListener with a specific action.
     * @param action The action to perform when the animation ends.
     */
    public RunnableAnimatorListener(Runnable action) {
        this.action = action;
    }

    /**
     * Overrides the onAnimationEnd callback to perform the specified action.
     * @param animation The finished animation.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (action != null) {
            action.run();
        }
    }
}
