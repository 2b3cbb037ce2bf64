/*
 * Runs one rule when a view is attached to its window and another when it is detached. Both events
 * go through dispatch. dispatch passes this listener, the view and the stored argument list to
 * prependArgs. Then, depending on sync, it runs the rule at once or posts it to TaskRunner. If
 * building the arguments or running the rule synchronously throws, the error is logged under the
 * context's tag, with a prefix from decode followed by the rule's name.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;
import android.view.View;

import java.util.List;

final class CxClosure4 implements View.OnAttachStateChangeListener {
    private static int flowState = 1;
    private static int flowStep;
    private static char keyChar;
    private static long keyLong;
    private static int keyInt = 910283580;
    private WebViewBridge outer;
    private RuleEntry attachRule;
    private RuleEntry detachRule;
    private List args;
    private boolean sync;
    public final CallbackHandle handle;
    public final Context2 context;

    /**
     * A rule run from the posted task is outside this try, so its failures are not logged here.
     */
    private void dispatch(final RuleEntry ruleEntry, View view) {
        int i = flowStep + 121;
        flowState = i % 128;
        int i2 = i % 2;
        try {
            final List prependArgs = WebViewBridge.prependArgs(this.args, new Object[]{this, view});
            if (!this.sync) {
                TaskRunner.post(new BaseTask() {
                    @Override // com.ironsource.adqualitysdk.sdk.expression.BaseTask
                    public final void execute() {
                        ruleEntry.execute(CxClosure4.this.handle, CxClosure4.this.context, prependArgs);
                    }
                });
                return;
            }
            ruleEntry.execute(this.handle, this.context, prependArgs);
        } catch (Throwable th) {
            SdkLogger.logError(this.context.getTag(), decode("", (char) (View.resolveSizeAndState(0, 0, 0) + 57698), "", TextUtils.indexOf("", "", 0), "\0\0\0\0").intern() + ruleEntry.getName(), th);
            return;
        }
        int i3 = flowState + 39;
        flowStep = i3 % 128;
        if (i3 % 2 == 0) {
            return;
        }
        throw null;
    }

    // Decodes an obfuscated string with a running multiply-and-carry key stream
    private static String decode(String seed, char mask, String encoded, int offset, String state) {
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        // The StreamDecoder fields hold the loop position and the current word, so the whole
        // decode runs under its lock.
        synchronized (StreamDecoder.lock) {
            // Seed and state are cloned so the key and carry words can change without touching the
            // caller's arrays. mask is XORed into key word 0, and offset is added to carry word 2.
            char[] key = seedChars.clone();
            char[] carry = stateChars.clone();
            key[0] = (char) (mask ^ key[0]);
            carry[2] += (char) offset;
            int length = encodedChars.length;
            char[] output = new char[length];
            StreamDecoder.index = 0;
            while (StreamDecoder.index < length) {
                int i1 = StreamDecoder.index;
                int i2 = (i1 + 2) % 4;
                int i3 = (i1 + 3) % 4;
                // At position 0, key[0]*32718 + carry[2] mod 65535 gives the new word.
                // key[3]*32718 + carry[2] divided by 65535 becomes carry[3]. The new word then
                // replaces key[3], and the same pattern rotates through the four slots.
                char c1 = StreamDecoder.current = (char) ((key[i1 % 4] * 32718 + carry[i2]) % 65535);
                carry[i3] = (char) ((key[i3] * 32718 + carry[i2]) / 65535);
                key[i3] = c1;
                // The cast to char keeps only the low 16 bits of the XOR with keyLong, keyInt and
                // keyChar.
                output[i1] = (char) (encodedChars[i1] ^ key[i3] ^ keyLong ^ keyInt ^ keyChar);
                StreamDecoder.index = i1 + 1;
            }
            return new String(output);
        }
    }

    public CxClosure4(WebViewBridge webViewBridge, RuleEntry ruleEntry, RuleEntry ruleEntry2, List list, boolean z, CallbackHandle callbackHandle, Context2 context2) {
        this.outer = webViewBridge;
        this.attachRule = ruleEntry;
        this.detachRule = ruleEntry2;
        this.args = list;
        this.sync = z;
        this.handle = callbackHandle;
        this.context = context2;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        int i = flowStep + 75;
        flowState = i % 128;
        int i2 = i % 2;
        dispatch(this.attachRule, view);
        int i3 = flowState + 103;
        flowStep = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        int i = flowState + 35;
        flowStep = i % 128;
        if (i % 2 == 0) {
            dispatch(this.detachRule, view);
            int i2 = flowState + 35;
            flowStep = i2 % 128;
            int i3 = i2 % 2;
            return;
        }
        dispatch(this.detachRule, view);
        throw null;
    }
}
