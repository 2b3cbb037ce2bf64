/*
 * A String-typed expression whose value is the constructor text after KeyTransform.transform.
 * toString surrounds the superclass text with two strings produced by decodeString. decodeString
 * reverses a 16-round mixing over pairs of chars, keyed by four static chars, and runs under a
 * lock because its position counter is a shared static.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.Gravity;
import android.view.View;

public final class EncodedText extends TypedExpression<String> {
    private static int state = 1;
    private static int index;
    private static char keyA = 25712;
    private static char keyB = 11040;
    private static char keyC = 36619;
    private static char keyD = 2227;

    // Decodes an encoded literal, two chars per block over 16 rounds.
    private static String decodeString(String encoded, int length) {
        // Reads chars in pairs, so the encoded text must have an even length; an odd length would
        // read past the end.
        char[] data = encoded != null ? encoded.toCharArray() : null;
        synchronized (StringDecoderState.lock) {
            char[] result = new char[data.length];
            StringDecoderState.index = 0;
            char[] block = new char[2];
            while (StringDecoderState.index < data.length) {
                block[0] = data[StringDecoderState.index];
                block[1] = data[StringDecoderState.index + 1];
                int key = 0xE370;
                for (int round = 0; round < 16; round++) {
                    // Each round first restores the second char from the first, then the first
                    // from the restored second, and then lowers the round key. Swapping these
                    // steps would use the wrong partner value.
                    block[1] -= (((block[0] << 4)) + keyA) ^ (block[0] + key) ^ ((block[0] >>> 5) + keyC);
                    block[0] -= (((block[1] << 4)) + keyB) ^ (block[1] + key) ^ ((block[1] >>> 5) + keyD);
                    key -= 0x9E37;
                }
                result[StringDecoderState.index] = block[0];
                result[StringDecoderState.index + 1] = block[1];
                StringDecoderState.index += 2;
            }
            // length trims the decoded chars so that padding from the last pair is dropped.
            return new String(result, 0, length);
        }
    }

    public EncodedText(String encoded, Cursor2 cursor2) {
        super(KeyTransform.transform(encoded), cursor2);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(decodeString("", 1 - Gravity.getAbsoluteGravity(0, 0)).intern());
        builder.append(super.toString());
        String result = QueryTypeUtil.appendInterned(decodeString("", 1 - View.MeasureSpec.getMode(0)), builder);
        int counter = index + 111;
        state = counter % 128;
        if (counter % 2 == 0) {
            int trap = 56 / 0;
        }
        return result;
    }
}
