package com.ironsource.adqualitysdk.sdk.expression;

import android.os.Process;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

final class InitCallback implements AppConfig.Listener
{
    private InitTask parent;

    public InitCallback(InitTask inittask)
    {
        parent = inittask;
    }

    @Override
    public final void onNoNetwork()
    {
        int i = index + 117;
        counter = i % 128;
        boolean flag = (i % 2 == 0);
        if (flag)
        {
            CallbackRegistry.notifyInitFailed(parent.registry, ISAdQualityInitError.NO_NETWORK_CONNECTION, decode("", (byte) (47 - (Process.myTid() >> 22)), ExpandableListView.getPackedPositionChild(0L) + 22).intern());
        }
        else
        {
            CallbackRegistry.notifyInitFailed(parent.registry, ISAdQualityInitError.NO_NETWORK_CONNECTION, decode("", (byte) (62 >> (Process.myTid() << 23)), 98 >> ExpandableListView.getPackedPositionChild(0L)).intern());
        }
    }

    @Override
    public final void onTimeout()
    {
        int i = counter + 97;
        index = i % 128;
        boolean flag = (i % 2 == 0);
        if (flag)
        {
            CallbackRegistry.notifyInitFailed(parent.registry, ISAdQualityInitError.CONFIG_LOAD_TIMEOUT, decode("", (byte) (17 << KeyEvent.getDeadChar(1, 1)), 78 >> ExpandableListView.getPackedPositionChild(1L)).intern());
        }
        else
        {
            CallbackRegistry.notifyInitFailed(parent.registry, ISAdQualityInitError.CONFIG_LOAD_TIMEOUT, decode("", (byte) (KeyEvent.getDeadChar(0, 0) + 84), ExpandableListView.getPackedPositionChild(0L) + 36).intern());
        }
        int j = index + 85;
        counter = j % 128;
        j = j % 2;
    }

    private static int index = 1;
    private static int counter = 0;

    private static char[] table = {
    };
    private static char mod = '\u0005';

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
