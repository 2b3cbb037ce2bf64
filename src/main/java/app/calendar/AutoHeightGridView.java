/*
 * A GridView that sizes its own height from its rendered cells. Each constructor calls
 * adjustHeight, so every instance watches layout passes and sets a fixed height once cells exist.
 */
package app.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;

public final class AutoHeightGridView extends GridView {
    public static final int DEFAULT_INDEX = 0;
    public Context context;

    /**
     * Each call registers another global-layout listener; the constructors call it once per
     * instance.
     */
    public final void adjustHeight() {
        // Once laid out with wrap_content, size the grid from the heights of its first cells
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Setting a numeric height makes the wrap_content check fail on later passes, so
                // the resize happens once.
                if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT && AutoHeightGridView.this.getChildAt(DEFAULT_INDEX) != null) {
                    try {
                        ViewGroup.LayoutParams layoutParams = AutoHeightGridView.this.getLayoutParams();
                        int height = getChildAt(DEFAULT_INDEX).getHeight();
                        if (AutoHeightGridView.this.getChildCount() > 7) {
                            // With more than seven children, six rows use the ninth child's height
                            // and one row uses the first child's height, e.g. first 40 and ninth
                            // 100 give 640.
                            layoutParams.height = getChildAt(8).getHeight() * 6 + height;
                        } else {
                            // Otherwise each of six rows is estimated as 2.5 first-cell heights,
                            // e.g. 40 gives 100 * 6 + 40 = 640.
                            layoutParams.height = (int) (height * 2.5f) * 6 + height;
                        }
                        setLayoutParams(layoutParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private float getCol() {
        return 7.6f;
    }

    public AutoHeightGridView(Context context) {
        super(context);
        this.context = context;
        adjustHeight();
    }

    public AutoHeightGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        adjustHeight();
    }

    public AutoHeightGridView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
        adjustHeight();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
