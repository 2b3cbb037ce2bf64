// A two-button alert (icon, message, positive / negative texts) whose buttons go to one click listener.
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Callers set the fields directly before calling show; a null title, positive or negative text
 * leaves that part out, and an iconResId of 0 means no icon.
 */
public class AlertDialogBuilder {
    public Context context;
    public int iconResId;
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public DialogInterface.OnClickListener clickListener;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Builds and displays in one step; both buttons share clickListener, which tells them apart by
     * its which argument, BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    public AlertDialog show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (iconResId != 0) {
            builder.setIcon(iconResId);
        }
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, clickListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, clickListener);
        }
        return builder.show();
    }
}
