/*
 * Serves as the base class for binary arithmetic nodes. evaluateInternal evaluates the left
 * operand and then the right, converts each result with asNumber and passes both to the subclass's
 * calculate, wrapping the returned Number in a Result2.
 */
package com.ironsource.adqualitysdk.sdk.expression;

public abstract class ArithmeticExpression extends ArithmeticOperation {
    public abstract Number calculate(Number first, Number second);

    public ArithmeticExpression(Expression left, Expression right, Cursor2 cursor2) {
        super(left, right, cursor2);
    }

    @Override
    public final Result2 evaluateInternal(CallbackHandle callbackHandle, Context2 context2) {
        return new Result2(calculate(getLeft().evaluate(callbackHandle, context2).asNumber(),
                getRight().evaluate(callbackHandle, context2).asNumber()));
    }
}
