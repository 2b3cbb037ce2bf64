package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Loads one page of stored entries in the background and hands them to a list callback as
 * EventPayload objects. execute gets the map at a prefixed key and page from the fetcher's
 * storage, parses each value as JSON and collects the payloads. A value that fails to parse is
 * logged with the fetcher's signature and skipped, not ending the load. The finished list goes out
 * through a ListDeliverTask, while a reported failure sends an empty list through
 * EmptyListDeliverTask instead.
 */
final class LoadListTask extends BaseTask {

    public final RemoteDataFetcher.ListCallback callback;
    private RemoteDataFetcher outer;
    private final int page;

    private static  int sIdx = 0;

    @Override
    public final void reportFailure(Throwable th) {
        // On failure the caller still gets an answer: an empty list is posted in place of the
        // page.
        super.reportFailure(th);
        MainThreadPoster.post(new EmptyListDeliverTask(this));
        int sIdx2 = sIdx + 87;
        sSeq = sIdx2 % 128;
        int i = sIdx2 % 2;
    }

    // Decodes an obfuscated string literal with the given key.
    private static String decodeString(String str, int key) {
        char[] c = str != null ? str.toCharArray() : null;
        // The lock guards DecryptState2's shared static fields, which each call overwrites as
        // working state.
        synchronized (DecryptState2.LOCK) {
            DecryptState2.pendingCount = key;
            final char[] chars = new char[c.length];
            DecryptState2.activeCount = 0;
            while (DecryptState2.activeCount < c.length) {
                chars[DecryptState2.activeCount] = (char) (c[DecryptState2.activeCount] ^ (((DecryptState2.pendingCount * DecryptState2.activeCount) ^ sSalt)));
                DecryptState2.activeCount++;
            }
            return new String(chars);
        }
    }

    private static  int sSeq = 1;
    private static final long sSalt = -610523385521394043L;

    @Override
    public final void execute() {
        ArrayList arrayList = new ArrayList<>();
        Iterator<String> it = RemoteDataFetcher.getHandler(this.outer)
            .loadMap(RemoteDataFetcher.getPrefixedKey(this.outer, decodeString("", (ViewConfiguration.getTapTimeout() >> 16) + 29243).intern()),
            this.page).values().iterator();
        int sIdx2 = sIdx + 13;
        sSeq = sIdx2 % 128;
        int i = sIdx2 % 2;
        while (it.hasNext()) {
            String str = it.next();
            try {
                // Each value must be a JSON object with a required nested object, read with
                // getJSONObject, which throws if it is missing, and a string read with optString,
                // which yields an empty string when absent.
                JSONObject jSONObject = new JSONObject(str);
                arrayList.add(new EventPayload(jSONObject.getJSONObject(decodeString("", TextUtils.lastIndexOf("", '0', 0, 0) + 16008).intern()),
                        jSONObject.optString(decodeString("", 62383 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())));
            } catch (Exception e) {
                // A value that fails to parse is logged, with its raw text passed along, and
                // skipped; the remaining values are still processed.
                String signature = RemoteDataFetcher.getSignature(this.outer);
                String intern = decodeString("", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 61979).intern();
                ImageLoader.logErrorWithFlag(signature, intern, androidx.recyclerview.widget.l_2.a(decodeString("", 21210 - MotionEvent.axisFromString("")), new StringBuilder(), str), true);
            }
        }
        MainThreadPoster.post(new ListDeliverTask(this, arrayList));
    }

    public LoadListTask(RemoteDataFetcher remoteDataFetcher, int i,
        RemoteDataFetcher.ListCallback listCallback) {
        this.outer = remoteDataFetcher;
        this.page = i;
        this.callback = listCallback;
    }
}
