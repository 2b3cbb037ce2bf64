/*
 * Evaluates configured conditions, each a map holding "op1", "op2" and "operator", against values
 * looked up at run time, and answers true or false. initConditionHandler picks ALL, ANY or NONE
 * and passes the list to isSatisfyAll or isSatisfyAny, which turn each operator text into a
 * CONDITION_OPERATORS constant and call isConditionSatisfy. That method dispatches to one check
 * per operator, and each check resolves its two operand strings through getOperandsValues, which
 * asks the fragment's parameters handler for values by source type. A second entry point,
 * checkCondition, compares two already-resolved objects directly and uses compare for the ordering
 * operators. Numbers are parsed with a US-locale NumberFormat, and age checks measure against
 * today's date at midnight.
 */
package com.renmetra.lib.config.conditionhandler;

import android.text.TextUtils;

import com.teldavo.mediapicker.FileDataPost;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.renmetra.lib.config.exception.LOGHB;
import com.renmetra.lib.uicontrols.DateTimePickerUtils;
import com.renmetra.lib.utils.common.CommonUtils;
import com.renmetra.lib.utils.common.ConfigTags;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

public class ConditionHandler {

    private static final String LOG = ConditionHandler.class.getName();
    /**
     * Read and written only through its getter and setter; the evaluation methods take their own
     * list argument and pass that along to the lookups instead.
     */
    private ArrayList<Object> listResponseData;

    /**
     * Every operand that carries "source_type" is looked up through this fragment's parameters
     * handler, so it must be set before any condition is evaluated; if the lookup throws,
     * getOperandsValues catches it and returns an array whose slots are still null.
     */
    private CITCoreFragment citCoreFragment;
    private CITCoreActivity citCoreActivity;

    /**
     * Stores both screen objects; of the two, the shown code reads only the fragment.
     */
    public ConditionHandler(CITCoreActivity citCoreActivity,
			CITCoreFragment citCoreFragment) {
		super();
		this.citCoreActivity = citCoreActivity;
		this.citCoreFragment = citCoreFragment;

	}

	/**
	 * Entry point for a whole condition list. NONE is the negation of ANY, so it holds only when
	 * no condition passes. Any exception is logged and the result is false. That covers a null
	 * satisfy value, which makes the switch throw, and an operator text that matches no constant,
	 * whose valueOf failure surfaces here from the satisfy methods.
	 */
	public boolean initConditionHandler(ConfigTags.SATISFY satisfy, ArrayList<LinkedHashMap<String, Object>> andConditions,
                                        ArrayList<Object> listResponseData) {
        try {
            switch (satisfy) {
                case ALL:
                    return	isSatisfyAll(andConditions,listResponseData);
                case NONE:
                    // Because isSatisfyAny returns true for a null or empty list, NONE over an
                    // empty list returns false.
                    return !isSatisfyAny(andConditions,listResponseData);
                case ANY:
                    return	isSatisfyAny(andConditions,listResponseData);
            }
        } catch (Exception e) {
            LOGHB.e(LOG, e.getMessage());
        }
        // Reached only after a caught exception, since the three cases each return.
        return false;
    }

    /**
     * Starts from true and overwrites the result with each well-formed condition's outcome,
     * stopping at the first true. A null or empty list therefore returns true. Entries missing any
     * of the three keys are skipped without changing the result, so a malformed first entry leaves
     * the initial true in place; the check below then ends the loop and the method returns true.
     */
    public boolean isSatisfyAny(ArrayList<LinkedHashMap<String, Object>> andConditions,
                                ArrayList<Object> listResponseData) {
        boolean satisfyAllResult=true;
        if (andConditions != null) {
            for (LinkedHashMap<String, Object> condition : andConditions) {
                if (condition != null && condition.containsKey("op1")
                        && condition.containsKey("op2")
                        && condition.containsKey("operator")) {
                    // String.valueOf turns a null operator value into the text "null", so the
                    // isEmpty check below only filters out an empty operator string.
                    String operatorType = String.valueOf(condition
                            .get("operator")).toUpperCase(java.util.Locale.US);

                    if (!TextUtils.isEmpty(operatorType)) {

                        // With spaces stripped, five compact spellings are matched and mapped: "is
                        // greater than" becomes IS_GREATER_THAN, "does not contains" becomes
                        // DOES_NOT_CONTAINS, "is less than" becomes LESS_THAN, and the two "or
                        // equals" forms map to themselves. Any other text goes to valueOf with its
                        // spaces kept, so "equals" works but "not equals" throws
                        // IllegalArgumentException. The exception leaves this method and is caught
                        // in initConditionHandler.
                        satisfyAllResult=isConditionSatisfy( ConfigTags.CONDITION_OPERATORS.ISGREATERTHAN.name().equalsIgnoreCase(operatorType.replace(" ", ""))?ConfigTags.CONDITION_OPERATORS.IS_GREATER_THAN:ConfigTags.CONDITION_OPERATORS.DOESNOTCONTAINS.name().equalsIgnoreCase(operatorType.replace(" ", ""))?ConfigTags.CONDITION_OPERATORS.DOES_NOT_CONTAINS:ConfigTags.CONDITION_OPERATORS.ISLESSTHAN.name().equalsIgnoreCase(operatorType.replace(" ", ""))?ConfigTags.CONDITION_OPERATORS.LESS_THAN: ConfigTags.CONDITION_OPERATORS.ISLESSOREQUALS.name().equalsIgnoreCase(operatorType.replace(" ", ""))?ConfigTags.CONDITION_OPERATORS.ISLESSOREQUALS: ConfigTags.CONDITION_OPERATORS.ISGREATEROREQUALS.name().equalsIgnoreCase(operatorType.replace(" ", ""))?ConfigTags.CONDITION_OPERATORS.ISGREATEROREQUALS: ConfigTags.CONDITION_OPERATORS.valueOf(operatorType
                                .toUpperCase(java.util.Locale.US)), condition,listResponseData);
                    }

                }
                // Short-circuits on the first passing condition; later conditions are not
                // evaluated.
                if(satisfyAllResult ){ // If one condition satisfy is ture return true;
                    break;
                }
            }
        }
        return satisfyAllResult;
    }

