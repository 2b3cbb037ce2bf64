/*
 * Loads the stored config under a key built by decode and hands the result to a ConfigSaveTask
 * holding this task. This task is how later steps reach configFetchTask and its callback.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.os.Process;
import android.text.TextUtils;

final class SendEventTask extends SafeTask {

    private static int position = 0;
    private static int index = 1;

    public final ConfigFetchTask configFetchTask;

    public SendEventTask(ConfigFetchTask configfetchtask)
    {
        configFetchTask = configfetchtask;
    }

    @Override
    public final void execute()
    {
        CallbackRegistry.getConfigStore(configFetchTask.configCallback.registry).load(decode((char) (45782 - Color.blue(0)), -1 - TextUtils.lastIndexOf("", '0', 0, 0), 14 - (Process.myPid() >> 22)).intern(), new ConfigSaveTask(this));
        int i = index + 105;
        position = i % 128;
        if (i % 2 == 0)
            return;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static char[] charTable = {
    };

    private static long key = 3711244186366346526L;

    /**
     * Each output char is charTable[start + i] XOR (i * key) XOR c, cut to its low 16 bits. At i =
     * 0, only c is XORed in. start plus length must stay within charTable.
     */
    private static String decode(char c, int start, int length)
    {
        synchronized (XorDecodeState.lock)
        {
            char[] data = new char[length];
            XorDecodeState.index = 0;
            while (XorDecodeState.index < length)
            {
                data[XorDecodeState.index] = (char) (int) (charTable[start + XorDecodeState.index] ^ XorDecodeState.index * key ^ c);
                XorDecodeState.index++;
            }
            return new String(data);
        }
    }
}
