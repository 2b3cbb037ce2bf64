/*
 * Smooth-scrolls the RecyclerView to targetPosition through the sticky-header LayoutManager. run
 * builds an anonymous m_2 subclass, stores the target in its field a and passes it to the
 * manager's N0. The overrides pick an up or down direction from the top section's first visible
 * view, set f to the target's view once that view is laid out, clear fields in d before calling
 * the manager's y0, and measure per-view distances with margins included.
 */
package app.sticky;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.teldavo.widgets.citlistview.stickyheader.LayoutManager;
import com.teldavo.widgets.citlistview.stickyheader.SectionData;

public final class SmoothScrollTask implements Runnable {
    public final LayoutManager layoutManager;
    public final RecyclerView recyclerView;
    public final int targetPosition;

    public final void run() {
        m_2 scroller = new m_2(this.recyclerView.getContext()) {
            public final PointF a(int i) {
                if (this.b.mLayout.y() == 0) {
                    return null;
                }
                // scroll direction is taken relative to the first visible view of the top section
                LayoutManager manager = SmoothScrollTask.this.layoutManager;
                SectionData sectionData = new SectionData(manager, manager.x(0));
                View firstView = manager.getSectionLayout(sectionData).getFirstVisibleView(sectionData.firstPosition, true);
                // The direction is -1 when the target index is less than the number R gives for
                // that view, otherwise 1; a target of 3 against 7 yields the vector (0, -1).
                return new PointF(0.0f, (float) (i < com.torvalin.lovetest.R(firstView) ? -1 : 1));
            }

            public final void c(View view) {
                // Only the child whose layout position equals the target in a is kept, so f is set
                // only when that child is laid out.
                if (this.b.getChildLayoutPosition(view) == this.a) {
                    this.f = view;
                }
            }

            public final void d() {
                this.n = 0;
                this.m = 0;
                this.k = null;
                SmoothScrollTask.this.layoutManager.y0();
            }

            public final int h(View view, int i) {
                RecyclerView.o_2 scrollerLayout = this.c;
                if (!scrollerLayout.f()) {
                    return 0;
                }
                // topMargin is taken off the first value and bottomMargin added to the second, so
                // the margins widen the span passed to g.
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.p_2) view.getLayoutParams();
                int i2 = g(scrollerLayout.H(view) - layoutParams.topMargin, scrollerLayout.C(view) + layoutParams.bottomMargin,
                        SmoothScrollTask.this.layoutManager.R(view) == 0 ? scrollerLayout.Q() : 0,
                        scrollerLayout.r - scrollerLayout.N(), i);
                // never report zero so the scroll keeps moving
                return i2 == 0 ? 1 : i2;
            }

            public final int k() {
                return -1;
            }
        };
        // c compares each child's layout position against this field.
        scroller.a = this.targetPosition;
        this.layoutManager.N0(scroller);
    }

    public SmoothScrollTask(LayoutManager layoutManager, RecyclerView recyclerView, int i) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
        this.targetPosition = i;
    }
}
