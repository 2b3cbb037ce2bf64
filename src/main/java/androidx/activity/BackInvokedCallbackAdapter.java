/*
 * Adapts a Kotlin no-argument function to the platform's OnBackInvokedCallback, so each back
 * invocation calls the stored function once.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {
    public final Function0<?> callback;

    public BackInvokedCallbackAdapter(Function0<?> callback) {
        this.callback = callback;
    }

    @Override // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        Function0<?> callback = this.callback;
        // Throws NullPointerException here if the adapter was built with null, before anything is
        // invoked.
        Intrinsics.checkNotNullParameter(callback, "$onBackInvoked");
        callback.invoke();
    }
}
