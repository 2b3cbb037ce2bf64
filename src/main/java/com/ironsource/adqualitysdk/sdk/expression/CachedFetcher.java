/*
 * Serves string values by key from a persistent AsyncStorage and refreshes them in the background.
 * resolveValue returns whatever is currently stored for a request's key. If AppConfig is
 * initialized, resolveValue also starts fetchAsync at once; if not, it queues a task in
 * pendingTasks. The constructor registers a whenReady callback that empties that queue under the
 * instance lock and then runs each task, so requests made before initialization are fetched later.
 * fetchAsync builds a URL from the app key and the request path and schedules a RemoteFetchTask,
 * which writes results back through the static accessors here.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.content.Context;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public final class CachedFetcher {

    private static int stateCounter;
    private static int[] keyTable;
    private static String defaultTag;
    private static int stateIndex = 1;
    /**
     * Fetches deferred by resolveValue until AppConfig is initialized. Guarded by the instance
     * lock and copied then cleared by the constructor's whenReady callback.
     */
    private List<Runnable> pendingTasks = new ArrayList<>();
    /**
     * Consulted for cached values here and written by RemoteFetchTask through getCacheStore.
     */
    private AsyncStorage cacheStore;
    private RequestController responseHandler;
    /**
     * Start of every fetch URL built in fetchAsync, read through the synchronized getAppKey.
     */
    private String appKey;

    static {
        resetKeyTable();
        int[] encoded = {};
        float maxVolume = AudioTrack.getMaxVolume();
        // Computed once at class load and later passed to TimeSource.decode by
        // RemoteFetchTask.parseJsonPayload through getDefaultTag.
        defaultTag = decryptString(encoded, 71 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern();
        int i2 = stateCounter + 73;
        stateIndex = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    public CachedFetcher(Context context, RequestController responseHandler, String appKey) {
        // Both name strings for the store come from decryptString with constant inputs.
        this.cacheStore = new AsyncStorage(context,
                decryptString(new int[]{}, 24 - Gravity.getAbsoluteGravity(0, 0)).intern(),
                decryptString(new int[]{}, ExpandableListView.getPackedPositionChild(0L) + 18).intern());
        this.responseHandler = responseHandler;
        this.appKey = appKey;

        final CachedFetcher self = this;

        // The queue is copied and cleared while the lock is held, and the copies run after the
        // lock is released. A queued fetch therefore does not block resolveValue callers, and
        // tasks added meanwhile go into the emptied list rather than the one being iterated.
        AppConfig.getInstance().whenReady(new Callback() {
            @Override
            public final void run() {
                ArrayList<Runnable> tasksToRun;
                synchronized (self) {
                    tasksToRun = new ArrayList<>(getPendingTasks(self));
                    getPendingTasks(self).clear();
                }
                for (Runnable task : tasksToRun) {
                    task.run();
                }
            }
        });
    }

    /**
     * Only checks whether the store holds a value for the request's key. It does not start a fetch
     * or look at the age of the value.
     */
    public final boolean isCached(FetchRequest request) {
        int i = stateIndex + 75;
        stateCounter = i % 128;
        int i1 = i % 2;
        String key = request.getKey();
        if (cacheStore.getValue(key) != null) {
            int i2 = stateCounter + 95;
            stateIndex = i2 % 128;
            if (i2 % 2 != 0) {
                return true;
            }
            throw null;
        }
        return false;
    }

    /**
     * Once AppConfig settings are loaded, an endpoint without a non-empty setting yields null and
     * no fetch. With a setting, the request becomes a KeyedRequest carrying that value. Before
     * settings load, the plain SimpleRequest is passed to resolveValue unchanged.
     */
    public final String fetchWithCache(String endpoint, String method, ResultCallback callback) {
        FetchRequest request = new FetchRequest.SimpleRequest(endpoint, method);
        if (AppConfig.getInstance().getSettings().isLoaded()) {
            int i1 = stateCounter + 107;
            stateIndex = i1 % 128;
            int i2 = i1 % 2;
            String cachedValue = AppConfig.getInstance().getSettings().getValue(endpoint);
            if (TextUtils.isEmpty(cachedValue)) {
                int i3 = stateCounter + 3;
                stateIndex = i3 % 128;
                if (i3 % 2 == 0) {
                    int i4 = 57 / 0;
                }
                return null;
            }
            request = new FetchRequest.KeyedRequest(endpoint, method, cachedValue);
        }

        // The string returned is the value stored at call time; a newly fetched value reaches the
        // caller only through the callback.
        String result = resolveValue(request, callback);
        int i = stateCounter + 121;
        stateIndex = i % 128;
        int i1 = i % 2;
        return result;
    }

    /**
     * A request with an empty name or id returns null with nothing queued or fetched. Otherwise
     * the stored value for the key is returned immediately, which is null on first use, and the
     * fetch runs now or after initialization.
     */
    public final String resolveValue(FetchRequest request, ResultCallback callback) {

        if (TextUtils.isEmpty(request.getName()) || TextUtils.isEmpty(request.getId())) {
            return null;
        }

        String raw = request.getKey();
        boolean shouldFetch;

        // The initialization check and the enqueue share the lock the whenReady callback holds
        // while copying and clearing the queue, so a task is never added partway through that
        // copy.
        synchronized (this) {
            shouldFetch = AppConfig.getInstance().isInitialized();
            // Defer the fetch until the configuration is initialized.
            if (!shouldFetch) {
                final ResultCallback cb = callback;
                final CachedFetcher self = this;
                this.pendingTasks.add(new SafeTask() {
                    @Override
                    public final void execute() {
                        CachedFetcher.runFetch(self, request, cb);
                    }
                });
            }
        }

        // The fetch is started outside the synchronized block, so the lock covers only the check
        // and the enqueue.
        if (shouldFetch) {
            fetchAsync(request, callback);
        }

        return cacheStore.getValue(raw);
    }

    /**
     * Runs from the static initializer before any decryptString call, because decryptString clones
     * keyTable as its working key array.
     */
    public static void resetKeyTable() {
        keyTable = new int[0];
    }

    /**
     * Runs a 16-round Feistel transform over each pair of ints, treating each pair as four chars.
     * The work is done under BlockCipher.LOCK because BlockCipher's left, right and index fields
     * are shared static state. The second argument sets how many chars of the output buffer form
     * the returned string.
     */
    private static String decryptString(int[] array, int i) {
        synchronized (BlockCipher.LOCK) {
            char[] cArr = new char[4];
            char[] cArr2 = new char[array.length << 1];
            // BlockCipher.mix changes the array it is given, so working on a clone leaves keyTable
            // the same for the next call.
            int[] iArr = keyTable.clone();
            BlockCipher.index = 0;
            while (true) {
                int i2 = BlockCipher.index;
                if (i2 >= array.length) {
                    return new String(cArr2, 0, i);
                }
                cArr[0] = (char) (array[i2] >> 16);
                cArr[1] = (char) array[i2];
                cArr[2] = (char) (array[i2 + 1] >> 16);
                cArr[3] = (char) array[i2 + 1];
                BlockCipher.left = (cArr[0] << 16) + cArr[1];
                BlockCipher.right = (cArr[2] << 16) + cArr[3];
                BlockCipher.mix(iArr);
                for (int round = 0; round < 16; round++) {
                    BlockCipher.left ^= iArr[round];
                    BlockCipher.right = BlockCipher.round(BlockCipher.left) ^ BlockCipher.right;
                    int i3 = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = i3;
                }
                int i4 = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = i4;
                BlockCipher.right = i4 ^ iArr[16];
                BlockCipher.left ^= iArr[17];
                int i5 = BlockCipher.right;
                int i6 = BlockCipher.left;
                cArr[0] = (char) (i6 >>> 16);
                cArr[1] = (char) i6;
                int i7 = BlockCipher.right;
                cArr[2] = (char) (i7 >>> 16);
                cArr[3] = (char) i7;
                BlockCipher.mix(iArr);
                int i8 = BlockCipher.index;
                // Each pair of input ints becomes four output chars, so the buffer is twice the
                // input length and the index advances by two per block.
                cArr2[i8 << 1] = cArr[0];
                cArr2[(i8 << 1) + 1] = cArr[1];
                cArr2[(i8 << 1) + 2] = cArr[2];
                cArr2[(i8 << 1) + 3] = cArr[3];
                BlockCipher.index = i8 + 2;
            }
        }
    }

    /**
     * Static accessors like this one let the anonymous callback, RemoteFetchTask and
     * ConnectionWaiter reach this instance's private fields.
     */
    public static List getPendingTasks(CachedFetcher fetcher) {
        int i = stateIndex;
        int i1 = i + 113;
        stateCounter = i1 % 128;
        int i2 = i1 % 2;
        List<Runnable> list = fetcher.pendingTasks;
        int i3 = i + 103;
        stateCounter = i3 % 128;
        if (i3 % 2 == 0) {
            return list;
        }
        throw null;
    }

    public static AsyncStorage getCacheStore(CachedFetcher fetcher) {
        int i = stateCounter + 45;
        stateIndex = i % 128;
        int i2 = i % 2 == 0 ? 38 : 2;
        AsyncStorage asyncStorage = fetcher.cacheStore;
        if (i2 != 2) {
            int i3 = 76 / 0;
        }
        return asyncStorage;
    }

    /**
     * Used by queued tasks and by ConnectionWaiter to rerun fetchAsync on a given instance after a
     * delay.
     */
    public static void runFetch(CachedFetcher fetcher, FetchRequest request, ResultCallback callback) {
        int i = stateIndex + 37;
        stateCounter = i % 128;
        int i1 = i % 2 != 0 ? 7 : 6;
        fetcher.fetchAsync(request, callback);
        if (i1 == 6) {
            int i2 = stateIndex + 71;
            stateCounter = i2 % 128;
            int i3 = i2 % 2;
            return;
        }
        throw null;
    }

    public static String getDefaultTag() {
        int i = stateCounter + 71;
        int i1 = stateIndex = i % 128;
        int i2 = i % 2;
        String str = defaultTag;
        int i3 = i1 + 9;
        stateCounter = i3 % 128;
        if (i3 % 2 == 0) {
            return str;
        }
        throw null;
    }

    public static RequestController getResponseHandler(CachedFetcher fetcher) {
        int i = stateIndex;
        int i2 = i + 51;
        stateCounter = i2 % 128;
        int i4 = i2 % 2;

        RequestController requestController = fetcher.responseHandler;
        int i3 = i + 59;
        stateCounter = i3 % 128;
        if (i3 % 2 == 0) {
            return requestController;
        }
        int i5 = 7 / 0;
        return requestController;
    }

    /**
     * Synchronized, so the read takes the same instance lock used around pendingTasks.
     */
    private synchronized String getAppKey() {
        int i = stateCounter + 81;
        int i1 = i % 128;
        stateIndex = i1;
        String str = this.appKey;
        if (i % 2 == 0) {
            int i2 = 14 / 0;
        }
        i1 += 81;
        stateCounter = i1 % 128;
        if (i1 % 2 == 0) {
            return str;
        }
        throw null;
    }

    /**
     * Does nothing until AppConfig reports ready. It then schedules a RemoteFetchTask if the
     * device is connected or nothing is stored for the key. For example, offline with a cached
     * value means no task; offline with no cached value means a task is scheduled, and that task
     * then waits for a connection.
     */
    private void fetchAsync(FetchRequest request, ResultCallback callback) {
        String path = request.getPath();
        StringBuilder append = new StringBuilder().append(getAppKey());
        // l_2.a combines the app-key builder, a constant string from decryptString and the request
        // path into the fetch URL.
        String u = androidx.recyclerview.widget.l_2.a(decryptString(new int[]{},
                1 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)), append, path);
        String key = request.getKey();

        boolean isReady = AppConfig.getInstance().isReady();
        if (isReady) {
            int i3 = stateCounter + 111;
            stateIndex = i3 % 128;
            if (i3 % 2 == 0) {
                AppConfig.getInstance().isConnected();
                throw null;
            }
            if (AppConfig.getInstance().isConnected() || this.cacheStore.getValue(key) == null) {
                RemoteFetchTask remoteFetchTask = new RemoteFetchTask(this, u, request, key, callback);
                TimeSource.schedule(remoteFetchTask);
                int i5 = stateCounter + 67;
                stateIndex = i5 % 128;
                int i6 = i5 % 2;
            }
        }
    }
}
