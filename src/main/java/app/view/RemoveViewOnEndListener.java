package app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class RemoveViewOnEndListener extends AnimatorListenerAdapter {
    public final ViewOverlay overlay;
    public final View view;

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.overlay.remove(this.view);
    }

    public RemoveViewOnEndListener(ViewOverlay viewOverlay, View view) {
        this.overlay = viewOverlay;
        this.view = view;
    }
}
