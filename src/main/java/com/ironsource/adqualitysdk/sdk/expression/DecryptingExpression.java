/*
 * Holds no operands. evaluate returns a new Result2 that has been reset, and toString returns a
 * string produced by decryptString from fixed arguments. decryptString turns its data string into
 * output one char at a time, under a lock on CipherState. Each step advances a four-slot key state
 * and a four-slot carry state and mixes the new key value with static fields.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.view.KeyEvent;

public final class DecryptingExpression extends Expression2 {
    private static int flagA = 1;
    private static int flagB;
    private static long seed;
    private static int flagC;
    private static char key = 0xD27C;

    /**
     * keyString supplies the key state, with its first char XORed with keyChar. init supplies the
     * carry state, with its third char raised by iv. saltString is the data, and both states need
     * at least four chars. At step i the code reads key[i%4] and carry[(i+2)%4] and writes slot
     * (i+3)%4. For example, step 0 reads key 0 and carry 2 and writes slot 3.
     */
    private static String decryptString(String keyString, char keyChar, String saltString, int iv, String init) {
        char[] initChars = init != null ? init.toCharArray() : null;
        char[] data = saltString != null ? saltString.toCharArray() : null;
        char[] salt = keyString != null ? keyString.toCharArray() : null;
        synchronized (CipherState.lock) {
            char[] derivedKey = salt.clone();
            char[] derivedSalt = initChars.clone();
            derivedKey[0] = (char) (keyChar ^ derivedKey[0]);
            derivedSalt[2] = (char) (derivedSalt[2] + iv);
            int length = data.length;
            char[] output = new char[length];
            CipherState.index = 0;
            while (CipherState.index < length) {
                int indexA = (CipherState.index + 2) % 4;
                int indexB = (CipherState.index + 3) % 4;
                // The product modulo 65535 becomes the new key char, and the quotient becomes the
                // new carry char, so each step feeds the next.
                char product = CipherState.lastChar = (char) ((derivedKey[CipherState.index % 4] * 32718 + derivedSalt[indexA]) % 65535);
                derivedSalt[indexB] = (char) ((derivedKey[indexB] * 32718 + derivedSalt[indexA]) / 65535);
                derivedKey[indexB] = product;
                int result = (int) (data[CipherState.index] ^ derivedKey[indexB] ^ seed ^ flagB ^ key);
                output[CipherState.index] = (char) result;
                CipherState.index += 1;
            }
            return new String(output);
        }
    }

    @Override
    public final Result2 evaluate(CallbackHandle handle, Context2 evaluator) {
        // The handle and evaluator arguments are ignored.
        Result2 result = new Result2(null);
        result.reset();
        int counter = flagC + 119;
        flagA = counter % 128;
        return result;
    }

    @Override
    public final String toString() {
        int counter = flagA + 103;
        flagC = counter % 128;
        String key = "";
        char keyChar = (char) (Color.rgb(0, 0, 0) + 16798806);
        String salt = "";
        int iv = KeyEvent.keyCodeFromString("");
        String init = "\0\0\0\0";
        String decrypted = decryptString(key, keyChar, salt, iv, init).intern();
        counter = flagC + 17;
        flagA = counter % 128;
        if (counter % 2 != 0) {
            return decrypted;
        }
        throw null;
    }
}
