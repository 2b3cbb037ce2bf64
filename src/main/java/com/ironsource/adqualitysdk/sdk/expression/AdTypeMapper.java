/*
 * Reads one element of a JSON array as an ad type by taking the element at the given index as an
 * int and passing it to ISAdQualityAdType.fromInt.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import org.json.JSONArray;

final class AdTypeMapper implements EventJsonBuilder.JsonItemReader {
    public AdTypeMapper() {
    }

    @Override
    public final Object readItem(JSONArray src, int index) {
        // optInt yields 0 when the index is out of range or the value is not numeric, so fromInt
        // receives 0 in those cases.
        return ISAdQualityAdType.fromInt(src.optInt(index));
    }
}
