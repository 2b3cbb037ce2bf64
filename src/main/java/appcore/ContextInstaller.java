// Prepares the base context before the Application attaches it (MultiDex.install under its R8 name; nothing to load on API 21+).
package appcore;

import android.content.Context;

public final class ContextInstaller {

    private ContextInstaller() {
    }

    public static void install(Context context) {
        // Native multidex: every dex file of the apk is already on the class path of the app's class loader.
    }
}
