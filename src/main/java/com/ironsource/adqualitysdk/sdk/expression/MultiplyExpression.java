/*
 * Multiplies two Numbers for the arithmetic expression tree and keeps the product in the widest
 * operand type, with Double over Long over Integer. calculate takes the two operands as Numbers
 * and returns the product. getTag yields the node's text through decryptString, which runs a keyed
 * generator under MixState's lock. The static counters change on each call and stay in 0 to 127.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.View;

public final class MultiplyExpression extends ArithmeticExpression {
    private static char keyChar;
    private static int keyOffset;
    private static int stateA;
    private static int rotor = 1;
    private static long seed = -3134800816513986903L;

    public MultiplyExpression(Expression left, Expression right, Cursor2 cursor) {
        super(left, right, cursor);
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(String state, char firstMask, String ciphertext, int increment, String key) {
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] cipherChars = ciphertext != null ? ciphertext.toCharArray() : null;
        char[] stateChars = state != null ? state.toCharArray() : null;
        synchronized (MixState.LOCK) {
            char[] mixed = (char[]) stateChars.clone();
            char[] carry = (char[]) keyChars.clone();
            // The first state char is masked and the third carry char is raised by increment
            // before generating, so both parameters affect every output char.
            mixed[0] = (char) (firstMask ^ mixed[0]);
            carry[2] += (char) increment;
            int length = cipherChars.length;
            char[] out = new char[length];
            MixState.position = 0;
            while (true) {
                int position = MixState.position;
                if (position >= length) {
                    return new String(out);
                }
                // Each step mixes state slot position mod 4 with carry slot (position plus 2) mod
                // 4 through the multiplier 32718. The remainder mod 65535 becomes the new state in
                // slot (position plus 3) mod 4, and the quotient becomes its carry.
                int next = (position + 2) % 4;
                int last = (position + 3) % 4;
                char value = MixState.value = (char) ((mixed[position % 4] * 32718 + carry[next]) % 65535);
                carry[last] = (char) ((mixed[last] * 32718 + carry[next]) / 65535);
                mixed[last] = value;
                int current = MixState.position;
                // The output char is the cipher char XORed with the fresh state, the seed and both
                // static key fields, cut to 16 bits.
                out[current] = (char) (cipherChars[current] ^ mixed[last] ^ seed ^ keyOffset ^ keyChar);
                MixState.position = current + 1;
            }
        }
    }

    @Override
    public final Number calculate(Number left, Number right) {
        useDouble:
        {
            if (!(left instanceof Double)) {
                int counter = stateA;
                int next = counter + 51;
                rotor = next % 128;
                if (next % 2 == 0) {
                    boolean rightIsDouble = right instanceof Double;
                    int flag;
                    int trap = 22 / 0;
                    flag = rightIsDouble ? 0 : 1;
                    if (flag == 0) {
                        break useDouble;
                    }
                } else if (right instanceof Double) {
                    break useDouble;
                }
                // With no Double operand, any Long gives a Long product. Only two operands that
                // are neither Long nor Double use int multiplication, which wraps, so 65536 times
                // 65536 as Integers gives 0.
                if (!(left instanceof Long)) {
                    counter += 101;
                    rotor = counter % 128;
                    if (!(right instanceof Long)) {
                        return Integer.valueOf(left.intValue() * right.intValue());
                    }
                }
                return Long.valueOf(left.longValue() * right.longValue());
            }
        }
        // Reached when either side is Double, so 2 times 1.5 gives Double 3.0.
        Double operand = Double.valueOf(left.doubleValue() * right.doubleValue());
        int next = stateA + 67;
        rotor = next % 128;
        return operand;
    }

    @Override
    public final String getTag() {
        int next = rotor + 47;
        stateA = next % 128;
        String intern = decryptString("", (char) (23979 - View.MeasureSpec.makeMeasureSpec(0, 0)), "", -211296237 - View.MeasureSpec.getSize(0), "").intern();
        int after = stateA + 115;
        rotor = after % 128;
        return intern;
    }
}
