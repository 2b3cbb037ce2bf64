/*
 * Represents a null literal: compute returns a Result2 whose value is null. One shared instance is
 * built in the static initializer and handed out by getInstance. toString decodes its text with a
 * 16-round block routine that works on a clone of the static keys array. The initializer calls
 * initKeys before anything else, so keys exists before decrypt can clone it.
 */
package com.ironsource.adqualitysdk.sdk.expression;

public final class NullExpression extends Expression {
    private static int[] keys;
    private static int counter;
    private static NullExpression INSTANCE;
    private static int flagA;

    static {
        flagA = 1;
        // initKeys must run before the instance is built and before any toString call, because
        // decrypt clones keys.
        initKeys();
        INSTANCE = new NullExpression();
        int next = counter + 117;
        flagA = next % 128;
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(int[] ciphertext, int length) {
        synchronized (BlockCipher.LOCK) {
            char[] block = new char[4];
            // The buffer holds two chars per int, so each pair of ints becomes four chars, and
            // length then trims the returned string.
            char[] out = new char[ciphertext.length << 1];
            int[] keysCopy = (int[]) keys.clone();
            BlockCipher.index = 0;
            while (true) {
                int n = BlockCipher.index;
                if (n >= ciphertext.length) {
                    return new String(out, 0, length);
                }
                // Each block takes two ints, splits each into high and low 16-bit halves, and
                // rebuilds them into the 32-bit halves left and right.
                block[0] = (char) (ciphertext[n] >> 16);
                block[1] = (char) ciphertext[n];
                block[2] = (char) (ciphertext[n + 1] >> 16);
                n++;
                block[3] = (char) ciphertext[n];
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                BlockCipher.scheduleKeys(keysCopy);
                // Each of the sixteen rounds XORs left with its round key, passes it through
                // feistel into right, and then swaps the halves.
                for (int round = 0; round < 16; round++) {
                    BlockCipher.right = BlockCipher.feistel(BlockCipher.left ^= keysCopy[round]) ^ BlockCipher.right;
                    int tmp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = tmp;
                }
                // The last swap is undone, and entries 16 and 17 of the key copy are applied to
                // right and left after the round keys 0 to 15.
                int tmp = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = tmp;
                BlockCipher.right = tmp ^ keysCopy[16];
                BlockCipher.left ^= keysCopy[17];
                int nl = BlockCipher.left;
                block[0] = (char) (nl >>> 16);
                block[1] = (char) nl;
                int nu = BlockCipher.right;
                block[2] = (char) (nu >>> 16);
                block[3] = (char) nu;
                // scheduleKeys runs again on the same copy after each block, before the next block
                // is read.
                BlockCipher.scheduleKeys(keysCopy);
                int cipherBlock = BlockCipher.index;
                int outBase = cipherBlock << 1;
                out[outBase] = block[0];
                out[outBase + 1] = block[1];
                out[outBase + 2] = block[2];
                out[outBase + 3] = block[3];
                // The index moves two ints per block, and output chars 2n to 2n+3 come from the
                // ints at n and n+1.
                BlockCipher.index = cipherBlock + 2;
            }
        }
    }

    public NullExpression() {
        super(Cursor2.of("", -1));
    }

    public static void initKeys() {
        keys = new int[]{};
    }

    /**
     * @return The instance of the NullExpression
     */
    public static synchronized NullExpression getInstance() {
        int next = counter + 5;
        flagA = next % 128;
        // Returns the single instance built in the static initializer; the method is synchronized
        // on the class.
        NullExpression instance = INSTANCE;
        if (next % 2 == 0) {
            int trap = 7 / 0;
        }
        return instance;
    }

    @Override
    public final String toString() {
        int next = flagA + 35;
        counter = next % 128;
        String intern = decrypt(new int[]{818992277, -404553381}, android.os.Process.getGidForName("") + 5).intern();
        int after = counter + 95;
        flagA = after % 128;
        return intern;
    }

    @Override
    public final Result2 compute(CallbackHandle callbackHandle, Context2 context) {
        // A fresh Result2 holding null, built without using the handle or the context.
        Result2 result = new Result2(null);
        int next = flagA + 29;
        counter = next % 128;
        if (next % 2 == 0) {
            return result;
        }
        int trap = 14 / 0;
        return result;
    }
}