    /**
     * Starts from true and overwrites the result with each well-formed condition's outcome,
     * stopping at the first false, so a null or empty list returns true. Entries missing "op1",
     * "op2" or "operator" are skipped and leave the running result unchanged.
     */
    public boolean isSatisfyAll(ArrayList<LinkedHashMap<String, Object>> andConditions,
                                ArrayList<Object> listResponseData) {
        boolean satisfyAllResult=true;
        if (andConditions != null) {
            for (LinkedHashMap<String, Object> condition : andConditions) {
                if (condition != null && condition.containsKey("op1")
                        && condition.containsKey("op2")
                        && condition.containsKey("operator")) {
                    String operatorType = String.valueOf(condition
                            .get("operator")).toUpperCase(java.util.Locale.US);

                    if (!TextUtils.isEmpty(operatorType)) {

                        // Uses the same space-stripped mapping as isSatisfyAny. The fallback
                        // re-reads the operator from the map and upper-cases it for valueOf, and
                        // an unknown name throws out to initConditionHandler.
                        satisfyAllResult=isConditionSatisfy( ConfigTags.CONDITION_OPERATORS.ISGREATERTHAN.name().equalsIgnoreCase(operatorType.replace(" ", ""))?ConfigTags.CONDITION_OPERATORS.IS_GREATER_THAN:(ConfigTags.CONDITION_OPERATORS.DOESNOTCONTAINS.name().equalsIgnoreCase(operatorType.replace(" ", ""))?ConfigTags.CONDITION_OPERATORS.DOES_NOT_CONTAINS:(ConfigTags.CONDITION_OPERATORS.ISLESSTHAN.name().equalsIgnoreCase(operatorType.replace(" ", ""))?ConfigTags.CONDITION_OPERATORS.LESS_THAN:( ConfigTags.CONDITION_OPERATORS.ISLESSOREQUALS.name().equalsIgnoreCase(operatorType.replace(" ", ""))?ConfigTags.CONDITION_OPERATORS.ISLESSOREQUALS: ( ConfigTags.CONDITION_OPERATORS.ISGREATEROREQUALS.name().equalsIgnoreCase(operatorType.replace(" ", ""))?ConfigTags.CONDITION_OPERATORS.ISGREATEROREQUALS:( ConfigTags.CONDITION_OPERATORS.valueOf(String.valueOf(condition
                                        .get("operator")).toUpperCase(java.util.Locale.US))))))), condition,listResponseData);
                    }

                }
                // Short-circuits on the first failing condition, so later conditions are never
                // looked up.
                if(!satisfyAllResult ){   // If one condition is False in satisfy all then return false;
                    break;
                }
            }
        }
        return satisfyAllResult;
    }


    /**
     * To check condition is true or false
     *
     * @param operator
     * @param condition   containing operand 1,operand 2 and condition values.
     * @return boolean true if condition is true false for otherwise.
     */
    boolean isConditionSatisfy(ConfigTags.CONDITION_OPERATORS operator, LinkedHashMap<String, Object> condition,ArrayList<Object> listResponseData) {
        // A null operator gives false without touching the operands.
        if (operator != null) {
            // The operands must themselves be maps. Any other value type throws ClassCastException
            // here, which is caught and logged by initConditionHandler, giving false.
            LinkedHashMap<String, Object> operand1 = (LinkedHashMap<String, Object>) condition
                    .get("op1");
            LinkedHashMap<String, Object> operand2 = (LinkedHashMap<String, Object>) condition
                    .get("op2");

          // Several constants share a branch as aliases. The NOT_ variants of EMPTY, BEGINS_WITH
          // and ENDS_WITH negate the positive check, so they inherit its handling of null maps in
          // reverse. Constants without a case here fall out of the switch and return false.
          switch (operator) {
                case EQUALS:
                    return isEqaulSatisfy(operand1, operand2,listResponseData);

              case NOTEQUALS:
              case NOT_EQUALS:
                  return  isNotEqaulSatisfy(operand1, operand2,listResponseData);

                // Only the underscored constant is handled here; the compact ISGREATERTHAN
                // spelling was already mapped to it by the satisfy methods.
                case IS_GREATER_THAN:
                  return isFirstOperandGreater(operand1, operand2,listResponseData);

                case LESS_THAN:
                case ISLESSTHAN:
                case IS_LESS_THAN:
                    return isFirstOperandLess(operand1, operand2,listResponseData);

              case IS_EMAIL_VALID:
                    return isEmailValid(operand1, operand2,listResponseData);

              case AGE_ABOVE:
                    return isAgeAbove(operand1,operand2,listResponseData);

              case AGE_BELOW:
                    return isAgeBelow(operand1,operand2, listResponseData);

              case CONTAINS:
                    return isContains(operand1,operand2,listResponseData);
              case DOES_NOT_CONTAINS:
                    return doesNotContains(operand1,operand2,listResponseData);

              case EMPTY:
                  return isEmpty(operand1,operand2,listResponseData);

              case NOT_EMPTY:
                  // Since isEmpty returns false when either map is null, NOT_EMPTY returns true in
                  // that case.
                  return !isEmpty(operand1,operand2,listResponseData);

              case ISLESSOREQUALS:
              case IS_LESS_OR_EQUALS:
                    return isFirstOperandLessOrEquals(operand1,operand2,listResponseData);

              case ISGREATEROREQUALS:
              case IS_GREATER_OR_EQUALS:
                    return isFirstOperandGreaterOrEquals(operand1,operand2,listResponseData);

                case BEGINS_WITH:
                    return isBeginsWith(operand1,operand2,listResponseData);

                case ENDS_WITH:
                    return isEndsWith(operand1,operand2,listResponseData);

                case NOT_BEGINS_WITH:
                    return !isBeginsWith(operand1,operand2,listResponseData);

                case NOT_ENDS_WITH:
                    return !isEndsWith(operand1,operand2,listResponseData);

			}
        }
        return false;
    }


    /**
     * To check is Empty.
     *
     * @param operand1
     * @param operand2
     * @return boolean true is empty.
     */
    public boolean isEmpty(LinkedHashMap<String, Object> operand1,
                           LinkedHashMap<String, Object> operand2,ArrayList<Object> listResponseData) {

        // The result stays false when either map is null. Otherwise it is true when the resolved
        // first value is empty. getOperandsValues already turns the text "null" and the not-found
        // marker into "", so those count as empty, as does a null slot left by a failed lookup.
        // The second operand is resolved but not compared.
        boolean isAgeBelow = false;
        if (operand1 != null && operand2 != null) {
            String[] values = getOperandsValues(operand1, operand2,listResponseData);
            String operand1Value = values[0];
            isAgeBelow = TextUtils.isEmpty(operand1Value);
        }
        return isAgeBelow;
    }

