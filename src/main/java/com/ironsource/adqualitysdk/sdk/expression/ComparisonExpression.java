/*
 * Serves as the base class for comparison nodes. Both operands are evaluated to raw values, and
 * subclasses decide the boolean through three hooks chosen by the kind of the operands.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.math.BigDecimal;

public abstract class ComparisonExpression extends ArithmeticOperation {

    @Override
    public final Result2 evaluateInternal(CallbackHandle callbackHandle, Context2 context2) {
        Object left = getLeft().evaluate(callbackHandle, context2).getValue();
        Object right = getRight().evaluate(callbackHandle, context2).getValue();
        try {
            // Both values are parsed from their toString into BigDecimal, so a String "2" and a
            // number 2.0 compare numerically, and compareTo ignores scale (2.0 vs 2.00 gives 0). A
            // null value or non-numeric text throws and falls through to the catch.
            return new Result2(matchesComparison(new BigDecimal(left.toString()).compareTo(new BigDecimal(right.toString()))));
        } catch (Exception e) {
            // Not numeric: fall back to string or object comparison
            if (left instanceof String && right instanceof String) {
                return new Result2(matchesStrings((String) left, (String) right));
            }
            // This path covers mixed types and any null, since instanceof is false for null.
            return new Result2(matchesObjects(left, right));
        }
    }

    public abstract boolean matchesComparison(int comparison);

    public abstract boolean matchesStrings(String first, String second);

    public abstract boolean matchesObjects(Object first, Object second);

    public ComparisonExpression(Expression left, Expression right, Cursor2 cursor2) {
        super(left, right, cursor2);
    }
}
