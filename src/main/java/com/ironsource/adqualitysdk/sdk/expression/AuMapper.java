/*
 * Reads one field of a JSON object and wraps it in a SectionConfig; optJSONObject gives null when
 * the key is absent or not an object, and that null goes straight to the constructor.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import org.json.JSONObject;

final class AuMapper implements EventJsonBuilder.JsonValueReader {
    public AuMapper() {
    }

    @Override
    public final Object readValue(JSONObject src, String key) {
        return new SectionConfig(src.optJSONObject(key));
    }
}