    /**
     * To check age is below from a given date.
     *
     * @param operand1
     * @param operand2
     * @return boolean true if age is below from given date.
     */
    public boolean isAgeBelow(LinkedHashMap<String, Object> operand1,
                              LinkedHashMap<String, Object> operand2, ArrayList<Object> listResponseData) {
        // True when the given date is less than N years before today, where N is the second
        // operand. With "18", the cutoff is today eighteen years back at midnight, and a date
        // after that cutoff gives true. A date exactly on the cutoff compares equal and gives
        // false.
        boolean isAgeBelow = false;
        if (operand1 != null && operand2 != null) {

            String[] values = getOperandsValues(operand1, operand2,listResponseData);
            String operand1Value = values[0];
            String operand2Value = values[1];

            // The first operand's "value" entry doubles as the date pattern when present;
            // otherwise ISO-style "yyyy-MM-dd" is used to parse the resolved text.
            String dateFormat = (operand1.containsKey("value") && !TextUtils
                    .isEmpty(String.valueOf(operand1.get("value")))) ? String
                    .valueOf(operand1.get("value")) : "yyyy-MM-dd";

            Date dateToCheck = DateTimePickerUtils.getDateFromString(
                    operand1Value, dateFormat);

            // Integer.parseInt throws NumberFormatException for a non-integer second operand,
            // including "". It is not caught here, so through initConditionHandler it is logged
            // and yields false.
            Calendar previousYear = Calendar.getInstance();

            previousYear.set(Calendar.YEAR, previousYear.get(Calendar.YEAR)
                    - Integer.parseInt(operand2Value));


            // Time fields are zeroed on both calendars so the comparison is by calendar day only.
            previousYear.set(Calendar.SECOND, 0);
            previousYear.set(Calendar.HOUR_OF_DAY, 0);
            previousYear.set(Calendar.MINUTE, 0);
            previousYear.set(Calendar.MILLISECOND, 0);

            // Despite its name, this calendar holds the date being checked, not today.
            Calendar currentDate = Calendar.getInstance();
            currentDate.setTime(dateToCheck);

            currentDate.set(Calendar.SECOND, 0);
            currentDate.set(Calendar.HOUR, 0);
            currentDate.set(Calendar.HOUR_OF_DAY, 0);
            currentDate.set(Calendar.MINUTE, 0);
            currentDate.set(Calendar.MILLISECOND, 0);
            // Strict comparison: the cutoff must be earlier than the checked date.
            if (previousYear.getTimeInMillis() < currentDate.getTimeInMillis()) {
                return true;
            }
        }
        return isAgeBelow;
    }

    /**
     * To check age is above from a given date.
     *
     * @param operand1
     * @param operand2
     * @return boolean true if age is above from given date.
     */
    public boolean isAgeAbove(LinkedHashMap<String, Object> operand1,
                              LinkedHashMap<String, Object> operand2,ArrayList<Object> listResponseData) {
        // Mirror of isAgeBelow. It is true when the given date lies before the cutoff of today
        // minus N years, so a date exactly N years ago gives false. The pattern comes from "value"
        // with the same "yyyy-MM-dd" default, and a non-integer N throws NumberFormatException to
        // the caller.
        boolean isAgeAbove = false;
        if (operand1 != null && operand2 != null) {
            String[] values = getOperandsValues(operand1, operand2,listResponseData);
            String operand1Value = values[0];
            String operand2Value = values[1];

            String dateFormat = (operand1.containsKey("value") && !TextUtils
                    .isEmpty(String.valueOf(operand1.get("value")))) ? String
                    .valueOf(operand1.get("value")) : "yyyy-MM-dd";
            Date dateToCheck = DateTimePickerUtils.getDateFromString(
                    operand1Value, dateFormat);

            Calendar previousYear = Calendar.getInstance();
            previousYear.set(Calendar.YEAR, previousYear.get(Calendar.YEAR)
                    - Integer.parseInt(operand2Value));


            previousYear.set(Calendar.SECOND, 0);
            previousYear.set(Calendar.HOUR_OF_DAY, 0);
            previousYear.set(Calendar.MINUTE, 0);
            previousYear.set(Calendar.MILLISECOND, 0);


            Calendar currentDate = Calendar.getInstance();
            currentDate.setTime(dateToCheck);
            currentDate.set(Calendar.SECOND, 0);
            currentDate.set(Calendar.HOUR, 0);
            currentDate.set(Calendar.HOUR_OF_DAY, 0);
            currentDate.set(Calendar.MINUTE, 0);
            currentDate.set(Calendar.MILLISECOND, 0);

            // Strict comparison: the checked date must be earlier than the cutoff.
            if (previousYear.getTimeInMillis() > currentDate.getTimeInMillis()) {
                return true;
            }
        }
        return isAgeAbove;
    }

    /**
     * Extracts the text between the first "(" and the final character. For "varchar(20)", indexOf
     * gives 7, start is 8, and substring(8, 10) yields "20". An empty string or one without "("
     * returns "0".
     */
    public String getLength(String operand) {
        String length = "0";
        if (!TextUtils.isEmpty(operand) && operand.contains("(")) {
            int start = operand.trim().indexOf("(") + 1;
            length = operand.substring(start, operand.length() - 1);
        }
        return length;
    }

    /**
     * To check the email is valid or not.
     *
     * @param operand1
     * @param operand2
     * @return boolean true if email is valid.
     */
    public boolean isEmailValid(LinkedHashMap<String, Object> operand1,
                                LinkedHashMap<String, Object> operand2,ArrayList<Object> listResponseData) {
        // Null maps give false. Otherwise the resolved first value is matched in full against
        // CommonUtils.EMAIL_ADDRESS_PATTERN. The second operand is resolved but ignored.
        boolean isEmailValid = false;
        if (operand1 != null && operand2 != null) {
            String[] values = getOperandsValues(operand1, operand2,listResponseData);
            String operand1Value = values[0];
            return CommonUtils.EMAIL_ADDRESS_PATTERN.matcher(operand1Value)
                    .matches();
        }
        return isEmailValid;
    }

