package app.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

import web.SslDialogOwner;

public final class SslKeyCancelListener implements DialogInterface.OnKeyListener {
    public final MainThreadPoster handler;

    public SslKeyCancelListener(MainThreadPoster handler) {
        this.handler = handler;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((SslDialogOwner) handler).owner.handler.cancel();
            dialog.dismiss();
        }
        return false;
    }
}
