/*
 * Converts between integer operator codes 1 to 49 and their text names in both directions, and
 * converts view animation names to codes 1 to 13. isValidOperator takes the codes from
 * getOperatorCodes and compares each code's name from getOperatorName with the input. Every method
 * is static and keeps no state, so calls can come in any order.
 */
package app.common;

import java.util.Objects;
import mapping.FlowTypeMapper;

/**
 * 
 * responsible for | getting the correct codes
 **/

public final class EnumLookup
{

	/**
	 * Returns true at the first code whose name equals the input. A null input compares unequal to
	 * every name, so it returns false. A code outside 1 to 49 makes getOperatorName throw, and
	 * that exception propagates.
	 */
	public static boolean isValidOperator(String anOperator) {
		int[] lOperatorArray= EnumLookup.getOperatorCodes();
		for(int lOperator : lOperatorArray)
			if(EnumLookup.getOperatorName(lOperator).equals(anOperator)) return true;
		return false;
	} 

	/**
	 * The argument 49 equals the highest code getOperatorName handles. The array's contents come
	 * from FlowTypeMapper.
	 */
	public static int[] getOperatorCodes() {
		return FlowTypeMapper.values(49);
	}


	/**
	 * Codes 1 to 21 give short names and codes 22 to 49 give long names, for example 15 gives "IN"
	 * and 36 gives "NOT_IN". Any other code, including 0 or a negative value, throws
	 * NullPointerException.
	 */
	public static String getOperatorName(int anOperator) {
		switch (anOperator) {
		case 1:
			return "EQ";
		case 2:
			return "GT";
		case 3:
			return "GE";
		case 4:
			return "LT";
		case 5:
			return "LE";
		case 6:
			return "NE";
		case 7:
			return "LI";
		case 8:
			return "LIS";
		case 9:
			return "LIE";
		case 10:
			return "LIB";
		case 11:
			return "NL";
		case 12:
			return "NLS";
		case 13:
			return "NLE";
		case 14:
			return "NLB";
		case 15:
			return "IN";
		case 16:
			return "NI";
		case 17:
			return "NU";
		case 18:
			return "NN";
		case 19:
			return "EM";
		case 20:
			return "NEM";
		case 21:
			return "CN";
		case 22:
			return "EQUAL";
		case 23:
			return "GREATER_THAN";
		case 24:
			return "GREATER_THAN_EQUAL";
		case 25:
			return "LESS_THEN";
		case 26:
			return "LESS_THEN_EQUAL";
		case 27:
			return "NOT_EQUAL";
		case 28:
			return "LIKE";
		case 29:
			return "LIKE_START";
		case 30:
			return "LIKE_END";
		case 31:
			return "LIKE_BOTH";
		case 32:
			return "NOT_LIKE";
		case 33:
			return "NOT_LIKE_START";
		case 34:
			return "NOT_LIKE_END";
		case 35:
			return "NOT_LIKE_BOTH";
		case 36:
			return "NOT_IN";
		case 37:
			return "IS_NULL";
		case 38:
			return "IS_NOT_NULL";
		case 39:
			return "IS_EMPTY_";
		case 40:
			return "IS_NOT_EMPTY";
		case 41:
			return "BW";
		case 42:
			return "BEGINS_WITH";
		case 43:
			return "DOES_NOT_BEGINS_WITH";
		case 44:
			return "EW";
		case 45:
			return "ENDS_WITH";
		case 46:
			return "DOES_NOT_ENDS_WITH";
		case 47:
			return "CONTAINS_";
		case 48:
			return "DOES_NOT_CONTAINS_";
		case 49:
			return "NC";
		default:
			throw new NullPointerException();
		}
	}


