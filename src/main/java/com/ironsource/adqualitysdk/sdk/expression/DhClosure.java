package com.ironsource.adqualitysdk.sdk.expression;

import org.json.JSONArray;

/**
 * Reads the element at index as a string with optString and returns it after passing it through
 * KeyTransform.transform.
 */
final class DhClosure implements JsonArrays.JsonItemReader {
	public DhClosure() {
	}

	@Override
	public final Object readItem(JSONArray jsonArray, int index) {
			Object obj = jsonArray.optString(index);
			obj = KeyTransform.transform((String) obj);
		return obj;
	}
}
