package app.common;

import android.content.DialogInterface;

import web.SslDialogOwner;

public final class SslProceedListener implements DialogInterface.OnClickListener {
    public final MainThreadPoster handler;

    public SslProceedListener(MainThreadPoster handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((SslDialogOwner) handler).owner.handler.proceed();
        dialog.dismiss();
    }
}
