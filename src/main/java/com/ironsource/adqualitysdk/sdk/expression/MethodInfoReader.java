/*
 * Turns the JSON object stored under each property name into a MethodInfo, for
 * EventJsonBuilder.mapJsonObject.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import org.json.JSONObject;

final class MethodInfoReader implements EventJsonBuilder.JsonValueReader {

    public MethodInfoReader() {
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.EventJsonBuilder.JsonValueReader
    public final Object readValue(JSONObject jSONObject, String str) {
        return new MethodInfo(jSONObject.optJSONObject(str));
    }
}