    /**
     * To check if both values equals.
     *
     * @param operand1
     * @param operand2
     * @return boolean true if both values are same else return false.
     */
    public boolean isEqaulSatisfy(LinkedHashMap<String, Object> operand1,
                                  LinkedHashMap<String, Object> operand2, ArrayList<Object> listResponseData) {
        // Both values default to "", so when either map is null the comparison is "" against ""
        // and the result is true. The match is case-insensitive, so "Yes" equals "yes". Lookup
        // failures inside getOperandsValues are caught there; the try here only covers this
        // method's own steps.
        String operand1Value = "";
        String operand2Value = "";
        if (operand1 != null && operand2 != null) {
            try {
                String[] values = getOperandsValues(operand1, operand2,listResponseData);
                operand1Value = values[0];
                operand2Value = values[1];

            } catch (Exception e) {
                LOGHB.e(LOG + " isEqaulSatisfy ", e.getMessage());
            }

        }

        return operand1Value.equalsIgnoreCase(operand2Value);
    }

    public boolean isNotEqaulSatisfy(LinkedHashMap<String, Object> operand1,
                                  LinkedHashMap<String, Object> operand2, ArrayList<Object> listResponseData) {
        // Exact negation of the equals check, including its defaults: with a null map both sides
        // are "" and the result is false.
        String operand1Value = "";
        String operand2Value = "";
        if (operand1 != null && operand2 != null) {
            try {
                String[] values = getOperandsValues(operand1, operand2,listResponseData);
                operand1Value = values[0];
                operand2Value = values[1];

            } catch (Exception e) {
                LOGHB.e(LOG + " isNotEqaulSatisfy ", e.getMessage());
            }

        }

        return !operand1Value.equalsIgnoreCase(operand2Value);
    }

    /**
     * @param operand1
     * @param operand2
     * @return boolean true if the first operand value contains the second one.
     */
    public boolean isContains(LinkedHashMap<String, Object> operand1,
                              LinkedHashMap<String, Object> operand2, ArrayList<Object> listResponseData) {
        // Only the first value is trimmed, and matching is case-sensitive. For example, " abc "
        // trims to "abc" and contains "b". An empty second value is contained in every string, so
        // the result is true. Null maps give false.
        boolean isContains = false;

        if (operand1 != null && operand2 != null) {
            String[] values = getOperandsValues(operand1, operand2,listResponseData);
            String operand1Value = values[0];
            String operand2Value = values[1];

            return operand1Value.trim().contains(operand2Value);
        }
        return isContains;
    }

    /**
     * Pure negation of isContains, so null maps give true and an empty second value gives false.
     */
    public boolean doesNotContains(LinkedHashMap<String, Object> operand1,
                              LinkedHashMap<String, Object> operand2, ArrayList<Object> listResponseData) {
        return !isContains(operand1,operand2,listResponseData);
    }

    /**
     * To check is first operand is greater from second.
     *
     * @param operand1
     * @param operand2
     * @return boolean.
     */
    @SuppressWarnings("deprecation")
    public boolean isFirstOperandGreater(
            LinkedHashMap<String, Object> operand1,
            LinkedHashMap<String, Object> operand2, ArrayList<Object> listResponseData) {
        // Both numbers start at 0, and an empty resolved value keeps its 0. When
        // CommonUtils.isDouble flags either value, the two are compared as doubles. Otherwise
        // intValue truncates both, so 2.7 against 2 compares as 2 against 2 and gives false. An
        // exception resets both flags, which forces the integer comparison on whatever was parsed
        // so far.
        boolean isFirstOperandGreater = false;
        boolean isDoubleValueOperand1 = false;
        boolean isDoubleValueOperand2 = false;

        /** Number formatter for the double value of operand **/

        Number no1 = getOperantNumbers("0");
        Number no2 = getOperantNumbers("0");

        if (operand1 != null && operand2 != null) {
            try {
                String[] values = getOperandsValues(operand1, operand2,listResponseData);

                if (!TextUtils.isEmpty(values[0])) {
                    isDoubleValueOperand1 = CommonUtils
                            .isDouble(values[0]);

                    no1 = getOperantNumbers(values[0]);
                }

                if (!TextUtils.isEmpty(values[1])) {
                    isDoubleValueOperand2 = CommonUtils
                            .isDouble(values[1]);

                    no2 = getOperantNumbers(values[1]);
                }

            } catch (Exception e) {
                LOGHB.e(LOG + " isFirstOperandGreater ", e.getMessage());
                isDoubleValueOperand1 = false;
                isDoubleValueOperand2 = false;
            }

        }

        if (isDoubleValueOperand1 || isDoubleValueOperand2) {

            isFirstOperandGreater = no1.doubleValue() > no2.doubleValue();
        } else {
            isFirstOperandGreater = no1.intValue() > no2.intValue();
        }

        return isFirstOperandGreater;
    }

    /**
     * To get the number format of operants values..
     *
     * @param operandValue
     * @return Number
     */
    private Number getOperantNumbers(String operandValue) {
        // Parses with a US-locale NumberFormat, so "1,234.5" reads as 1234.5. NumberFormat.parse
        // reads a leading number and ignores trailing text, so "12abc" yields 12. Text with no
        // leading number throws ParseException, which is logged, and the 0 parsed first is
        // returned.
        Number no = null;

        /**
         * Double value formatter
         */
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(2);

        try {
            // Parsing "0" first guarantees a non-null Number even when the real input fails to
            // parse.
            no = numberFormat.parse("0");


            if(!TextUtils.isEmpty(operandValue) && !TextUtils.isEmpty(operandValue)){
                no = numberFormat.parse(operandValue);
            }


        } catch (Exception e) {
            LOGHB.e(LOG + " isFirstOperandGreater ", e.getMessage());
        }

        return no;
    }

    public boolean isBeginsWith(LinkedHashMap<String, Object> operand1, LinkedHashMap<String, Object> operand2, ArrayList<Object> listResponseData)
    {

       // Empty resolved values stay "", and the match is case-sensitive. An empty second value
       // makes startsWith true, and null maps compare "" with "" and also give true, so
       // NOT_BEGINS_WITH is false in both cases.
       String operand1Value = "";
        String operand2Value = "";
        if (operand1 != null && operand2 != null) {
            try {
                String[] values = getOperandsValues(operand1, operand2,listResponseData);

                if (!TextUtils.isEmpty(values[0])) {
                    operand1Value = values[0];
                }
                if (!TextUtils.isEmpty(values[1])) {
                    operand2Value = values[1];
                }

            } catch (Exception e) {
                LOGHB.e(LOG + " isBeginsWith ", e.getMessage());
            }

        }

        return operand1Value.startsWith(operand2Value);
    }

