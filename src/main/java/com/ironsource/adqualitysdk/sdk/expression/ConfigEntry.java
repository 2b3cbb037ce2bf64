package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a single configuration entry.
 */
public final class ConfigEntry {

    private String json;
    private long timestamp;
    private Meta meta;

    /**
     * Constructs a new ConfigEntry.
     *
     * @param json       The configuration in JSON format.
     * @param metaCode   The meta code associated with the configuration.
     * @param metaLabel  The meta label associated with the configuration.
     * @param timestamp  The timestamp of the configuration.
     */
    public ConfigEntry(String json, int metaCode, String metaLabel, long timestamp) {
        this.json = json;
        this.timestamp = timestamp;
        meta = new Meta(metaCode, metaLabel);
    }

    /**
     * Converts the JSON configuration string to a JSONObject.
     *
     * @return The JSONObject representation of the configuration, empty if there is no string.
     * @throws JSONException If the JSON string cannot be parsed.
     */
    public final JSONObject toJsonObject() throws JSONException {
        return TextUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json);
    }

    /**
     * Returns the raw JSON configuration string.
     *
     * @return The configuration JSON string.
     */
    public final String getJson() {
        return json;
    }

    /**
     * Retrieves the meta information associated with this configuration.
     *
     * @return The Meta instance.
     */
    public final Meta getMeta() {
        return meta;
    }

    /**
     * Returns the timestamp of the configuration.
     *
     * @return The configuration timestamp.
     */
    public final long getTimestamp() {
        return timestamp;
    }

    /**
     * Inner class representing meta information for a configuration.
     */
    public static final class Meta {
        private int code;
        private String label;

        public Meta(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * Returns the meta label.
         *
         * @return The label.
         */
        public final String getLabel() {
            return label;
        }

        /**
         * Returns the meta code associated with this configuration.
         *
         * @return The meta code.
         */
        public final int getCode() {
            return code;
        }
    }
}
