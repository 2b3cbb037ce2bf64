package com.ironsource.adqualitysdk.sdk.expression;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

final class ConditionalTask implements Callback
{
    private InitTask parent;
    private String key;

    @Override
    public final void onReady()
    {
        int i = counter + 95;
        index = i % 128;
        if (i % 2 != 0 ? !AppConfig.getInstance().check(decode("", (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 115), KeyEvent.normalizeMetaState(0) + 6).intern(), key) : !AppConfig.getInstance().check(decode("", (byte) (53 / (ViewConfiguration.getTouchSlop() + 9)), 17 % KeyEvent.normalizeMetaState(1)).intern(), key))
        {
            CallbackRegistry.handleInvalidKey(parent.registry);
            int j = index + 45;
            counter = j % 128;
            j %= 2;
        }
    }

    private static int counter = 0;

    private static int index = 1;

    public ConditionalTask(InitTask inittask, String s)
    {
        parent = inittask;
        key = s;
    }

    private static char[] table = {
    };
    private static char mod = '\u0003';

    private static String decode(String str, byte offset, int length)
    {
        char[] v = (char[]) (str != null ? str.toCharArray() : str);
        synchronized (DecodeState3.lock)
        {
            int dataLen;
            char[] tableVal = table;
            char m = mod;

            char[] data = new char[length];
            dataLen = length;
            if (length % 2 != 0) {
                data[dataLen - 1] = (char) (v[dataLen - 1] - offset);
                dataLen--;
            }
            if (dataLen > 1) {
                DecodeState3.length = 0;
                while (DecodeState3.length < dataLen) {
                    DecodeState3.delimiter = v[DecodeState3.length];
                    DecodeState3.separator = v[DecodeState3.length + 1];

                    if (DecodeState3.delimiter == DecodeState3.separator) {
                        data[DecodeState3.length] = (char) (DecodeState3.delimiter - offset);
                        data[DecodeState3.length + 1] = (char) (DecodeState3.separator - offset);

                    } else {
                        DecodeState3.index = DecodeState3.delimiter / m;
                        DecodeState3.position = DecodeState3.delimiter % m;
                        DecodeState3.flags = DecodeState3.separator / m;
                        DecodeState3.depth = DecodeState3.separator % m;


                        if (DecodeState3.position == DecodeState3.depth) {
                            DecodeState3.index = (DecodeState3.index + m - 1) % m;
                            DecodeState3.flags = (DecodeState3.flags + m - 1) % m;
                            int index1 = DecodeState3.index * m + DecodeState3.position;
                            int index2 = DecodeState3.flags * m + DecodeState3.depth;
                            data[DecodeState3.length] = tableVal[index1];
                            data[DecodeState3.length + 1] = tableVal[index2];

                        } else if (DecodeState3.index == DecodeState3.flags) {
                            DecodeState3.position = (DecodeState3.position + m - 1) % m;
                            DecodeState3.depth = (DecodeState3.depth + m - 1) % m;
                            int index1 = DecodeState3.index * m + DecodeState3.position;
                            int index2 = DecodeState3.flags * m + DecodeState3.depth;
                            data[DecodeState3.length] = tableVal[index1];
                            data[DecodeState3.length + 1] = tableVal[index2];

                        } else {
                            int index1 = DecodeState3.index * m + DecodeState3.depth;
                            int index2 = DecodeState3.flags * m + DecodeState3.position;
                            data[DecodeState3.length] = tableVal[index1];
                            data[DecodeState3.length + 1] = tableVal[index2];
                        }
                    }
                    DecodeState3.length += 2;
                }
            }
            str = new String(data);
        }
        return str;
    }
}
