/*
 * Carries out one network fetch for a FetchRequest and caches the result. execute calls
 * fetchAndDeliver, which first checks the response handler's store. If that store is not ready, it
 * registers a ConnectionWaiter and returns, so the fetch is retried on connection. On HTTP 200 the
 * body goes through parseJsonPayload and a charset check, is saved under the cache key and is
 * posted to the callback via ResultDelivery. Other outcomes wait for a connection, re-resolve the
 * request after prepare(), report to ErrorReporter or end silently.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

final class RemoteFetchTask extends SafeTask {
    private static int stateCounter;
    private static int stateIndex = 1;
    /**
     * Mixed into every char by decryptPayload, together with the per-call seed and the char
     * position.
     */
    private static long xorKey = 5400785431529030835L;
    public final CachedFetcher fetcher;
    private String url;
    private FetchRequest request;
    private String key;
    private ResultCallback callback;

    @Override
    public final void execute() {
        int i = stateIndex + 115;
        stateCounter = i % 128;
        int i1 = i % 2;
        fetchAndDeliver(this.url, this.request, this.key, this.callback);
        int i2 = stateIndex + 43;
        stateCounter = i2 % 128;
        if (i2 % 2 == 0) {
            return;
        }
        throw null;
    }

    private void fetchAndDeliver(String url, FetchRequest request, String key, ResultCallback callback) {
        if (!CachedFetcher.getResponseHandler(fetcher).getStore().isReady()) {
            int i = stateCounter + 113;
            stateIndex = i % 128;
            int i1 = i % 2;
            awaitConnection(request, callback);
            return;
        }

        try {
            HttpResponse response = HttpJsonClient.fetchResponse(url);
            // Success needs both a non-null response and status 200; every other case falls
            // through to the checks below.
            if (response != null && response.getMeta().getStatusCode() == 200) {
                String decoded = parseJsonPayload(HttpJsonClient.readBody(response));
                // Text that this charset's encoder cannot represent is reported together with the
                // URL and then dropped. The cache is left unchanged and the callback is not
                // called.
                if (!Charset.forName(decryptPayload("",
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 49613).intern()).newEncoder().canEncode(decoded)) {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    ErrorReporter.report(decryptPayload("",
                                    44686 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1))
                                    .intern(),
                            new StringBuilder()
                                    .append(decryptPayload("", View.resolveSize(0, 0) + 24223).intern())
                                    .append(url)
                                    .append(decryptPayload("", (byte) KeyEvent.getModifierMetaStateMask() + 65180)
                                            .intern())
                                    .toString(),
                            null, false);
                    return;
                }
                // An empty payload is neither cached nor delivered, so the old stored value stays
                // and the callback is not called.
                if (!TextUtils.isEmpty(decoded)) {
                    // The value is saved before the result is posted, so a resolveValue call made
                    // during delivery already returns the new value.
                    CachedFetcher.getCacheStore(fetcher).saveWithTimestamp(key, decoded);
                    TaskRunner.post(new ResultDelivery(callback, key, decoded));
                }
                return;
            }
            // If the store stopped being ready during the request, a failed response leads to
            // waiting for a connection rather than to a retry or a report.
            if (!CachedFetcher.getResponseHandler(fetcher).getStore().isReady()) {
                awaitConnection(request, callback);
                return;
            }
            // A 403 or 404 on a URL containing a certain constant substring calls
            // request.prepare() and then resolveValue, which starts another fetch with the
            // prepared request. Any other failure status ends here with nothing reported.
            if ((response.getMeta().getStatusCode() == 403 || response.getMeta().getStatusCode() == 404)
                    && url.contains(decryptPayload("", TextUtils.getOffsetAfter("", 0) + 9491).intern())) {
                int i3 = stateIndex + 121;
                stateCounter = i3 % 128;
                int i4 = i3 % 2;
                request.prepare();
                fetcher.resolveValue(request, callback);
            }
            return;
        } catch (Exception e) {
            if (!CachedFetcher.getResponseHandler(fetcher).getStore().isReady()) {
                awaitConnection(request, callback);
                int i5 = stateCounter + 119;
                stateIndex = i5 % 128;
                if (i5 % 2 != 0) {
                    return;
                }
                throw null;
            }
            String tag = decryptPayload("", 44686 - TextUtils.lastIndexOf("", '0')).intern();
            StringBuilder builder = new StringBuilder();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            ErrorReporter.report(tag,
                    androidx.recyclerview.widget.l_2.a(decryptPayload("",
                            20248 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                            builder, url),
                    e, false);
        }
    }

    /**
     * Returns the body unchanged when its first looked-up field is missing or empty. Otherwise it
     * reads two more fields and returns TimeSource.decode of the first field with them and
     * CachedFetcher's default tag. Throws JSONException when the body is not a JSON object.
     */
    private static String parseJsonPayload(String json) throws JSONException {
        JSONObject jsonObj = new JSONObject(json);
        String data = jsonObj.optString(decryptPayload("", 30757 - TextUtils.getTrimmedLength("")).intern());
        if (TextUtils.isEmpty(data)) {
            int i = stateCounter + 59;
            stateIndex = i % 128;
            int i1 = i % 2;
            return json;
        } else {

        String iv = jsonObj.optString(decryptPayload("", 14143 - (android.os.Process.myTid() >> 22)).intern());
        String tag = jsonObj.optString(decryptPayload("", -16751423 - Color.rgb(0, 0, 0)).intern());

        String decoded = TimeSource.decode(data, CachedFetcher.getDefaultTag(), iv, tag);

        int i = stateCounter + 41;
        stateIndex = i % 128;
        int i1 = i % 2;
        return decoded;

        }
    }

    /**
     * Each output char is the input char XOR (i times its position) XOR xorKey, cut to 16 bits by
     * the char cast. At position 0 the product is 0, so only xorKey's low bits apply. The loop
     * runs under DecryptState2.LOCK because its counters are shared static fields.
     */
    private static String decryptPayload(String str, int i) {
        char[] cArr;
        if (str != null) {
            cArr = str.toCharArray();
        } else {
            cArr = null;
        }
        synchronized (DecryptState2.LOCK) {
            DecryptState2.pendingCount = i;
            char[] cArr2 = new char[cArr.length];
            for (DecryptState2.activeCount = 0; DecryptState2.activeCount < cArr.length; DecryptState2.activeCount++) {
                cArr2[DecryptState2.activeCount] = (char) (cArr[DecryptState2.activeCount] ^ (DecryptState2.pendingCount * DecryptState2.activeCount) ^ xorKey);
            }
            return new String(cArr2);
        }
    }

    /**
     * Each call adds a new ConnectionWaiter listener, and that listener removes itself once
     * onConnected fires.
     */
    private void awaitConnection(FetchRequest request, ResultCallback callback) {
        CachedFetcher.getResponseHandler(fetcher).getStore().addListener(new ConnectionWaiter(this, request, callback));
        int i = stateCounter + 23;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            return;
        }
        int i1 = 91 / 0;
    }

    /**
     * cacheKey is the key the result is saved under; fetchAsync computes it from request.getKey()
     * before scheduling this task.
     */
    public RemoteFetchTask(CachedFetcher fetcher, String url, FetchRequest request, String cacheKey, ResultCallback callback) {
        super();
        this.fetcher = fetcher;
        this.url = url;
        this.request = request;
        this.key = cacheKey;
        this.callback = callback;
    }
}
