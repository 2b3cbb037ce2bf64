/*
 * Keyboard action handler for the first name field. On the Next action it moves focus to the
 * friend's name field and then notifies the home screen.
 */
package app.greeting;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torvalin.lovetest.Home;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final Home home;

    public EditorActionListener(Home home) {
        this.home = home;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // "Next" on the keyboard moves on to the friend's name
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            home.friendNameInput.requestFocus();
            home.onNameInputNext();
            // Returning true consumes the action, so the default Next focus handling does not also
            // run. Any other action returns false and keeps its default behavior.
            return true;
        }
        return false;
    }
}
