package androidx.activity;

import android.window.OnBackInvokedCallback;

public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {
    public final q8.a_2 callback;

    public BackInvokedCallbackAdapter(q8.a_2 callback) {
        this.callback = callback;
    }

    @Override // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        q8.a_2 callback = this.callback;
        r8.k_2.h(callback, "$onBackInvoked");
        callback.invoke();
    }
}
