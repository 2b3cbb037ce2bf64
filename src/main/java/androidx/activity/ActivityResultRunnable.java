/*
 * Delivers one result, captured with its integer code, when run: the code is resolved to a string
 * key in the owner's maps, and the value is then either passed to callbackAndContract.a or stored
 * in g under that key.
 */
package androidx.activity;

import androidx.activity.result.ActivityResultRegistry;

public final class ActivityResultRunnable implements Runnable {
    public final ComponentActivity$b owner;
    public final int requestCode;
    public final e.a_2.a_3 result;

    @Override // java.lang.Runnable
    public final void run() {
        ComponentActivity$b registry = this.owner;
        int code = this.requestCode;
        Object obj = this.result.a;
        // A code with no key in b ends the run without delivering or storing anything.
        String str = (String) registry.b.get(code);
        if (str != null) {
            ActivityResultRegistry.c_2 callbackAndContract = (ActivityResultRegistry.c_2) registry.f.get(str);
            if (!(callbackAndContract == null || callbackAndContract.a == null)) {
                // The value is passed on only when the key is removed from e now, so a second run
                // for the same key does nothing.
                if (registry.e.remove(str)) {
                    callbackAndContract.a.a(obj);
                    return;
                }
                return;
            }
            // With no entry in f, or one whose a is null, the key is dropped from h and the value
            // is kept in g, replacing any earlier value.
            registry.h.remove(str);
            registry.g.put(str, obj);
        }
    }

    public ActivityResultRunnable(ComponentActivity$b owner, int requestCode, e.a_2.a_3 result) {
        this.owner = owner;
        this.requestCode = requestCode;
        this.result = result;
    }
}
