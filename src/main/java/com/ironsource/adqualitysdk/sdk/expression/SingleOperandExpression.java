package com.ironsource.adqualitysdk.sdk.expression;

public final class SingleOperandExpression extends Expression {
    private static int controlFlowSeed = 1;
    private static int controlFlowState;
    private static char[] charTable = {'\u0014', '\u0014'};
    private Expression operand;

    // Decodes an obfuscated string constant from the character table.
    private static String decode(String str, boolean reverse, int[] params) {
        try {
            byte[] bytes = str != null ? str.getBytes("ISO-8859-1") : null;
            String result;
            synchronized (DecodeState2.lock) {
                int start = params[0];
                int length = params[1];
                int subtract = params[2];
                int rotation = params[3];
                char[] table = charTable;
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                if (bytes != null) {
                    char[] decoded = new char[length];
                    DecodeState2.index = 0;
                    char previous = '\0';
                    while (true) {
                        int i = DecodeState2.index;
                        if (i >= length) {
                            break;
                        }
                        if (bytes[i] == 1) {
                            decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                        } else {
                            decoded[i] = (char) ((chars[i] << 1) - previous);
                        }
                        previous = decoded[i];
                        i++;
                        DecodeState2.index = i;
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    DecodeState2.index = 0;
                    while (true) {
                        int i = DecodeState2.index;
                        if (i >= length) {
                            break;
                        }
                        reversed[i] = chars[length - i - 1];
                        i++;
                        DecodeState2.index = i;
                    }
                    chars = reversed;
                }
                if (subtract > 0) {
                    DecodeState2.index = 0;
                    while (true) {
                        int i = DecodeState2.index;
                        if (i >= length) {
                            break;
                        }
                        chars[i] -= params[2];
                        i++;
                        DecodeState2.index = i;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public SingleOperandExpression(Expression operand, Cursor2 cursor2) {
        super(cursor2);
        this.operand = operand;
    }

    @Override
    public final Result2 evaluateInternal(CallbackHandle callbackHandle, Context2 context2) {
        int step = controlFlowSeed + 109;
        controlFlowState = step % 128;
        int parity = step % 2;
        Result2 result = operand.evaluate(callbackHandle, context2);
        int nextStep = controlFlowSeed + 57;
        controlFlowState = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder().append(decode("\0", false, new int[]{0, 1, 0, 1}).intern()).append(operand);
        String s = BuilderStrings.appendAndBuild(decode("\u0001", true, new int[]{1, 1, 0, 1}), builder);
        int step = controlFlowSeed + 61;
        controlFlowState = step % 128;
        int parity = step % 2;
        return s;
    }

    @Override
    public final int hashCode() {
        Expression current = operand;
        if ((current != null ? 82 : 17) != 17) {
            int step = controlFlowSeed + 113;
            controlFlowState = step % 128;
            int parity = step % 2;
            int hashCode = current.hashCode();
            if (parity != 0) {
                try {
                    int trap = 65 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return hashCode;
        }
        int step = controlFlowSeed + 11;
        controlFlowState = step % 128;
        if ((step % 2 != 0 ? 87 : 85) == 85) {
            return 0;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final boolean equals(Object o) {
        int seed = controlFlowSeed;
        int step = seed + 9;
        int state = step % 128;
        controlFlowState = state;
        int parity = step % 2;
        if (this == o) {
            seed += 99;
            controlFlowState = seed % 128;
            int selfParity = seed % 2;
            return true;
        }
        if ((o != null ? 0 : 49) == 0) {
            state += 3;
            controlFlowSeed = state % 128;
            int nonNullParity = state % 2;
            Class<?> otherClass = o.getClass();
            if ((SingleOperandExpression.class != otherClass ? 1 : 0) != 1) {
                SingleOperandExpression other = (SingleOperandExpression) o;
                Expression thisOperand = operand;
                Expression otherOperand = other.operand;
                if (thisOperand != null) {
                    return thisOperand.equals(otherOperand);
                }
                if (otherOperand == null) {
                    return true;
                }
            }
        }
        return false;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
