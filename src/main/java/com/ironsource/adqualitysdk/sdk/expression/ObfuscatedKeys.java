/*
 * Supplies key strings. The constructor decodes three instance strings once, and buildKey and
 * buildName join one of them, a decoded separator and the caller's name through concat. All text
 * comes from decryptString, a 16-round block decode over pairs of chars. It mixes in four static
 * key chars that the static initializer sets through initCipherKeys before any decode runs.
 * stateIndex and stateCounter are static and shared by every instance.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

public final class ObfuscatedKeys {

    private static int stateIndex = 1;
    private static int stateCounter;

    /**
     * These four 16-bit values are mixed into every round of decryptString, so they must be set by
     * initCipherKeys before any decode.
     */
    private static char keyPartA;
    private static char keyPartB;
    private static char keyPartC;
    private static char keyPartD;
    static {
        // Runs first so that the key parts exist before the decode on the next line.
        initCipherKeys();
        decryptString("", TextUtils.lastIndexOf("", '0', 0, 0) + 16).intern();
        stateIndex = (stateCounter + 83) % 128;
        if (stateIndex % 2 == 0) {
            throw null;
        }
    }

    private String templateKey;
    private String nameKey;
    private String suffixKey;

    public ObfuscatedKeys() {
        // The second argument is the number of decoded chars kept. While
        // SystemClock.uptimeMillis() is positive, its signum is 1, which gives 36 - 1 = 35.
        this.templateKey = decryptString("", 36 - Long.signum(SystemClock.uptimeMillis())).intern();
        this.nameKey = decryptString("", 35 + TextUtils.indexOf("", "", 0, 0)).intern();
        this.suffixKey = decryptString("", 35 - TextUtils.getOffsetAfter("", 0)).intern();
        decryptString("", 15 + View.getDefaultSize(0, 0)).intern();
    }

    public final String buildKey(final String name) {
        stateCounter = (stateIndex + 51) % 128;
        if (stateCounter % 2 != 0) {
            concat(this.templateKey, name);
            throw null;
        }
        final String key = concat(this.templateKey, name);
        stateCounter = (stateIndex + 33) % 128;
        return key;
    }

    public final String getTemplateKey() {
        stateIndex = (stateCounter + 7) % 128;
        final String str = this.templateKey;
        stateIndex = (stateCounter + 73) % 128;
        return str;
    }

    public final String buildName(final String name) {
        stateCounter = (stateIndex + 75) % 128;
        if (stateCounter % 2 != 0) {
            concat(this.nameKey, name);
            throw null;
        }
        final String key = concat(this.nameKey, name);
        stateCounter = (stateIndex + 73) % 128;
        if (stateCounter % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return key;
    }

    /**
     * Gives the first part, then the decoded separator, then the second part. A null part counts
     * as empty, so concat(null, "x") yields only the separator followed by "x".
     */
    private static String concat(String str, String str2) {
        StringBuilder builder = new StringBuilder().append(str != null ? str : "")
                .append(decryptString("", 1 - Gravity.getAbsoluteGravity(0, 0)).intern());
        if (str2 != null) {
            stateIndex = (stateCounter + 11) % 128;
        } else {
            str2 = "";
        }
        String str3 = builder.append(str2).toString();
        stateIndex = (stateCounter + 91) % 128;
        return str3;
    }

    public static String getDefaultKey() {
        stateIndex = (stateCounter + 121) % 128;

        final String e = decryptString("", Color.red(0) + 15).intern();
        stateCounter = (stateIndex + 87) % 128;
        if ((stateCounter % 2) == 0) {
            return e;
        }
        throw new ArithmeticException("/ by zero");
    }

    /**
     * Calling this again sets the same four values, so repeated calls are harmless.
     */
    public static void initCipherKeys() {
        keyPartB = '\uad2c';
        keyPartC = '\u7001';
        keyPartA = '\ue741';
        keyPartD = '\u5280';
    }

    public final String getSuffixKey() {
        stateIndex = (stateCounter + 29) % 128;
        final String str = this.suffixKey;
        stateCounter = (stateIndex + 25) % 128;
        return str;
    }

    /**
     * Reads the input two chars at a time and reverses 16 TEA-style rounds, each subtracting a
     * shifted, key-mixed value from one half and then the other. The input length must be even,
     * because position + 1 is read each step. key is the count of chars returned and must not
     * exceed the input length. The shared position lives in BlockTable, so the method holds
     * BlockTable.lock.
     */
    private static String decryptString(String str, int key) {
        char[] data;
        if (str != null) {
            data = str.toCharArray();
        } else {
            data = (char [])(Object) str;
        }
        synchronized (BlockTable.lock) {
            char[] buffer = new char[data.length];
            BlockTable.position = 0;
            int count;
            int value;
            char[] decodeBuf = new char[2];
            while (BlockTable.position < data.length) {
                decodeBuf[0] = data[BlockTable.position];
                decodeBuf[1] = data[BlockTable.position + 1];
                count = 0;
                // value starts at 58224 and drops by 40503 each round. Each result is cast back to
                // char, so only its low 16 bits affect the halves.
                for (value = 58224; count < 16; value -= 40503) {
                    count++;
                    decodeBuf[1] = (char) (decodeBuf[1] - (((decodeBuf[0] << 4) + keyPartB ^ (decodeBuf[0] + value)) ^ ((decodeBuf[0] >>> 5) + keyPartA)));
                    decodeBuf[0] = (char) (decodeBuf[0] - (((decodeBuf[1] << 4) + keyPartD ^ (decodeBuf[1] + value)) ^ ((decodeBuf[1] >>> 5) + keyPartC)));
                }
                // Each decoded pair goes back to the same positions it was read from.
                buffer[BlockTable.position] = decodeBuf[0];
                buffer[BlockTable.position + 1] = decodeBuf[1];
                BlockTable.position += 2;
            }
            // Chars past key are left out of the returned string.
            return new String(buffer, 0, key);
        }
    }

}
