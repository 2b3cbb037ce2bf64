/*
 * Focus handler for the friend's name field that shows the shared focus indicator. If the
 * your-name handler left the indicator raised, it moves it back down by 80 dp and turns it back by
 * 30 degrees over 500 ms, then clears the shared flag. Losing focus only logs.
 */
package app.greeting;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.torvalin.lovetest.Home;

public final class FriendNameFocusListener implements View.OnFocusChangeListener {
    public final Home home;

    public FriendNameFocusListener(Home home) {
        this.home = home;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            home.focusIndicator.setVisibility(View.VISIBLE);
            // Lower and untilt the indicator if it was raised
            if (home.focusIndicatorRaised) {
                // The flag is cleared as soon as the move is chosen, so focusing this field again
                // does not lower the indicator a second time. The move is relative: 80 dp at
                // density 2.0 is 160 px.
                home.focusIndicatorRaised = Boolean.FALSE;
                float offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, view.getResources().getDisplayMetrics());
                home.focusIndicator.animate().translationYBy(offset).rotationBy(-30f).setDuration(500).start();
            }
            Log.d("FocusEvent", "FriendName is focused");
        } else {
            Log.d("FocusEvent", "FriendName lost focus");
        }
    }
}
