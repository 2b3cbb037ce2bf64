/*
 * A ConstraintLayout helper view that can copy its own visibility and elevation onto the views
 * whose ids it holds. Parsing the layout attributes only sets two flags. When the helper is
 * attached under a ConstraintLayout, each referenced view is found through that parent, takes the
 * helper's visibility, and has the helper's elevation added to its translationZ. Changing this
 * view's elevation or visibility calls h on the parent right away.
 */
package layer;

import app.coroutines.Logger;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class LayerHelper extends androidx.constraintlayout.widget.b_2 {
  /**
   * Defaults to false and is set only in l; with applyVisibility it gates all copying in
   * onAttachedToWindow.
   */
  public boolean applyElevation = false;
  public boolean applyVisibility = false;
  public LayerHelper(Context context) {
    super(context);
  }
  
  public LayerHelper(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  public LayerHelper(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
    
  @Override
  public final void l(AttributeSet attrs) {
    super.l(attrs);
    if (attrs != null) {
      TypedArray a =
          getContext().obtainStyledAttributes(attrs, Logger.layoutAttrs);
      final int attrsCount = a.getIndexCount();
      for (int i = 0; i < attrsCount; ++i) {
        final int attr = a.getIndex(i);
        // Only the presence of index 6 or 22 sets a flag; the attribute's value is never read.
        if (attr == 6) {
          applyVisibility = true;
        } else if (attr == 22) {
          applyElevation = true;
        }
      }
      // The TypedArray must not be read after recycle.
      a.recycle();
    }
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (applyVisibility || applyElevation) {
      final ViewParent parent = getParent();
      if (parent != null && parent instanceof ConstraintLayout) {
        final ConstraintLayout container = (ConstraintLayout) parent;
        final int visibility = this.getVisibility();
        // Stays 0 below Lollipop, so the elevation step then does nothing.
        float elevation = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          elevation = this.getElevation();
        }
        for (int i = 0; i < b; i++) {
          final int id = a[i];
          final View view = container.d(id);
          // Ids the container cannot resolve give null and are skipped.
          if (view != null) {
            if (applyVisibility) {
              view.setVisibility(visibility);
            }
            if (applyElevation) {
              // Adds to the view's existing translationZ rather than replacing it: a view at 2
              // under a helper at 4 ends at 6. An elevation of zero or below leaves the view
              // unchanged.
              if (elevation > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                  view.setTranslationZ(view.getTranslationZ() + elevation);
                }
              }
            }
          }
        }
      }
    }
  }
  
  @Override
  public final void i(ConstraintLayout container) {
    h(container);
  }
  
  @Override
  public void setElevation(float elevation) {
    super.setElevation(elevation);
    applyLayoutFeaturesLater();
  }
  
  @Override
  public void setVisibility(int visibility) {
    super.setVisibility(visibility);
    applyLayoutFeaturesLater();
  }
  
  private void applyLayoutFeaturesLater() {
    ViewParent parent = getParent();
    // Parents that are not a ConstraintLayout are ignored.
    if (parent == null) return;
    if (parent instanceof ConstraintLayout) {
      h((ConstraintLayout) parent);
    }
  }
}
