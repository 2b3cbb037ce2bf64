/*
 * Handles the negative button of the two-field dialog once TwoInputShowListener installs it. While
 * the helper's context is still alive, it dismisses the dialog first. It then reports the negative
 * text and BUTTON_NEGATIVE with the current email and password texts, using an empty string for an
 * absent field.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

public final class CancelClickListener implements View.OnClickListener {

    public final TwoInputShowListener listener;
    public final DialogInterface dialog;

    public CancelClickListener(TwoInputShowListener listener, final DialogInterface dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (listener.helper.contextRef.get() != null) {
            dialog.dismiss();
            if (listener.helper.callback != null) {
                listener.helper.callback.onResult(
                        listener.helper.key,
                        listener.helper.negativeText,
                        DialogInterface.BUTTON_NEGATIVE,
                        listener.emailField != null ? listener.emailField.getText().toString() : "",
                        listener.passwordField != null ? listener.passwordField.getText().toString() : ""
                );
            }
        }
    }
}
