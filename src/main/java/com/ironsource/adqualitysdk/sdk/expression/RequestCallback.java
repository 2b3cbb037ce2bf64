/*
 * Handles the outcome of a config request for SdkManager.Starter and schedules the next refresh.
 * onFailure is the path for a received response: a meta code in the accepted range leads to the
 * response being logged, tracked as an event, stamped with times and saved through the starter,
 * after which the starter is reset and a refresh is posted after getNextDelay. Other codes go to
 * onSuccess, which logs the code and, unless it is 403 or retries are used up, posts a refresh
 * after getRetryDelay. Refreshes run as DelayedRefresh tasks on MainThreadPoster, which read the
 * public starter, context and sessionState fields.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONObject;

final class RequestCallback implements ResponseCallback {
    private static int branchCounter = 1;
    private static int branchState;
    /**
     * xorChar, xorInt and xorLong are mixed into every char that decodeXor outputs.
     */
    private static char xorChar = '\ueabc';
    private static int xorInt;
    private static long xorLong;
    /**
     * Key schedule for decodeBlocks; it needs at least 18 entries, 16 round keys plus two final
     * keys, and each call works on a clone so this array keeps its order.
     */
    private static int[] blockKeys = {};
    /**
     * Read by DelayedRefresh when a posted refresh runs, so these three stay fixed for the
     * callback's life.
     */
    public final SdkManager.Starter starter;
    public final Context context;
    public final SessionState sessionState;

    /**
     * Posts a DelayedRefresh after delay only while the starter still has a pending task, holding
     * the starter's monitor during both the check and the post.
     */
    private void postRefresh(int delay) {
        synchronized (this.starter) {
            if (SdkManager.Starter.pendingTask(this.starter) != null) {
                MainThreadPoster.post(new DelayedRefresh(this), delay);
            }
        }
    }

    @Override
    public final void onSuccess(ConfigEntry config, String raw) {
        // A null config is reported as code -1, which is not 403, so it still allows a retry.
        int code;
        if (config == null) {
            code = -1;
        } else {
            int step = branchCounter + 77;
            branchState = step % 128;
            if (step % 2 != 0) {
                code = config.getMeta().getCode();
                // throws ArithmeticException
                int trap = 14 / 0;
            } else {
                code = config.getMeta().getCode();
            }
            int next = branchCounter + 71;
            branchState = next % 128;
        }
        // The logged message is a decoded prefix with the numeric code appended.
        String message = decodeBlocks(new int[]{}, TextUtils.indexOf("", "", 0, 0) + 34).intern() + code;
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        SdkLogger2.logErrorWithoutThrowable(decodeXor("",
                (char) (-1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                "",
                Color.rgb(0, 0, 0) + 16777216, "\0\0\0\0").intern(), message);
        // 403 is never retried; any other code retries only while retryCount is below maxRetries,
        // so with a max of 3, counts 0, 1 and 2 post a refresh and 3 does not.
        if (code != 403 && SdkManager.Starter.retryCount(this.starter) < SdkManager.Starter.maxRetries(this.starter)) {
            postRefresh(this.starter.getRetryDelay());
        }
        int step = branchCounter + 57;
        branchState = step % 128;
        if (step % 2 == 0) {
            return;
        }
        throw null;
    }

    @Override
    public final void onFailure(ConfigEntry config) {
        // The parity of branchCounter + 41 selects the lower bound for an accepted code, 200 when
        // even and 12733 when odd; the upper bound is 299 either way.
        int step = branchCounter + 41;
        branchState = step % 128;
        int parity = step % 2;
        try {
            int code;
            String message;
            boolean aboveMinimum;
            if (parity == 0) {
                code = config.getMeta().getCode();
                message = config.getMeta().getMessage();
                aboveMinimum = code >= 200;
            } else {
                code = config.getMeta().getCode();
                message = config.getMeta().getMessage();
                aboveMinimum = code >= 12733;
            }
            if (aboveMinimum) {
                int next = branchState + 55;
                branchCounter = next % 128;
            }
            // Codes below the bound or above 299 go to onSuccess for logging and retry, and the
            // return skips the reset and getNextDelay refresh at the end; an exception from
            // onSuccess instead lands in the catch and does reach them.
            if (!aboveMinimum || code > 299) {
                onSuccess(config, message);
                int next = branchCounter + 89;
                branchState = next % 128;
                return;
            }
            JSONObject json = config.toJsonObject();
            // A true boolean under a decoded key makes CallbackRegistry flush before the response
            // is processed further.
            if (json.optBoolean(decodeXor("",
                    (char) (34422 - TextUtils.lastIndexOf("", '0', 0)), "",
                    1305823519 - (android.os.Process.getThreadPriority(0) + 20 >> 6), "\0\0\0\0").intern())) {
                CallbackRegistry.instance().flush();
            }
            char mask = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
            long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            SdkLogger2.logDebugWithObject(decodeXor("", mask,
                    "",
                    (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) - 1,
                    "\0\0\0\0").intern(),
                    decodeXor("", (char) (ImageFormat.getBitsPerPixel(0) + 57208),
                    "",
                    -2070105217 - TextUtils.lastIndexOf("", '0'), "\0\0\0\0").intern(), json);
            // The object returned by copyWithoutKey supplies the last-update time (0 when absent),
            // has one more decoded key removed and is tracked as an event; json itself is what
            // gets stamped and saved below.
            JSONObject copyWithoutKey = EventJsonBuilder.copyWithoutKey(json);
            this.starter.setLastUpdate(copyWithoutKey.optLong(decodeBlocks(new int[]{}, Color.blue(0) + 4).intern(), 0L));
            copyWithoutKey.remove(decodeXor("",
                    (char) (KeyEvent.normalizeMetaState(0) + 41877), "",
                    1847768125 - TextUtils.getTrimmedLength(""), "\0\0\0\0").intern());
            SdkManager.Starter.eventLogger(this.starter)
                    .track(decodeBlocks(new int[]{}, (android.os.Process.myTid() >> 22) + 13).intern(), copyWithoutKey.toString(), null);
            // json is stamped with TimeSource.now() and TimeSource.elapsedRealtime() under two
            // decoded keys before applyDefaults uses the config's own timestamp and saveConfig
            // stores the result.
            json.put(decodeXor("",
                    (char) (android.os.Process.getGidForName("") + 18689), "",
                    ExpandableListView.getPackedPositionType(0L), "\0\0\0\0").intern(), TimeSource.now());
            json.put(decodeXor("",
                    (char) (TextUtils.indexOf("", '0', 0, 0) + 45302), "",
                    MotionEvent.axisFromString("") + 1, "\0\0\0\0").intern(), TimeSource.elapsedRealtime());
            SdkManager.Starter.applyDefaults(json, config.getTimestamp());
            this.starter.saveConfig(json);
        } catch (Exception e) {
            String tag = decodeXor("", (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                    "",
                    TextUtils.getOffsetAfter("", 0), "\0\0\0\0").intern();
            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
            Logger.logError(tag, decodeBlocks(new int[]{}, (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) + 32).intern(),
                    e, false, true);
        }
        // Reached after a saved response or a caught exception; resets the starter and schedules
        // the regular refresh.
        SdkManager.Starter.reset(this.starter);
        postRefresh(this.starter.getNextDelay());
    }

    // Decodes a string with a rolling xor key stream
    private static String decodeXor(String seed, char seedMask, String data, int keyAdjust, String key) {
        // seed and key need at least four chars each, since the generator reads indexes 0 to 3 of
        // both.
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        // CipherState.index and CipherState.current are static, so the whole stream runs under
        // CipherState.lock.
        synchronized (CipherState.lock) {
            char[] state = seedChars.clone();
            char[] keys = keyChars.clone();
            state[0] = (char) (seedMask ^ state[0]);
            keys[2] += (char) keyAdjust;
            int length = dataChars.length;
            char[] result = new char[length];
            CipherState.index = 0;
            while (true) {
                int index = CipherState.index;
                if (index >= length) {
                    return new String(result);
                }
                // Each step reads state[i % 4] and keys[(i + 2) % 4] and rewrites slot (i + 3) %
                // 4: for i = 0 it reads state[0] and keys[2] and updates slot 3, for i = 1 it
                // reads state[1] and keys[3] and updates slot 0; keys takes the quotient by 65535
                // and state the remainder.
                int keyIndex = (index + 2) % 4;
                int stateIndex = (index + 3) % 4;
                char next = CipherState.current = (char) ((state[index % 4] * 32718 + keys[keyIndex]) % 65535);
                keys[stateIndex] = (char) ((state[stateIndex] * 32718 + keys[keyIndex]) / 65535);
                state[stateIndex] = next;
                int position = CipherState.index;
                // Each output char is the input char xored with the new state value and the three
                // static xor fields.
                result[position] = (char) (int) (dataChars[position] ^ state[stateIndex] ^ xorLong ^ xorInt ^ xorChar);
                CipherState.index = position + 1;
            }
        }
    }

    // Decodes a string from 64-bit blocks with a 16-round Feistel network
    private static String decodeBlocks(int[] blocks, int length) {
        // BlockCipher.index, left and right are static, so decoding holds BlockCipher.lock; blocks
        // needs an even count, as each 64-bit block takes two ints.
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            // Two chars per int: 4 ints give 2 blocks and 8 chars, and a length of 5 keeps only
            // the first 5.
            char[] result = new char[blocks.length << 1];
            int[] keys = blockKeys.clone();
            BlockCipher.index = 0;
            while (true) {
                int index = BlockCipher.index;
                if (index >= blocks.length) {
                    return new String(result, 0, length);
                }
                // The first int of a pair becomes left and the second right, each split into two
                // 16-bit chars and rejoined.
                block[0] = (char) (blocks[index] >> 16);
                block[1] = (char) blocks[index];
                block[2] = (char) (blocks[index + 1] >> 16);
                index++;
                block[3] = (char) blocks[index];
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                // Keys are reversed before the rounds and reversed back after them, so each block
                // starts from the same key order in the clone.
                BlockCipher.reverseKeys(keys);
                for (int round = 0; round < 16; round++) {
                    BlockCipher.right = BlockCipher.feistel(BlockCipher.left ^= keys[round]) ^ BlockCipher.right;
                    int roundSwap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = roundSwap;
                }
                // After 16 rounds the last swap is undone, then right is xored with keys[16] and
                // left with keys[17].
                int finalSwap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = finalSwap;
                BlockCipher.right = finalSwap ^ keys[16];
                BlockCipher.left ^= keys[17];
                int left = BlockCipher.left;
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                int right = BlockCipher.right;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                BlockCipher.reverseKeys(keys);
                // index advances by 2 ints per block and position << 1 is the matching char
                // offset, so block b writes chars 4b to 4b + 3.
                int position = BlockCipher.index;
                result[position << 1] = block[0];
                result[(position << 1) + 1] = block[1];
                result[(position << 1) + 2] = block[2];
                result[(position << 1) + 3] = block[3];
                BlockCipher.index = position + 2;
            }
        }
    }

    /**
     * Captures the starter, context and session state that later DelayedRefresh tasks reuse.
     */
    public RequestCallback(SdkManager.Starter starter, Context context, SessionState sessionState) {
        this.starter = starter;
        this.context = context;
        this.sessionState = sessionState;
    }
}
