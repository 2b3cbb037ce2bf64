/*
 * Serves as the base node holding a left and a right sub-expression. It supplies accessors,
 * value-based equals and hashCode over the operand pair, and a toString that joins the operand
 * strings with a decoded separator. The operands are assigned only in the constructor. The static
 * counters are stepped in most methods and kept modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.ViewConfiguration;

public abstract class OperandPairExpression extends Expression {
    private static int controlFlowState;
    /**
     * This key and the three that follow are the constants mixed into each round of decode.
     */
    private static char firstOffsetKey = '\u6811';
    private static int controlFlowSeed = 1;
    private static char firstShiftKey = '\uadd8';
    private static char secondShiftKey = '\u8f7b';
    private static char secondOffsetKey = 'S';
    /**
     * Either operand may be null; equals and hashCode treat null as a distinct value that hashes
     * to 0.
     */
    private Expression left;
    private Expression right;

    // Decodes an obfuscated string constant encrypted in two-character blocks.
    private static String decode(String encoded, int length) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        synchronized (StringDecoderState.lock) {
            // The output has the same size as the input. Characters are consumed in pairs, so an
            // odd-length input throws at chars[i + 1]. Only the first length chars are returned.
            char[] result = new char[chars.length];
            StringDecoderState.index = 0;
            char[] pair = new char[2];
            while (true) {
                int i = StringDecoderState.index;
                if (i >= chars.length) {
                    return new String(result, 0, length);
                }
                pair[0] = chars[i];
                i++;
                pair[1] = chars[i];
                // sum starts at 58224 and drops by 40503 in each of the 16 rounds. Each round
                // first updates pair[1] from pair[0], then pair[0] from the new pair[1], with char
                // arithmetic wrapping modulo 65536.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    pair[1] -= pair[0] + sum ^ (pair[0] << 4) + firstShiftKey ^ (pair[0] >>> 5) + firstOffsetKey;
                    pair[0] -= pair[1] + sum ^ (pair[1] << 4) + secondShiftKey ^ (pair[1] >>> 5) + secondOffsetKey;
                    sum -= 40503;
                }
                int position = StringDecoderState.index;
                result[position] = pair[0];
                result[position + 1] = pair[1];
                StringDecoderState.index = position + 2;
            }
        }
    }

    public OperandPairExpression(Expression left, Expression right, Cursor2 cursor2) {
        super(cursor2);
        this.left = left;
        this.right = right;
    }

    /**
     * Returns the left operand stored by the constructor.
     */
    public final Expression getLeftOperand() {
        int step = controlFlowSeed + 59;
        controlFlowState = step % 128;
        Expression result;
        if ((step % 2 != 0 ? 49 : 93) != 49) {
            result = this.left;
        } else {
            result = this.left;
            try {
                int trap = 28 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    /**
     * Returns the right operand stored by the constructor.
     */
    public final Expression getRightOperand() {
        int step = controlFlowState + 49;
        int seed = controlFlowSeed = step % 128;
        int parity = step % 2;
        Expression result = right;
        int nextStep = seed + 123;
        controlFlowState = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    @Override
    public boolean equals(Object o) {
        int one = 1;
        // The same instance is always equal.
        if ((this == o ? 13 : 12) != 12) {
            return true;
        }
        int zero = 0;
        if (o != null) {
            int step = controlFlowSeed + 55;
            controlFlowState = step % 128;
            int parity = step % 2;
            // Requires the exact runtime class, so two different subclasses holding the same
            // operands are not equal.
            if (getClass() == o.getClass()) {
                OperandPairExpression other = (OperandPairExpression) o;
                Expression thisLeft = this.left;
                // Compares the left operands in a null-aware way: both null counts as a match, and
                // one null counts as a mismatch.
                if (thisLeft != null ? !thisLeft.equals(other.left) : other.left != null) {
                    int leftStep = controlFlowSeed + 31;
                    controlFlowState = leftStep % 128;
                    if ((leftStep % 2 == 0 ? 0 : one) == 0) {
                        return false;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                Expression thisRight = right;
                if ((thisRight != null ? 0 : 1) != 1) {
                    int rightStep = controlFlowState + 53;
                    controlFlowSeed = rightStep % 128;
                    int odd = rightStep % 2 != 0 ? 1 : zero;
                    Expression otherRight = other.right;
                    if (odd == 1) {
                        return thisRight.equals(otherRight);
                    }
                    thisRight.equals(otherRight);
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // When this right operand is null, the objects are equal only if the other right
                // operand is also null.
                if (other.right == null) {
                    int nullStep = controlFlowSeed + 9;
                    controlFlowState = nullStep % 128;
                    int nullParity = nullStep % 2;
                    return true;
                }
                return false;
            }
        }
        // Reached when o is null or of another class.
        int endStep = controlFlowSeed + 119;
        controlFlowState = endStep % 128;
        if (endStep % 2 == 0) {
            return false;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public int hashCode() {
        int state = controlFlowState;
        int step = state + 123;
        controlFlowSeed = step % 128;
        int parity = step % 2;
        Expression currentLeft = this.left;
        int one = 1;
        int zero = 0;
        int hashCode;
        if ((currentLeft != null ? 0 : 1) != 1) {
            state += 91;
            controlFlowSeed = state % 128;
            if (state % 2 == 0) {
                currentLeft.hashCode();
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            hashCode = currentLeft.hashCode();
        } else {
            hashCode = 0;
        }
        // The result is 31 * hash(left) + hash(right), with null as 0. For example, left hash 2
        // and right hash 5 give 67. It agrees with equals because both use the same two fields.
        int scaled = hashCode * 31;
        Expression currentRight = right;
        return scaled + ((currentRight == null ? 0 : one) != 0 ? currentRight.hashCode() : zero);
    }

    @Override
    public String toString() {
        // Builds left + decoded separator + right.
        StringBuilder builder = new StringBuilder().append(getLeftOperand().toString())
                .append(decode("\u0fb5\u4b6f", 1 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())
                .append(getRightOperand().toString());
        // Passes a second decoded string and the builder to BuilderStrings.appendAndBuild, whose
        // result becomes the returned text.
        String s = BuilderStrings.appendAndBuild(decode("\ube63\u045c", (ViewConfiguration.getFadingEdgeLength() >> 16) + 1), builder);
        int step = controlFlowSeed + 19;
        controlFlowState = step % 128;
        if ((step % 2 == 0 ? 0 : 1) == 0) {
            return s;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
