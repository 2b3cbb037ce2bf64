/*
 * Reads a named JSON field with optString and converts the text through
 * PolicyChecker.Decoder.fromString.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import org.json.JSONObject;

final class JsonValueReader implements JsonUtils.JsonValueReader {

    public JsonValueReader() {
        super();
    }

    @Override
    public final Object readValue(JSONObject json, String name) {
        return PolicyChecker.Decoder.fromString(json.optString(name));
    }
}
