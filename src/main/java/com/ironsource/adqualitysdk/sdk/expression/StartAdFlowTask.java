/*
 * Starts the ad flow for one lowercased key on behalf of AwClosure13 and handles its failure. It
 * logs a debug message, then calls ConfigData.startAdFlow with the parent's config, context,
 * original key, the lowercased key, the info provider and the callback. If that throws, the key's
 * state is marked FAILED through a posted SetErrorCodeTask, a description of the error is cached
 * under the original key, and the error is reported. Log tags and messages come from a local
 * decoder that runs character pairs through sixteen rounds under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

final class StartAdFlowTask extends BaseTask {
    private AwClosure13 parent;
    private String temp;

    /**
     * k0 to k3 are the four round constants that get mixes into each pair.
     */
    private static char k2 = '\uceed';
    private static int flowCounter = 1;
    private static int flowState = 0;
    private static char k3 = '\ua2b4';
    private static char k0 = '\uf602';
    private static char k1 = '\u970e';

    // Decodes an obfuscated string literal block by block.
    private static String get(String old, int len) {
        char[] chars;
        if (old != null) {
            chars = old.toCharArray();
        } else chars = (char[]) null;
        // Progress is kept in the shared BlockTable.position, so the lock stops concurrent callers
        // from moving each other's index.
        synchronized (BlockTable.lock) {
            char[] dCh = new char[chars.length];
            BlockTable.position = 0;
            char[] w = new char[2];
            // Characters are taken in pairs, so the input length must be even for the second read
            // to stay in bounds.
            while (BlockTable.position < chars.length) {
                w[0] = chars[BlockTable.position];
                w[1] = chars[BlockTable.position + 1];
                int sum = 58224;
                // Each of the sixteen rounds adjusts both characters, subtracting a value built
                // from the other character's shifts, sum and two keys, and lowers sum by 40503
                // after each round.
                for (int i = 0; i < 16; i++) {
                    w[1] = (char) (w[1] - ((w[0] << 4) + k2 ^ w[0] + sum ^ (w[0] >>> 5) + k3));
                    w[0] = (char) (w[0] - ((w[1] << 4) + k0 ^ w[1] + sum ^ (w[1] >>> 5) + k1));
                    sum -= 40503;
                }
                dCh[BlockTable.position] = w[0];
                dCh[BlockTable.position + 1] = w[1];
                BlockTable.position += 2;
            }
            // Only the first len characters are kept, so the output may be shorter than the paired
            // input; a len above the input length throws.
            return new String(dCh, 0, len);
        }
    }

    @Override
    public final void execute() {
        // Each length argument is a platform call plus a constant, and the lowercased key is
        // appended to the second decoded string.
        ImageLoader.logDebugMessage(get("", TextUtils.lastIndexOf("", '0', 0, 0) + 17).intern(), get("", KeyEvent.normalizeMetaState(0) + 23).intern() + temp);
        try {
            AwClosure13 o = parent;
            ConfigData.startAdFlow(o.config, o.context, o.key, temp, o.infoProvider, o.callback);
        } catch (Throwable e) {
            // The error code is set through a posted task keyed by the lowercased key, the same
            // key AwClosure13 stored the entry under.
            EntryStore entryStore = ConfigData.getEntryStore(parent.config);
            KeyState.ErrorCode errorCode = KeyState.ErrorCode.FAILED;
            String str = temp;
            MainThreadPoster.postNow(new SetErrorCodeTask(entryStore, str, errorCode));
            // The cache uses the original key, not the lowercased one, so "Banner" and "banner"
            // would get separate cache entries.
            ConfigData.getCache(parent.config).put(parent.key, Logger.describe(e).toString());
            Logger.reportError(get("", TextUtils.getTrimmedLength("") + 16).intern(), get("", View.getDefaultSize(0, 0) + 25).intern() + temp, e, true, true, true);
            return;
        }
        int i = flowCounter + 107;
        flowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * temp is the lowercased key, and parent supplies every other argument for the flow.
     */
    public StartAdFlowTask(AwClosure13 o, String s) {
        parent = o;
        this.temp = s;
    }
}
