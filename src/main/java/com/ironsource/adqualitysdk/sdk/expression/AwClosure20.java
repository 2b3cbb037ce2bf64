/*
 * Starts loading all configuration data and registers an Action with SdkManager. execute copies
 * SdkManager's current config into ConfigData, then calls loadAll with a RefreshIfReadyTask that
 * refreshes only once the config reports ready. The Action's run copies the config again, writes a
 * debug log whose tag and message come from the table decoder, and schedules a refresh. The
 * decoder keeps its working state in StringDecoderC's static fields and holds that class's lock
 * for the whole decode.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.content.Context;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Map;

final class AwClosure20 extends BaseTask {
    public final ConfigData config;
    private Context context;
    private Map map;

    public AwClosure20(ConfigData configData, Context context1, Map map1) {
        this.config = configData;
        this.context = context1;
        this.map = map1;
    }

    @Override
    public final void execute() {
        // Set first so loadAll works against the SDK's current config.
        ConfigData.setConfig(config, SdkManager.getInstance().getConfig());
        ConfigData.loadAll(config, context, map, new RefreshIfReadyTask(this));

        // The action keeps a reference to this task so run can reach its config.
        SdkManager.getInstance().register(new Action() {

            private static int flowCounter = 1;
            private static int flowState = 0;
            private static byte[] byteTable = {};
            private static short[] shortTable;
            private static int tableOffset = 317769424;
            private static int lengthBase = 35;
            private static int charBase = 1789779435;

            private AwClosure20 outer;

            {
                // The initializer captures the enclosing task; run reads its config field through
                // it.
                outer = AwClosure20.this;
            }

            // Decodes an obfuscated string from the lookup tables.
            private static String get(int lengthDelta, short shift, int start, byte key, int first) {
                // Position, key, index and the previous character are shared static fields, so the
                // whole decode holds the lock to keep concurrent calls from interleaving.
                synchronized (StringDecoderC.lock) {
                    StringBuilder out = new StringBuilder();
                    // The length is lengthBase plus the delta; a result of exactly -1 means the
                    // length is read from the table instead.
                    int length = lengthDelta + lengthBase;
                    boolean fromTable = length == -1;
                    if (fromTable) {
                        // In the table case the entry at tableOffset + start, plus lengthBase,
                        // gives the length; the byte table is used when present, the short table
                        // otherwise.
                        byte[] bArr = byteTable;
                        if (bArr != null)
                            length = (byte) (byteTable[tableOffset + start] + lengthBase);
                        else length = (short) (shortTable[tableOffset + start] + lengthBase);
                    }
                    // A zero or negative length yields an empty string.
                    if (length > 0) {
                        // Reading starts at the far end of the span and walks backward, one slot
                        // further along when the length came from the table.
                        StringDecoderC.position = tableOffset + start - 2 + length + (fromTable ? 1 : 0);
                        StringDecoderC.key = key;
                        // The first character comes from first plus charBase alone, with no table
                        // read.
                        StringDecoderC.current = (char) (first + charBase);
                        out.append(StringDecoderC.current);
                        StringDecoderC.previous = StringDecoderC.current;
                        StringDecoderC.index = 1;
                        // Each later character is the previous one plus the shifted table entry
                        // XORed with key, so every character depends on all before it; for example
                        // previous 97 with a shifted entry of 5 and key 0 gives 102.
                        while (StringDecoderC.index < length) {
                            byte[] bArr = byteTable;
                            if (bArr != null)
                                StringDecoderC.current = (char) (StringDecoderC.previous + (((byte) (byteTable[StringDecoderC.position--] + shift)) ^ StringDecoderC.key));
                            else
                                StringDecoderC.current = (char) (StringDecoderC.previous + (((short) (shortTable[StringDecoderC.position--] + shift)) ^ StringDecoderC.key));
                            out.append(StringDecoderC.current);
                            StringDecoderC.previous = StringDecoderC.current;
                            StringDecoderC.index++;
                        }
                    }
                    return out.toString();
                }
            }

            @Override
            public final void run() {
                int i = flowCounter + 41;
                flowState = i % 128;
                int parity = i % 2;

                // Copied again on every run, so the refresh below uses whatever config is current
                // at that moment.
                ConfigData.setConfig(outer.config, SdkManager.getInstance().getConfig());

                // Every argument to get is a constant combined with platform call results;
                // changing any of these expressions changes which span is read and the text
                // produced.
                int lengthDelta = TextUtils.getCapsMode("", 0, 0) - 36;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // The sign of elapsedRealtime, as -1, 0 or 1, is folded into shift; the same sign
                // form feeds the key argument below.
                short shift = (short) (103 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                int start = (ViewConfiguration.getScrollBarSize() >> 8) - 317769424;
                long elapsedRealtime1 = SystemClock.elapsedRealtime();
                String tag = get(lengthDelta, shift, start,
                        (byte) ((elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1) - 1),
                        View.combineMeasuredStates(0, 0) - 1789779368).intern();
                float maxVolume = AudioTrack.getMaxVolume();
                // The first decoded string serves as the log tag and the second as the message.
                ImageLoader.logDebugMessage(tag, get((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 37,
                        (short) (TextUtils.getOffsetBefore("", 0) + 43),
                        -317769409 - TextUtils.lastIndexOf("", '0', 0, 0), (byte) (android.os.Process.myPid() >> 22),
                        -1789779367 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern());

                // The refresh is scheduled after logging, on the config just updated.
                ConfigData.scheduleRefresh(outer.config);

                int i3 = flowCounter + 53;
                flowState = i3 % 128;
                if (i3 % 2 != 0) {
                    throw null;
                }
            }


        });
    }
}