    public boolean isEndsWith(LinkedHashMap<String, Object> operand1, LinkedHashMap<String, Object> operand2, ArrayList<Object> listResponseData)
    {

        // Same defaults as isBeginsWith, using endsWith. An empty suffix or null maps give true,
        // so NOT_ENDS_WITH is false there.
        String operand1Value = "";
        String operand2Value = "";
        if (operand1 != null && operand2 != null) {
            try {
                String[] values = getOperandsValues(operand1, operand2,listResponseData);

                if (!TextUtils.isEmpty(values[0])) {
                    operand1Value = values[0];
                }


                if (!TextUtils.isEmpty(values[1])) {
                    operand2Value = values[1];
                }

            } catch (Exception e) {
                LOGHB.e(LOG + " isEndsWith ", e.getMessage());
            }

        }

        if (operand1Value.endsWith(operand2Value)) {
            return true;
        }
        return false;
    }

    /**
     * To check is first operand is greater than or equals to second.
     *
     * @param operand1
     * @param operand2
     * @return boolean.
     */
    @SuppressWarnings("deprecation")
    public boolean isFirstOperandGreaterOrEquals(
            LinkedHashMap<String, Object> operand1,
            LinkedHashMap<String, Object> operand2, ArrayList<Object> listResponseData) {
        // Same scheme as isFirstOperandGreater, except the second value's double check is folded
        // into isDoubleValueOperand1. Either value being a double therefore switches to the double
        // comparison, and isDoubleValueOperand2 stays false throughout. The catch logs only and
        // does not reset the flags.
        boolean isFirstOperandGreater = false;
        boolean isDoubleValueOperand1 = false;
        boolean isDoubleValueOperand2 = false;

        /** Number formatter for the double value of operand **/

        Number no1 = getOperantNumbers("0");
        Number no2 = getOperantNumbers("0");


        if (operand1 != null && operand2 != null) {
            try {
                String[] values = getOperandsValues(operand1, operand2,listResponseData);

                if (!TextUtils.isEmpty(values[0])) {
                    isDoubleValueOperand1 = CommonUtils
                            .isDouble(values[0]);
                    no1 = getOperantNumbers(values[0]);
                }

                if (!TextUtils.isEmpty(values[1])) {
                    // Runs isDouble on the second value only when the first was not already
                    // flagged.
                    if (!isDoubleValueOperand1)
                        isDoubleValueOperand1 = CommonUtils
                                .isDouble(values[1]);
                    no2 = getOperantNumbers(values[1]);
                }

            } catch (Exception e) {
                LOGHB.e(LOG + " isFirstOperandGreaterOrEquals ", e.getMessage());
            }

        }

        if (isDoubleValueOperand1 || isDoubleValueOperand2) {

            // Inclusive comparison: equal values such as "5" and "5" give true.
            isFirstOperandGreater = no1.doubleValue() >= no2.doubleValue();
        } else {
            isFirstOperandGreater = no1.intValue() >= no2.intValue();
        }

        return isFirstOperandGreater;
    }

    /**
     * To check is first operand is less then or equals from second.
     *
     * @param operand1
     * @param operand2
     * @return boolean.
     */
    @SuppressWarnings("deprecation")
    public boolean isFirstOperandLessOrEquals(
            LinkedHashMap<String, Object> operand1,
            LinkedHashMap<String, Object> operand2, ArrayList<Object> listResponseData) {
        // Same scheme as isFirstOperandGreater with an inclusive <=. Two empty values both stay 0
        // and give true. If either value is flagged as a double the comparison is on doubles;
        // otherwise both are truncated with intValue.
        boolean isFirstOperandLessOrEquals = false;
        boolean isDoubleValueOperand1 = false;
        boolean isDoubleValueOperand2 = false;

        /** Number formatter for the double value of operand **/
        Number no1 = getOperantNumbers("0");
        Number no2 = getOperantNumbers("0");


        if (operand1 != null && operand2 != null) {
            try {
                String[] values = getOperandsValues(operand1, operand2,listResponseData);

                if (!TextUtils.isEmpty(values[0])) {
                    isDoubleValueOperand1 = CommonUtils
                            .isDouble(values[0]);
                    no1 = getOperantNumbers(values[0]);
                }

                if (!TextUtils.isEmpty(values[1])) {
                    isDoubleValueOperand2 = CommonUtils
                            .isDouble(values[1]);
                    no2 = getOperantNumbers(values[1]);
                }

            } catch (Exception e) {
                LOGHB.e(LOG + " isFirstOperandLessOrEquals ", e.getMessage());
                isDoubleValueOperand1 = false;
                isDoubleValueOperand2 = false;
            }

        }

        // Unless the catch cleared the flags, a single double on either side is enough to switch
        // to the double comparison.
        if (isDoubleValueOperand1 || isDoubleValueOperand2) {

            isFirstOperandLessOrEquals = no1.doubleValue() <= no2.doubleValue();
        } else {
            isFirstOperandLessOrEquals = no1.intValue() <= no2.intValue();
        }

        return isFirstOperandLessOrEquals;
    }

    /**
     * To check is first operand is less from second.
     *
     * @param operand1
     * @param operand2
     * @return boolean.
     */
    @SuppressWarnings("deprecation")
    public boolean isFirstOperandLess(LinkedHashMap<String, Object> operand1,
                                      LinkedHashMap<String, Object> operand2, ArrayList<Object> listResponseData) {
        // Same scheme as isFirstOperandGreater with a strict <. Empty values stay 0, so "" against
        // "3" gives true. A flagged double on either side makes the comparison use doubles;
        // otherwise both are truncated with intValue.
        boolean isFirstOperandLess = false;
        boolean isDoubleValueOperand1 = false;
        boolean isDoubleValueOperand2 = false;

        /** Number formatter for the double value of operand **/
        Number no1 = getOperantNumbers("0");
        Number no2 = getOperantNumbers("0");


        if (operand1 != null && operand2 != null) {
            try {
                String[] values = getOperandsValues(operand1, operand2,listResponseData);

                if (!TextUtils.isEmpty(values[0])) {
                    isDoubleValueOperand1 = CommonUtils
                            .isDouble(values[0]);
                    no1 = getOperantNumbers(values[0]);
                }

                if (!TextUtils.isEmpty(values[1])) {
                    isDoubleValueOperand2 = CommonUtils
                            .isDouble(values[1]);
                    no2 = getOperantNumbers(values[1]);
                }

            } catch (Exception e) {
                LOGHB.e(LOG + " isFirstOperandLess ", e.getMessage());
                isDoubleValueOperand1 = false;
                isDoubleValueOperand2 = false;
            }

        }

        if (isDoubleValueOperand1 || isDoubleValueOperand2) {

            isFirstOperandLess = no1.doubleValue() < no2.doubleValue();
        } else {
            isFirstOperandLess = no1.intValue() < no2.intValue();
        }

        return isFirstOperandLess;
    }

