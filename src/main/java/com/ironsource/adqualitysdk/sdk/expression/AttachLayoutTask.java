/*
 * Adds a RelativeLayout filling the whole ViewGroup, then attaches a layout-change listener to
 * that group.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

final class AttachLayoutTask extends SafeTask {

    private ViewGroup group;
    private RelativeLayout layout;
    private View.OnLayoutChangeListener listener;

    public AttachLayoutTask(ViewGroup group, RelativeLayout layout, View.OnLayoutChangeListener listener) {
        super();
        this.group = group;
        this.layout = layout;
        this.listener = listener;
    }

    @Override
    public final void execute() {
        group.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Removing before adding keeps the listener registered once even if this task runs again
        // for the same group, since ViewGroup does not reject duplicate listeners.
        group.removeOnLayoutChangeListener(listener);
        group.addOnLayoutChangeListener(listener);
    }
}
