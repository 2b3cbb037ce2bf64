/*
 * Handles the confirm tap on a two-field email and password dialog, with all settings read from
 * the helper held by the given show listener. If the helper's context reference is still set, it
 * hides the keyboard and then either reports both field texts to the callback as BUTTON_POSITIVE
 * and dismisses, or validates them first. Failed validation sets one error on a layout and leaves
 * the dialog open.
 */
package app.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final TwoInputShowListener listener;
    public final DialogInterface dialog;

    public ConfirmClickListener(TwoInputShowListener listener, final DialogInterface dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A cleared context reference makes the tap do nothing, so the dialog stays open and no
        // callback runs.
        if (listener.helper.contextRef.get() != null) {
            InputDialogHelper.hideKeyboard(listener.helper.contextRef.get(), listener.emailField);
            // Without validation, any text, including empty fields, is passed on exactly as typed.
            if (!listener.helper.validateInput) {
                if (listener.helper.callback != null) {
                    listener.helper.callback.onResult(listener.helper.key, listener.helper.positiveText, DialogInterface.BUTTON_POSITIVE,
                            listener.emailField.getText().toString(),
                            listener.passwordField.getText().toString()
                    );
                }
                dialog.dismiss();
            } else {
                // Checks run in order (email empty, email format, password empty), and only the
                // first failure sets an error, so a password error stays hidden until the email
                // passes.
                if (TextUtils.isEmpty(listener.emailField.getText())) {
                    listener.emailLayout.setError(listener.helper.emptyEmailMessage);
                } else if (!Patterns.EMAIL_ADDRESS.matcher(listener.emailField.getText().toString().trim()).matches()) {
                    // The format check trims the email, but the callback still receives the
                    // untrimmed text.
                    listener.emailLayout.setError(listener.helper.invalidEmailMessage);
                } else if (TextUtils.isEmpty(listener.passwordField.getText())) {
                    listener.passwordLayout.setError(listener.helper.emptyPasswordMessage);
                } else {
                    Log.e("Input-->", listener.emailField.getText().toString());
                    if (listener.helper.callback != null)
                        listener.helper.callback.onResult(listener.helper.key, listener.helper.positiveText, DialogInterface.BUTTON_POSITIVE,
                                listener.emailField.getText().toString(),
                                listener.passwordField.getText().toString()
                        );
                    dialog.dismiss();
                }
            }
        }
    }
}