    /**
     * To get the operand values from source_type and value.
     *
     * @param operand1
     * @param operand2
     * @return array containing values of operand
     */
    private String[] getOperandsValues(LinkedHashMap<String, Object> operand1,
                                       LinkedHashMap<String, Object> operand2, ArrayList<Object> listResponseData) {
        // Both defaults are "0", so an operand map without "source_type" resolves to "0"; asking
        // that operand for "length" then gives "1". On an exception the array is returned as built
        // so far, and its unset slots are null.
        String[] values = new String[2];
        String operand1Value = "0";
        String operand2Value = "0";
        if (operand1 != null && operand2 != null) {

            try {

                // The source type name is upper-cased for SOURCE_TYPE.valueOf, and an unknown name
                // throws into the catch below. The handler receives the "source_value" text, the
                // operand map itself and the response list.
                if (operand1.containsKey("source_type")) {

                    @SuppressWarnings("rawtypes")
                    Class<String> cls = String.class;
                    Object value = citCoreFragment.getParametersHandler().getValueFromSourceType(ConfigTags.SOURCE_TYPE.valueOf(String
                            .valueOf(operand1.get("source_type")).toUpperCase(java.util.Locale.US)), String
                            .valueOf(operand1.get("source_value")), operand1,listResponseData);
                    if (cls.isInstance(value)) {
                        operand1Value = String.valueOf(value);
                        // The handler's not-found marker is turned into "", so a missing key
                        // behaves like an empty value in every check.
                        if ("###KEY_NOTFOUND###".equalsIgnoreCase(operand1Value)) {
                            operand1Value = "";
                        }
                    } else if (FileDataPost.class.isInstance(value)) {
                        FileDataPost postdata = (FileDataPost) value;

                        // For file data the path is preferred; the byte array is consulted only
                        // when the path is empty or the text "null".
                        if (!TextUtils.isEmpty(postdata.filePath)
                                && !postdata.filePath.equalsIgnoreCase("null")) {
                            operand1Value = postdata.filePath;
                        } else if (postdata.fileBytes != null
                                && postdata.fileBytes.length != 0
                                && !postdata.fileBytes.toString()
                                .equalsIgnoreCase("null")) {
                            operand1Value = postdata.fileBytes.toString();
                        }
                    }

                }

                // A "value" of "length" replaces the resolved text with its character count, so
                // "hello" becomes "5". This happens before the "null" cleanup below, so a resolved
                // "null" counts as 4.
                if (operand1.containsKey("value") && String.valueOf(operand1.get("value")).equalsIgnoreCase("length")) {
                    operand1Value = String.valueOf(operand1Value.length());
                }

                // Resolved exactly as the first operand above, with the same marker, file-data and
                // "length" handling.
                if (operand2.containsKey("source_type")) {

                    @SuppressWarnings("rawtypes")
                    Class<String> cls = String.class;
                    Object value = citCoreFragment.getParametersHandler().getValueFromSourceType(ConfigTags.SOURCE_TYPE.valueOf(String
                            .valueOf(operand2.get("source_type")).toUpperCase(java.util.Locale.US)), String
                            .valueOf(operand2.get("source_value")), operand2,listResponseData);
                    if (cls.isInstance(value)) {
                        operand2Value = String.valueOf(value);
                        if ("###KEY_NOTFOUND###".equalsIgnoreCase(operand2Value)) {
                            operand2Value = "";
                        }
                    }
                    else if (FileDataPost.class.isInstance(value)) {
                        FileDataPost postdata = (FileDataPost) value;

                        if (!TextUtils.isEmpty(postdata.filePath)
                                && !postdata.filePath.equalsIgnoreCase("null")) {
                            operand2Value = postdata.filePath;
                        } else if (postdata.fileBytes != null
                                && postdata.fileBytes.length != 0
                                && !postdata.fileBytes.toString()
                                .equalsIgnoreCase("null")) {
                            operand2Value = postdata.fileBytes.toString();
                        }
                    }

                }

                if (operand2.containsKey("value") && String.valueOf(operand2.get("value")).equalsIgnoreCase("length")) {
                    operand2Value = String.valueOf(operand2Value.length());
                }

                // The text "null" in any case becomes "", as does empty text, so later checks see
                // one empty form.
                values[0] = (TextUtils.isEmpty(operand1Value) || operand1Value.equalsIgnoreCase("null")) ? "" : operand1Value;

                values[1] = (TextUtils.isEmpty(operand2Value) || operand2Value.equalsIgnoreCase("null")) ? "" : operand2Value;

            } catch (Exception e) {
                LOGHB.e(LOG + " getOperandsValues ", e.getMessage());
            }
        }

        return values;
    }


