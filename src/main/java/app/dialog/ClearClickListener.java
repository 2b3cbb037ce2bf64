/*
 * Handles the neutral button of the two-field dialog: it hides the keyboard, empties both fields
 * and their error messages, and leaves the dialog open. The callback then gets the neutral text
 * and BUTTON_NEUTRAL; because the fields were just cleared, both reported values are empty
 * strings.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

public final class ClearClickListener implements View.OnClickListener {

    public final TwoInputShowListener listener;

    public ClearClickListener(TwoInputShowListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Once the context has been collected, nothing happens, not even the clearing.
        if (listener.helper.contextRef.get() != null) {
            InputDialogHelper.hideKeyboard(listener.helper.contextRef.get(), listener.emailField);
            listener.emailField.setText("");
            listener.passwordField.setText("");
            listener.emailLayout.setError(null);
            listener.passwordLayout.setError(null);

            if (listener.helper.callback != null) {
                listener.helper.callback.onResult(
                        listener.helper.key,
                        listener.helper.neutralText,
                        DialogInterface.BUTTON_NEUTRAL,
                        listener.emailField != null ? listener.emailField.getText().toString() : "",
                        listener.passwordField != null ? listener.passwordField.getText().toString() : ""
                );
            }
        }
    }
}
