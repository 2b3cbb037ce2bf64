/*
 * Turns each property of a JSON object into a RuleEntry named by that property key, and passes
 * along a fixed source string.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import org.json.JSONObject;

final class RuleEntryReader implements EventJsonBuilder.JsonValueReader {
    /**
     * Passed as the first argument to every RuleEntry this reader creates, which uses it when
     * parsing and logging.
     */
    private String source;

    public RuleEntryReader(String str) {
        this.source = str;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.EventJsonBuilder.JsonValueReader
    public final Object readValue(JSONObject jSONObject, String str) {
        return new RuleEntry(this.source, str, jSONObject.optJSONObject(str));
    }
}
