// Background of the date / time tab buttons of the date-time picker: the accent colour when checked, transparent otherwise.
package pickerstyle;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;

import androidx.fragment.app.FragmentActivity;

public final class PickerStyles {
    private PickerStyles() {
    }

    /**
     * A new drawable is built on each call, so every button keeps its own state.
     */
    public static Drawable getButtonBackground(FragmentActivity activity) {
        TypedValue value = new TypedValue();
        int accent = Color.DKGRAY;
        // Falls back to dark grey when there is no activity or the theme lacks colorAccent;
        // resolveAttribute follows references before value.data is read as the colour.
        if (activity != null && activity.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
            accent = value.data;
        }
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_checked}, new ColorDrawable(accent));
        // The empty state set matches every state, so it must follow state_checked, because
        // StateListDrawable uses the first entry that matches.
        background.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        return background;
    }
}
