// The app's SharedPreferences: plain strings and the permanent session (JSON under "PERMANENT_SESSION").
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public final class AppPreferences {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * The file is opened through the application context, so the instance holds no activity.
     */
    private AppPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("cit_app_preferences", Context.MODE_PRIVATE);
        // One editor is made per instance and reused by every putString.
        editor = preferences.edit();
    }

    /**
     * A new instance is made on every call; all of them read and write the same file.
     */
    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public String getString(String key) {
        // A missing key reads as an empty string, never null.
        return preferences.getString(key, "");
    }

    /**
     * Gives defaultValue back both when nothing is stored and when the stored text is not a valid
     * JSON object.
     */
    public JSONObject getPermanentSession(JSONObject defaultValue) {
        String stored = preferences.getString("PERMANENT_SESSION", null);
        if (stored == null) {
            return defaultValue;
        }
        try {
            return new JSONObject(stored);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
