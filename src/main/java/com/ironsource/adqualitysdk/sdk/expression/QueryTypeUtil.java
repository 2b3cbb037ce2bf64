package com.ironsource.adqualitysdk.sdk.expression;

import java.util.Objects;

public final class QueryTypeUtil {

	/**
	 * Appends an interned string to a string builder instance
	 * @param str	string to intern and append
	 * @param sb	string builder
	 * @return	stringbuilder as a string
	 */
	public static String appendInterned(String str, StringBuilder sb) {
		return sb.append( str.intern() ).toString();
	}

	/**
	 * Converts a String to a query type
	 * @param name	query type name to convert
	 * @return	query type as an int
	 */
	public static int parseQueryType(String name) {
		Objects.requireNonNull( name, "Name is null" );
		switch(name) {
			case "SELECT":
				return 1;

			case "UPDATE":
				return 2;

			case "DELETE":
				return 3;

			case "INSERT":
				return 4;

			default:
				throw new IllegalArgumentException( "No enum constant com.teldavo.localdbutils.HBQueryHandler.QueryType.".concat( name ) );
		}
	}
}
