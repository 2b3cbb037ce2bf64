/*
 * Supplies a Bundle through the a_2.b_2 interface by delegating to one of two static helpers,
 * chosen by an integer kind, with the target cast to the type that helper takes.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.lifecycle.y_2;

public final class SavedStateProviderAdapter implements androidx.savedstate.a_2.b_2 {
    public final int kind;
    public final Object target;

    public SavedStateProviderAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.savedstate.a_2.b_2
    public final Bundle a() {
        // Kind 0 expects a ComponentActivity target and any other kind expects a y_2; a mismatched
        // target throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ComponentActivity.f((ComponentActivity) this.target);
            default:
                return y_2.a((y_2) this.target);
        }
    }
}
