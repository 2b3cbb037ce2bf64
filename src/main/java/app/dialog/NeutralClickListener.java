/*
 * Neutral button of the plain dialog: while the context lives, it dismisses the static
 * currentDialog rather than the dialog passed in, then reports the neutral text, the given button
 * id and empty values.
 */
package app.dialog;

import android.content.DialogInterface;

public final class NeutralClickListener implements DialogInterface.OnClickListener {
    public final InputDialogHelper owner;
    public NeutralClickListener(InputDialogHelper helper) {
        this.owner = helper;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (owner.contextRef.get() != null) {
            InputDialogHelper.currentDialog.dismiss();
            if (owner.callback != null)
                owner.callback.onResult(owner.key, owner.neutralText, which, "", "");
        }
    }
}
