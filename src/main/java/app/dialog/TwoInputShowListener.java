/*
 * Runs when the email-and-password dialog appears and replaces its three button handlers with view
 * listeners that read the fields and helper through this object. Neutral clears, negative cancels
 * and reports, and positive goes to ConfirmClickListener. The buttons come from the static
 * currentDialog, so it must still be the dialog being shown; createTwoInputDialog assigns it
 * before calling show().
 */
package app.dialog;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class TwoInputShowListener implements DialogInterface.OnShowListener {
    /**
     * Public so the click listeners can reach the helper's callback, key and button texts.
     */
    public final InputDialogHelper helper;
    public final EditText emailField;
    public final EditText passwordField;
    public final TextInputLayout emailLayout;
    public final TextInputLayout passwordLayout;

    public TwoInputShowListener(
            InputDialogHelper helper,
            EditText emailField,
            EditText passwordField,
            TextInputLayout emailLayout,
            TextInputLayout passwordLayout
    ) {
        this.helper = helper;
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        final Button neutralButton = InputDialogHelper.currentDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        neutralButton.setOnClickListener(new ClearClickListener(this));
        final Button negButton = InputDialogHelper.currentDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negButton.setOnClickListener(new CancelClickListener(this,dialog));
        final Button posButton = InputDialogHelper.currentDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        posButton.setOnClickListener(new ConfirmClickListener(this,dialog));
    }

}
