/*
 * Key listener for the plain dialog: on the back key, while the context lives, it dismisses and
 * then reports "cit_dismiss" with button id 0 and empty values. It returns false for every key, so
 * events are never consumed.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class KeyDismissListener implements DialogInterface.OnKeyListener {
    public final InputDialogHelper owner;
    public KeyDismissListener(InputDialogHelper helper) {
        this.owner = helper;
    }
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (owner.contextRef.get() != null) {
                dialog.dismiss();
                if (owner.callback != null) {
                    owner.callback.onResult(owner.key, "cit_dismiss", 0, "", "");
                }
            }
        }
        return false;
    }
}