    /**
     * To get the operand values from source_type and value.
     *
     * @param operand1
     * @param operand2
     * @return array containing values of operand
     */
    private Object[] getOperandsValuesObject(LinkedHashMap<String, Object> operand1,
                                       LinkedHashMap<String, Object> operand2, ArrayList<Object> listResponseData) {
        // Object-returning twin of getOperandsValues. It resolves each operand through the same
        // handler but keeps the raw result, such as a list, map, string or file object, instead of
        // converting it. Defaults are "0", and "length" goes through getLengthofObject so
        // collections report their size.
        Object[] values = new Object[2];
        Object operand1Value = "0";
        Object operand2Value = "0";
        if (operand1 != null && operand2 != null) {

            try {

                if (operand1.containsKey("source_type")) {

                    Object value = citCoreFragment.getParametersHandler().getValueFromSourceType(ConfigTags.SOURCE_TYPE.valueOf(String
                            .valueOf(operand1.get("source_type")).toUpperCase(java.util.Locale.US)), String
                            .valueOf(operand1.get("source_value")), operand1,listResponseData);
                    operand1Value=value;

                }

                if (operand1.containsKey("value") && String.valueOf(operand1.get("value")).equalsIgnoreCase("length")) {
                    operand1Value = getLengthofObject(operand1Value);
                }

                if (operand2.containsKey("source_type")) {

                    Object value = citCoreFragment.getParametersHandler().getValueFromSourceType(ConfigTags.SOURCE_TYPE.valueOf(String
                            .valueOf(operand2.get("source_type")).toUpperCase(java.util.Locale.US)), String
                            .valueOf(operand2.get("source_value")), operand2,listResponseData);
                    operand2Value=value;

                }

                if (operand2.containsKey("value") && String.valueOf(operand2.get("value")).equalsIgnoreCase("length")) {
                    operand2Value = getLengthofObject(operand2Value);
                }

                values[0] = operand1Value;

                values[1] = operand2Value;

            } catch (Exception e) {
                LOGHB.e(LOG + " getOperandsValues ", e.getMessage());
            }
        }

        return values;
    }

    /**
     * Reports a size as text: element count for a list or map, character count for a string, path
     * length for file data. Empty or null collections and empty strings give "0". Any other type
     * falls through to String.valueOf, so a null value becomes "null". A list of three items gives
     * "3".
     */
    private String getLengthofObject(Object value){

        if(ArrayList.class.isInstance(value)) {
            ArrayList<?> citResponseDSArrayList=(ArrayList<?>)value;
            if (citResponseDSArrayList != null && !citResponseDSArrayList.isEmpty()) {
                value = citResponseDSArrayList.size();
            }else {
                value="0";
            }

        } else  if(LinkedHashMap.class.isInstance(value)){

            LinkedHashMap<String,Object> linkedHashMapObject=(LinkedHashMap<String,Object>)value;
            if(linkedHashMapObject!=null && !linkedHashMapObject.isEmpty()){
                value=linkedHashMapObject.size();
            }else {
                value="0";
            }


        }else if(String.class.isInstance(value))
        {
            if (!TextUtils.isEmpty(String.valueOf(value))) {
                value=String.valueOf(value).length();
            }else {
                value="0";
            }

        }else if(FileDataPost.class.isInstance(value)){

            FileDataPost postdata = (FileDataPost) value;
            // File data without a usable path is left unchanged and returned as the object's own
            // String.valueOf text.
            if (postdata != null && !TextUtils.isEmpty(postdata.filePath)
                    && !postdata.filePath.equalsIgnoreCase("null")) {

                value = postdata.filePath.length();
            }
        }

        return String.valueOf(value);

    }

    public ArrayList<Object> getListResponseData() {
        return listResponseData;
    }

    public void setListResponseData(ArrayList<Object> listResponseData) {
        this.listResponseData = listResponseData;
    }

    //===================================================CONDITION FILTERS========================================

