package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.view.ViewConfiguration;

/**
 * On the storage handler, reads how many entries the fetcher's storage holds under one prefixed
 * key and hands that number to the caller's IntCallback. execute takes the count from getCount,
 * then posts a CountDeliverTask through MainThreadPoster, which calls callback.accept with the
 * value.
 */
final class CountTask extends BaseTask {

    public final RemoteDataFetcher.IntCallback callback;
    private RemoteDataFetcher outer;

    // Decodes an obfuscated string from the mask table.
    private static String decodeChars(char key, int len, int offset) {
        // The lock guards CharDecoder's static index, which every call uses as its loop counter,
        // so concurrent calls cannot interleave.
        synchronized (CharDecoder.LOCK) {
            final char[] chars = new char[len];
            CharDecoder.index = 0;
            while (CharDecoder.index < chars.length) {
                chars[CharDecoder.index] = (char) (mask[CharDecoder.index + offset] ^ ((CharDecoder.index * sSalt) ^ key));
                CharDecoder.index++;
            }
            return new String(chars);
        }
    }

    private static  int sSeq = 1;
    private static char[] mask = new char[]{'*'};
    private static  int sIdx = 0;
    private static final long sSalt = -1280978568986009214L;

    @Override
    public final void execute() {
        // The count is only fetched here; the callback is not called from this task itself but
        // from the separately posted CountDeliverTask.
        int count = RemoteDataFetcher.getHandler(this.outer).getCount(RemoteDataFetcher.getPrefixedKey(this.outer, decodeChars((char) (ViewConfiguration.getWindowTouchSlop() >> 8), 1 - Color.argb(0, 0, 0, 0), ViewConfiguration.getDoubleTapTimeout() >> 16).intern()));
        MainThreadPoster.post(new CountDeliverTask(this, count));
        int sIdx2 = sSeq + 55;
        sIdx = sIdx2 % 128;
        int i = sIdx2 % 2;
    }

    public CountTask(RemoteDataFetcher remoteDataFetcher,
        RemoteDataFetcher.IntCallback intCallback) {
        this.outer = remoteDataFetcher;
        this.callback = intCallback;
    }
}
