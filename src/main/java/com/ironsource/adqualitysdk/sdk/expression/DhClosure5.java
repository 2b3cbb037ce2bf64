package com.ironsource.adqualitysdk.sdk.expression;

import java.util.Comparator;

/**
 * Orders two elements by casting both to String and passing them to StringComparer.compareStrings.
 */
final class DhClosure5 implements Comparator {
	@Override
	public final int compare(Object s, Object s2) {
		return StringComparer.compareStrings((String) s, (String) s2);
	}

	public DhClosure5() {
		super();
	}
}
