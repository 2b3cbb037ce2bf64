// Button listener of the push-notification alert: hands the pressed button back to the screen's push handler.
package push;

import android.content.DialogInterface;
import android.content.Intent;

import com.teldavo.screennavigation.CITCoreFragment;

/**
 * Carries the push notification's code, id, launch flag, intent and message from when the alert is
 * built until a button is pressed.
 */
public class PushAlertListener implements DialogInterface.OnClickListener {
    public CITCoreFragment fragment;
    public String code;
    public String id;
    public boolean launched;
    public Intent intent;
    public String message;

    public PushAlertListener(CITCoreFragment fragment, String code, String id, boolean launched, Intent intent, String message) {
        this.fragment = fragment;
        this.code = code;
        this.id = id;
        this.launched = launched;
        this.intent = intent;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the screen is told, so it closes even when no fragment is
        // set.
        dialog.dismiss();
        String buttonText = "";
        if (dialog instanceof android.app.AlertDialog) {
            // which is a button constant such as BUTTON_POSITIVE, and getButton maps it to the
            // button view; for a dialog other than android.app.AlertDialog, or a missing button,
            // the text stays empty.
            android.widget.Button button = ((android.app.AlertDialog) dialog).getButton(which);
            if (button != null) {
                buttonText = button.getText().toString();
            }
        }
        if (fragment != null) {
            // The screen receives both the button constant and its text, so it can act on either.
            fragment.handlePushNotificationResult(which, buttonText, code, id, launched, intent, message);
        }
    }
}
