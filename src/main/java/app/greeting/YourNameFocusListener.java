/*
 * Focus handler for the your-name field that shows the focus indicator it shares with the friend's
 * name handler. It raises the indicator by 80 dp with a 30 degree tilt over 500 ms and sets the
 * shared flag, so the friend's name handler knows to undo the move. Losing focus only logs and
 * leaves the indicator visible.
 */
package app.greeting;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.torvalin.lovetest.Home;

public final class YourNameFocusListener implements View.OnFocusChangeListener {
    public final Home home;

    public YourNameFocusListener(Home home) {
        this.home = home;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            home.focusIndicator.setVisibility(View.VISIBLE);
            // Raise and tilt the indicator once when this field gains focus
            if (!home.focusIndicatorRaised) {
                // Because translationYBy and rotationBy add to the current values, the flag pairs
                // each raise with exactly one lowering, so repeated focus changes do not drift the
                // indicator.
                home.focusIndicatorRaised = Boolean.TRUE;
                float offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, view.getResources().getDisplayMetrics());
                home.focusIndicator.animate().translationYBy(-offset).rotationBy(30f).setDuration(500).start();
            }
            Log.d("FocusEvent", "YourName is focused");
        } else {
            Log.d("FocusEvent", "YourName lost focus");
        }
    }
}
