/*
 * Implements greater-or-equal on top of RelationalExpression. matchesComparison returns true when
 * the comparison result is zero or positive. getOperator rebuilds the operator text with a
 * 16-round block decode keyed by keySchedule. decode works on a clone of the schedule, so
 * reorderKeys never touches the static array and every call starts from the same keys. The static
 * counters are stepped on each call and kept modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;

public final class GreaterEqualExpression extends RelationalExpression {
    private static int controlFlowSeed = 1;
    private static int controlFlowState;
    /**
     * Holds 18 entries: indexes 0 to 15 are the per-round keys, and 16 and 17 are applied once
     * after the rounds.
     */
    private static int[] keySchedule = {1996180771, -393487716, 995012530, -1978202255, 1597929659, -638698675, -599228689,
            -1292121404, -1523367256, 736322648, -70755038, -1782696462, 68668434, 2132413507, -322626920, 2069681908,
            1103621141, -1730010159};

    // Decodes an obfuscated string constant with a 16-round block cipher.
    private static String decode(int[] encoded, int length) {
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            // Each encoded int carries two chars, so the output holds twice as many chars as there
            // are ints; the final String is cut to length.
            char[] result = new char[encoded.length << 1];
            int[] keys = keySchedule.clone();
            BlockCipher.index = 0;
            while (true) {
                int i = BlockCipher.index;
                if (i >= encoded.length) {
                    return new String(result, 0, length);
                }
                // Each block reads two ints, i and i + 1, split into four 16-bit halves. The index
                // then advances by 2, so encoded needs an even length or i + 1 runs past the end.
                block[0] = (char) (encoded[i] >> 16);
                block[1] = (char) encoded[i];
                block[2] = (char) (encoded[i + 1] >> 16);
                i++;
                block[3] = (char) encoded[i];
                // Packs the halves into 32-bit left and right words.
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                BlockCipher.reorderKeys(keys);
                // Each round XORs left with its round key, XORs roundFunction of that into right,
                // then swaps the two words.
                for (int round = 0; round < 16; round++) {
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left ^= keys[round]) ^ BlockCipher.right;
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }
                // Undoes the last swap, then applies keys[16] to right and keys[17] to left.
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
                BlockCipher.right = swap ^ keys[16];
                BlockCipher.left ^= keys[17];
                int rightBeforeOutput = BlockCipher.right;
                int leftValue = BlockCipher.left;
                block[0] = (char) (leftValue >>> 16);
                block[1] = (char) leftValue;
                int rightValue = BlockCipher.right;
                block[2] = (char) (rightValue >>> 16);
                block[3] = (char) rightValue;
                // reorderKeys runs both before and after each block, so the key order alternates
                // between blocks.
                BlockCipher.reorderKeys(keys);
                int position = BlockCipher.index;
                // Output position is the int index times two, so the block read from ints 2 and 3
                // lands in chars 4 to 7.
                result[position << 1] = block[0];
                result[(position << 1) + 1] = block[1];
                result[(position << 1) + 2] = block[2];
                result[(position << 1) + 3] = block[3];
                BlockCipher.index = position + 2;
            }
        }
    }

    public GreaterEqualExpression(Expression left, Expression right, Cursor2 cursor2) {
        super(left, right, cursor2);
    }

    @Override
    public final String getOperator() {
        int step = controlFlowState + 83;
        controlFlowSeed = step % 128;
        int parity = step % 2;
        // TextUtils.getOffsetAfter on empty text at offset 0 returns 0, so length is 2: the two
        // ints yield four chars and only the first two are kept.
        String s = decode(new int[]{-388074033, -1485751082}, 2 - TextUtils.getOffsetAfter("", 0)).intern();
        int nextStep = controlFlowState + 43;
        controlFlowSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return s;
    }

    @Override
    public final boolean matchesComparison(int comparison) {
        // Zero counts as a match, so equal numbers satisfy greater-or-equal.
        if ((comparison >= 0 ? 1 : 0) != 0) {
            int step = controlFlowSeed + 33;
            controlFlowState = step % 128;
            int parity = step % 2;
            return true;
        }
        int step = controlFlowState + 25;
        controlFlowSeed = step % 128;
        int parity = step % 2;
        return false;
    }
}
