package app.model;

import org.json.JSONObject;

/* The "settings" block (success, message) that a web-service answer carries beside its "data". */
public class MetaResponse {

    public Settings settings;

    public static class Settings {
        public String success;
        public String message;
    }

    /* Reads the settings block of a JSON answer; null when the answer is no JSON object or has none. */
    public static MetaResponse parse(String response) {
        try {
            JSONObject settingsObject = new JSONObject(response).optJSONObject("settings");
            if (settingsObject == null) {
                return null;
            }
            MetaResponse meta = new MetaResponse();
            meta.settings = new Settings();
            meta.settings.success = settingsObject.optString("success");
            meta.settings.message = settingsObject.optString("message");
            return meta;
        } catch (Exception e) {
            return null;
        }
    }
}
