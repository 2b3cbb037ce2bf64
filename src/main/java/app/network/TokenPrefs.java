/*
 * Reads the saved token string from the app's default shared preferences.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class TokenPrefs {
    public static String getSavedToken(Context mContext, String defValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Returns defValue when nothing is saved under this key.
        return prefs.getString("pref_app_ws_token", defValue);
    }
}
