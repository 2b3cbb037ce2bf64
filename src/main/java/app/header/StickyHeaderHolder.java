/*
 * Wraps a header as a View with a stuck flag and an integer offset, starting false and 0.
 */
package app.header;

import android.view.View;

public final class StickyHeaderHolder {
    public final View headerView;
    public boolean stuck = false;
    public int offset = 0;

    public StickyHeaderHolder(StickyHeaderView header) {
        this.headerView = (View) header;
    }
}
