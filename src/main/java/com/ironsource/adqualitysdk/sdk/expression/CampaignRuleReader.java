/*
 * Turns each index of a JSON array into a CampaignRule built from the object at that index, for
 * use by EventJsonBuilder.mapJsonArray.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import org.json.JSONArray;

final class CampaignRuleReader implements EventJsonBuilder.JsonItemReader {

    public CampaignRuleReader() {
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.EventJsonBuilder.JsonItemReader
    public final Object readItem(JSONArray jSONArray, int i) {
        return new CampaignRule(jSONArray.optJSONObject(i));
    }
}
