/*
 * Animator listener that takes the given view out of the given view group overlay when the
 * animation ends.
 */
package app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroupOverlay;

public final class RemoveViewOnEndListener extends AnimatorListenerAdapter {
    public final ViewGroupOverlay overlay;
    public final View view;

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Animator also calls onAnimationEnd after a cancel, so the view is removed in that case
        // too.
        this.overlay.remove(this.view);
    }

    public RemoveViewOnEndListener(ViewGroupOverlay viewOverlay, View view) {
        this.overlay = viewOverlay;
        this.view = view;
    }
}