    public boolean checkCondition(String operatorType, Object operand1Value,
                                  Object operand2Value) {
        // Spaces become underscores before the upper-casing, so "is greater than" maps to
        // IS_GREATER_THAN and "begins with" to BEGINS_WITH. An unknown name prints a stack trace
        // and leaves the operator null, which the overload below answers with false.
        ConfigTags.CONDITION_OPERATORS operator=null;
        try {
            if (!TextUtils.isEmpty(operatorType)) {
                operator=ConfigTags.CONDITION_OPERATORS.valueOf(operatorType.replaceAll(" ", "_").toUpperCase(java.util.Locale.US));
            }
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
        return checkCondition(operator,operand1Value, operand2Value);
    }


    /**
     * This method is called to get truth value of comparison between two
     * objects based on given operator type like equals, is_greater_than etc.
     *
     * @param operatorType
     * @param operand1Value
     * @param operand2Value
     * @return boolean
     */
    public boolean checkCondition(ConfigTags.CONDITION_OPERATORS operatorType, Object operand1Value,
                                  Object operand2Value) {
        // Compares only when both operands are Strings. Any other pairing, including a null on
        // either side, leaves the result false. Matching for EQUALS and NOT_EQUALS is
        // case-insensitive; the text checks are case-sensitive.
        boolean check = false;

        if (operand1Value instanceof String && operand2Value instanceof String) {

            String firstOperand = (String) operand1Value;
            String secondOperand = (String) operand2Value;

            if (operatorType != null) {
                switch (operatorType) {
                    case EQUALS:
                        if (firstOperand != null)
                            check = firstOperand
                                    .equalsIgnoreCase(secondOperand);
                        else
                            check = firstOperand == secondOperand;
                        break;

                    case NOTEQUALS:
                    case NOT_EQUALS:
                        if (firstOperand != null)
                            check = !firstOperand
                                    .equalsIgnoreCase(secondOperand);
                        else
                            check = firstOperand != secondOperand;
                        break;

                    // Every ordering alias, including the compact ISGREATERTHAN, goes through
                    // compare, so values are compared as numbers: "10" is greater than "9".
                    case IS_GREATER_THAN:
                    case LESS_THAN:
                    case ISLESSTHAN:
                    case ISLESSOREQUALS:
                    case ISGREATEROREQUALS:
                    case IS_GREATER_OR_EQUALS:
                    case IS_LESS_OR_EQUALS:
                    case IS_LESS_THAN:
                    case ISGREATERTHAN:

                        check= compare(firstOperand, secondOperand,operatorType);
                        break;

                    case EMPTY:
                        if(TextUtils.isEmpty( firstOperand )){
                            check=true;
                        }
                        break;

                    case NOT_EMPTY:
                        if(!TextUtils.isEmpty( firstOperand )){
                            check=true;
                        }
                        break;

                    case IS_EMAIL_VALID:

                        if (!TextUtils.isEmpty(firstOperand) && CommonUtils.EMAIL_ADDRESS_PATTERN
                                .matcher(firstOperand) .matches()) {
                            check = true;
                        }
                        break;

                    case AGE_ABOVE:
                        // Both age operators use the String overload of isAgeAbove with the fixed
                        // "yyyy-MM-dd" pattern. The flag selects the direction of the comparison.
                        check = isAgeAbove(firstOperand,secondOperand,true);
                        break;

                    case AGE_BELOW:
                        check = isAgeAbove(firstOperand,secondOperand,false);
                        break;

                    case CONTAINS:
                        // As in isContains, only the first operand is trimmed, and an empty second
                        // operand always matches.
                        if(firstOperand!=null)
                            check=firstOperand.trim().contains(secondOperand);
                        break;

                    case DOES_NOT_CONTAINS:
                        if(firstOperand!=null)
                            check=!firstOperand.trim().contains(secondOperand);
                        break;


                    case BEGINS_WITH:
                        if(firstOperand!=null)
                            check=firstOperand.startsWith(secondOperand);
                        break;

                    case NOT_BEGINS_WITH:
                        if(firstOperand!=null)
                            check=!firstOperand.startsWith(secondOperand);
                        break;
                    case ENDS_WITH:
                        if(firstOperand!=null)
                            check=firstOperand.endsWith(secondOperand);
                        break;

                    case NOT_ENDS_WITH:
                        if(firstOperand!=null)
                            check=!firstOperand.endsWith(secondOperand);
                        break;

                }
            }
        }

        return check;
    }

    @SuppressWarnings("deprecation")
    public boolean compare(String operand1Value, String operand2Value, ConfigTags.CONDITION_OPERATORS operator) {

        // Both numbers default to 0, and an empty operand keeps its 0. The second value is flagged
        // as a double only when the first was not, which gives the same outcome in the OR below.
        // Parse failures are logged and leave the earlier values. For example, "10" against "9"
        // with IS_GREATER_THAN parses to 10 and 9 and gives true.
        boolean check=false;
        boolean isDoubleValueOperand1=false;
        boolean isDoubleValueOperand2=false;
        Number no1 = getOperantNumbers("0");
        Number no2 = getOperantNumbers("0");

        if(operand1Value!=null && operand2Value!=null){
            try {
                if(!TextUtils.isEmpty(operand1Value)){
                    isDoubleValueOperand1=CommonUtils.isDouble(operand1Value);
                    no1=getOperantNumbers(operand1Value);
                }
                if(!TextUtils.isEmpty(operand2Value)){
                    if(!isDoubleValueOperand1)
                        isDoubleValueOperand2=CommonUtils.isDouble(operand2Value);
                    no2=getOperantNumbers(operand2Value);
                }
            } catch (Exception e) {
                LOGHB.e(LOG + " IS_GREATER_THAN ", e.getMessage());
            }
        }

        switch (operator) {
            case IS_GREATER_THAN:
            case ISGREATERTHAN:
                if(isDoubleValueOperand1 || isDoubleValueOperand2) {
                    check= no1.doubleValue() > no2.doubleValue();
                }else{
                    check =  no1.intValue() > no2.intValue();
                }
                break;

            case LESS_THAN:

            case ISLESSTHAN:
            case IS_LESS_THAN:
                if(isDoubleValueOperand1 || isDoubleValueOperand2) {
                    check= no1.doubleValue() < no2.doubleValue();
                }else{
                    check =  no1.intValue() < no2.intValue();
                }
                break;

            case ISGREATEROREQUALS:
            case IS_GREATER_OR_EQUALS:
                if(isDoubleValueOperand1 || isDoubleValueOperand2) {
                    check= no1.doubleValue() >= no2.doubleValue();
                }else{
                    check =  no1.intValue() >= no2.intValue();
                }
                break;
            case ISLESSOREQUALS:
            case IS_LESS_OR_EQUALS:
                if(isDoubleValueOperand1 || isDoubleValueOperand2) {
                    check= no1.doubleValue() <= no2.doubleValue();
                }else{
                    check =  no1.intValue() <= no2.intValue();
                }
                break;

            // Any other constant is compared as greater-than.
            default:
                if(isDoubleValueOperand1 || isDoubleValueOperand2) {
                    check= no1.doubleValue() > no2.doubleValue();
                }else{
                    check =  no1.intValue() > no2.intValue();
                }
                break;
        }

        return check;

    }

    /**
     * To check age is Above from a given date.
     * @param operand1
     * @param operand2
     * @param isAbove
     * @return boolean true if age is in above from given condition.
     */
    public boolean isAgeAbove(String operand1,
                              String operand2,boolean isAbove) {
        // Parses the first operand as "yyyy-MM-dd" and builds a midnight cutoff of today minus N
        // years, where N is the second operand. With isAbove true, the result is true when the
        // date is before the cutoff; with false, when it is after. A date on the cutoff gives
        // false either way. A non-integer N throws NumberFormatException, which is not caught
        // here.
        boolean isAgeAbove = false;
        if (operand1 != null && operand2 != null) {

            Date dateToCheck = DateTimePickerUtils.getDateFromString(operand1, "yyyy-MM-dd");

            Calendar previousYear = Calendar.getInstance();

            previousYear.set(Calendar.YEAR, previousYear.get(Calendar.YEAR)
                    - Integer.parseInt(operand2));


            previousYear.set(Calendar.SECOND, 0);
            previousYear.set(Calendar.HOUR_OF_DAY, 0);
            previousYear.set(Calendar.MINUTE, 0);
            previousYear.set(Calendar.MILLISECOND, 0);


            Calendar currentDate = Calendar.getInstance();
            currentDate.setTime(dateToCheck);

            currentDate.set(Calendar.SECOND, 0);
            // Both HOUR and HOUR_OF_DAY are zeroed along with the smaller fields, so the
            // comparison is by day.
            currentDate.set(Calendar.HOUR, 0);
            currentDate.set(Calendar.HOUR_OF_DAY, 0);
            currentDate.set(Calendar.MINUTE, 0);
            currentDate.set(Calendar.MILLISECOND, 0);

              if(isAbove) {
                  if (previousYear.getTimeInMillis() > currentDate.getTimeInMillis()) {
                      return true;
                  }
              }else {

                  if (previousYear.getTimeInMillis() < currentDate.getTimeInMillis()) {
                      return true;
                  }
              }
        }
        return isAgeAbove;
    }

    public boolean isNotBeginsWith(LinkedHashMap<String, Object> operand1, LinkedHashMap<String, Object> operand2, ArrayList<Object> listResponseData) {
        return false;
    }

    public boolean isNotEndsWith(LinkedHashMap<String, Object> operand1, LinkedHashMap<String, Object> operand2, ArrayList<Object> listResponseData) {
        return false;
    }
}