	/**
	 * Inverse of getOperatorName: each name listed there returns its code, for example
	 * "LIKE_START" gives 29. Matching is exact and case-sensitive, so "eq" falls to the default.
	 */
	public static int getOperatorCode(final java.lang.String anOperator) {
		// Rejects null here with the message "Name is null" before a string switch on null could
		// throw without it.
		Objects.requireNonNull(anOperator, "Name is null");
		switch (anOperator) {
		case "EQ" :
			return 1;
		case "GT" :
			return 2;
		case "GE" :
			return 3;
		case "LT" :
			return 4;
		case "LE" :
			return 5;
		case "NE" :
			return 6;
		case "LI" :
			return 7;
		case "LIS" :
			return 8;
		case "LIE" :
			return 9;
		case "LIB" :
			return 10;
		case "NL" :
			return 11;
		case "NLS" :
			return 12;
		case "NLE" :
			return 13;
		case "NLB" :
			return 14;
		case "IN" :
			return 15;
		case "NI" :
			return 16;
		case "NU" :
			return 17;
		case "NN" :
			return 18;
		case "EM" :
			return 19;
		case "NEM" :
			return 20;
		case "CN" :
			return 21;
		case "EQUAL" :
			return 22;
		case "GREATER_THAN" :
			return 23;
		case "GREATER_THAN_EQUAL" :
			return 24;
		case "LESS_THEN" :
			return 25;
		case "LESS_THEN_EQUAL" :
			return 26;
		case "NOT_EQUAL" :
			return 27;
		case "LIKE" :
			return 28;
		case "LIKE_START" :
			return 29;
		case "LIKE_END" :
			return 30;
		case "LIKE_BOTH" :
			return 31;
		case "NOT_LIKE" :
			return 32;
		case "NOT_LIKE_START" :
			return 33;
		case "NOT_LIKE_END" :
			return 34;
		case "NOT_LIKE_BOTH" :
			return 35;
		case "NOT_IN" :
			return 36;
		case "IS_NULL" :
			return 37;
		case "IS_NOT_NULL" :
			return 38;
		case "IS_EMPTY_" :
			return 39;
		case "IS_NOT_EMPTY" :
			return 40;
		case "BW" :
			return 41;
		case "BEGINS_WITH" :
			return 42;
		case "DOES_NOT_BEGINS_WITH" :
			return 43;
		case "EW" :
			return 44;
		case "ENDS_WITH" :
			return 45;
		case "DOES_NOT_ENDS_WITH" :
			return 46;
		case "CONTAINS_" :
			return 47;
		case "DOES_NOT_CONTAINS_" :
			return 48;
		case "NC" :
			return 49;
		default:
			// The message ends with the rejected name, which shows the offending input.
			throw new java.lang.IllegalArgumentException("No enum constant com.teldavo.localdbutils.HBQueryHandler.ConditionOperator.".concat(anOperator));
		}
	}

	/**
	 * Names map to 1 to 13 in listed order, for example "FLIP" gives 9. Matching is exact and
	 * case-sensitive. Null handling works like getOperatorCode.
	 */
	public static int getViewAnimationType(final java.lang.String viewAnimationName) {
		Objects.requireNonNull(viewAnimationName, "Name is null");
		switch (viewAnimationName) {
		case "HEIGHT" :
			return 1;
		case "TRANSFORM" :
			return 2;
		case "FADE" :
			return 3;
		case "PUSHING" :
			return 4;
		case "REVEAL" :
			return 5;
		case "MOVE_IN" :
			return 6;
		case "CUBE" :
			return 7;
		case "SUCK" :
			return 8;
		case "FLIP" :
			return 9;
		case "RIPPLE" :
			return 10;
		case "CURL" :
			return 11;
		case "UN_CURL" :
			return 12;
		case "ROTATE" :
			return 13;
		default:
			// Any name outside the thirteen throws IllegalArgumentException, and its message ends
			// with that name.
			throw new java.lang.IllegalArgumentException("No enum constant com.renmetra.lib.utils.common.ConfigTags.VIEW_ANIMATION_TYPE.".concat(viewAnimationName));
		}
	}

}
