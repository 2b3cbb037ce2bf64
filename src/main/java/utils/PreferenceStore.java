// Plain string values in the app's default SharedPreferences (where CITCoreActivity reads APP_LANGUAGE_NEW back).
package utils;

import android.content.Context;
import android.preference.PreferenceManager;

public final class PreferenceStore {
    private PreferenceStore() {
    }

    public static void put(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
