/*
 * Turns each index of a JSON array into a KeyTransform-ed string; RuleEntry uses it to read
 * parameter names.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import org.json.JSONArray;

final class ParamNameReader implements EventJsonBuilder.JsonItemReader {
    public ParamNameReader() {
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.EventJsonBuilder.JsonItemReader
    public final Object readItem(JSONArray jSONArray, int i) {
        return KeyTransform.transform(jSONArray.optString(i));
    }
}
