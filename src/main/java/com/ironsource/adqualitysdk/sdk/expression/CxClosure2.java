package com.ironsource.adqualitysdk.sdk.expression;

import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

final class CxClosure2 implements View.OnLayoutChangeListener {
    private static int flowState = 1;
    private static int flowStep;
    private static char gridWidth = '\u0005';
    private static char[] cipherTable = {};
    private WebViewBridge outer;
    private List args;
    private boolean sync;
    public final RuleEntry rule;
    public final CallbackHandle handle;
    public final Context2 context;

    // Decodes an obfuscated string by substituting character pairs through the cipher table
    private static String decode(int length, byte shift, String encoded) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (PairDecoder.lock) {
            char[] table = cipherTable;
            char width = gridWidth;
            char[] output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (input[length] - shift);
            }
            if (length > 1) {
                PairDecoder.index = 0;
                while (PairDecoder.index < length) {
                    PairDecoder.first = input[PairDecoder.index];
                    PairDecoder.second = input[PairDecoder.index + 1];
                    if (PairDecoder.first == PairDecoder.second) {
                        output[PairDecoder.index] = (char) (PairDecoder.first - shift);
                        output[PairDecoder.index + 1] = (char) (PairDecoder.second - shift);
                    } else {
                        PairDecoder.firstRow = PairDecoder.first / width;
                        PairDecoder.firstColumn = PairDecoder.first % width;
                        PairDecoder.secondRow = PairDecoder.second / width;
                        PairDecoder.secondColumn = PairDecoder.second % width;
                        if (PairDecoder.firstColumn == PairDecoder.secondColumn) {
                            PairDecoder.firstRow = (PairDecoder.firstRow + width - 1) % width;
                            PairDecoder.secondRow = (PairDecoder.secondRow + width - 1) % width;
                            int firstPos = PairDecoder.firstRow * width + PairDecoder.firstColumn;
                            int secondPos = PairDecoder.secondRow * width + PairDecoder.secondColumn;
                            int pos = PairDecoder.index;
                            output[pos] = table[firstPos];
                            output[pos + 1] = table[secondPos];
                        } else if (PairDecoder.firstRow == PairDecoder.secondRow) {
                            PairDecoder.firstColumn = (PairDecoder.firstColumn + width - 1) % width;
                            PairDecoder.secondColumn = (PairDecoder.secondColumn + width - 1) % width;
                            int firstPos = PairDecoder.firstRow * width + PairDecoder.firstColumn;
                            int secondPos = PairDecoder.secondRow * width + PairDecoder.secondColumn;
                            int pos = PairDecoder.index;
                            output[pos] = table[firstPos];
                            output[pos + 1] = table[secondPos];
                        } else {
                            int firstPos = PairDecoder.firstRow * width + PairDecoder.secondColumn;
                            int secondPos = PairDecoder.secondRow * width + PairDecoder.firstColumn;
                            int pos = PairDecoder.index;
                            output[pos] = table[firstPos];
                            output[pos + 1] = table[secondPos];
                        }
                    }
                    PairDecoder.index += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        int i9 = flowStep + 17;
        flowState = i9 % 128;
        int i10 = i9 % 2;
        try {
            final List prependArgs = WebViewBridge.prependArgs(this.args, new Object[]{this, view, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5), Integer.valueOf(i6), Integer.valueOf(i7), Integer.valueOf(i8)});
            if (!this.sync) {
                TaskRunner.post(new BaseTask() {
                    @Override // com.ironsource.adqualitysdk.sdk.expression.BaseTask
                    public final void execute() {
                        CxClosure2 closure = CxClosure2.this;
                        closure.rule.execute(closure.handle, closure.context, prependArgs);
                    }
                });
                return;
            }
            int i11 = flowState + 87;
            flowStep = i11 % 128;
            int i12 = i11 % 2;
            this.rule.execute(this.handle, this.context, prependArgs);
        } catch (Throwable th) {
            SdkLogger.logError(this.context.getTag(), decode(39 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (byte) (6 - (ViewConfiguration.getWindowTouchSlop() >> 8)), "").intern() + this.rule.getName(), th);
        }
    }

    public CxClosure2(WebViewBridge webViewBridge, List list, boolean z, RuleEntry ruleEntry, CallbackHandle callbackHandle, Context2 context2) {
        this.outer = webViewBridge;
        this.args = list;
        this.sync = z;
        this.rule = ruleEntry;
        this.handle = callbackHandle;
        this.context = context2;
    }
}
