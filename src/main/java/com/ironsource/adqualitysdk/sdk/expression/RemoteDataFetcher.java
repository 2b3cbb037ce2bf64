package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps EventPayload entries in an AsyncStorage under keys built from a fixed prefix, and runs all
 * storage work as BaseTask objects posted to AsyncStorage.getHandler(). submit writes a payload as
 * JSON under prefix plus id while a stored count is within the limit, store deletes that entry,
 * and requestCount and loadItemsPage read through CountTask and LoadListTask. Results and
 * follow-up tasks come back through MainThreadPoster. The static accessors expose storage, key
 * building and the log signature to those task classes.
 */
public final class RemoteDataFetcher {

    /**
     * Prepended to every storage key by prefixKey, so all entries of this fetcher share one
     * prefix.
     */
    private final String prefix;
    private final AsyncStorage handler;
    /**
     * Used only inside the log signature built by buildSignature.
     */
    private final String name;
    /**
     * Set to 10000 here; getLimit returns the same number as a constant without reading this
     * field.
     */
    private final int limit;

    public RemoteDataFetcher(String name, String prefix, AsyncStorage handler) {
        this(name, prefix, handler, (byte) 0);
    }

    private RemoteDataFetcher(String name, String prefix, AsyncStorage handler, byte marker) {
        this.prefix = prefix;
        this.limit = 10000;
        this.name = name;
        this.handler = handler;
    }

    // Decodes an obfuscated string literal with the given key.
    private static String decode(String str, int key) {
        char[] c = str != null ? str.toCharArray() : null;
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

    private static int sSeq = 1;

    private static int sSeqAlt = 0;

    /**
     * Lets CountTask, LoadListTask and the anonymous tasks reach the private storage of a given
     * fetcher.
     */
    public static AsyncStorage getHandler(
        RemoteDataFetcher remoteDataFetcher) {
        int sSeq2 = sSeqAlt + 111;
        sSeq = sSeq2 % 128;
        int i = sSeq2 % 2;
        AsyncStorage handler2 = remoteDataFetcher.handler;
        int sSeq3 = sSeqAlt + 41;
        sSeq = sSeq3 % 128;
        if (sSeq3 % 2 != 0) {
            return handler2;
        }
        throw null;
    }

    /**
     * Returns 10000 for any fetcher; submit compares the stored count against it.
     */
    public static int getLimit(RemoteDataFetcher remoteDataFetcher) {
        int sSeq2 = sSeq + 61;
        sSeqAlt = sSeq2 % 128;
        int i = sSeq2 % 2;
        int sSeq3 = sSeq + 91;
        sSeqAlt = sSeq3 % 128;
        int i3 = sSeq3 % 2;
        return 10000;
    }

    private static final long sSalt = -5599518217736591860L;

    /**
     * Builds a fresh signature on each call through buildSignature; it tags the error and data
     * logs written by the tasks.
     */
    public static String getSignature(RemoteDataFetcher remoteDataFetcher) {
        int sSeq2 = sSeqAlt + 103;
        sSeq = sSeq2 % 128;
        int i = sSeq2 % 2;
        String buildSignature = remoteDataFetcher.buildSignature();
        int sSeqAlt3 = sSeq + 53;
        sSeqAlt = sSeqAlt3 % 128;
        if (sSeqAlt3 % 2 == 0) {
            return buildSignature;
        }
        throw null;
    }

    /**
     * Resolves a payload's storage key, formed by buildKey as prefix plus payload id, so submit
     * and store agree on the key.
     */
    public static String getItemKey(RemoteDataFetcher remoteDataFetcher,
        EventPayload eventPayload) {
        int i;
        int sSeq2 = sSeq + 95;
        sSeqAlt = sSeq2 % 128;
        if (sSeq2 % 2 != 0) {
            i = 28;
        } else {
            i = 'U';
        }
        if (i != 28) {
            String key = remoteDataFetcher.buildKey(eventPayload);
            int sSeq3 = sSeq + 9;
            sSeqAlt = sSeq3 % 128;
            int i2 = sSeq3 % 2;
            return key;
        }
        remoteDataFetcher.buildKey(eventPayload);
        throw null;
    }

    /**
     * Exposes prefixKey to the task classes, which use it for the keys passed to getCount and
     * loadMap.
     */
    public static String getPrefixedKey(RemoteDataFetcher remoteDataFetcher,
        String str) {
        int sSeqAlt2 = sSeq + 13;
        sSeqAlt = sSeqAlt2 % 128;
        int i = sSeqAlt2 % 2;
        String prefixKey = remoteDataFetcher.prefixKey(str);
        int sSeqAlt3 = sSeqAlt + 35;
        sSeq = sSeqAlt3 % 128;
        if (sSeqAlt3 % 2 != 0) {
            return prefixKey;
        }
        throw null;
    }

    public final void loadItemsPage(int page, ListCallback callback) {
        int i;
        // Only posts the work; the page reaches callback later through LoadListTask, or an empty
        // list if that task reports a failure.
        AsyncStorage.getHandler()
            .post(new LoadListTask(this, page, callback));
        int sSeqAlt2 = sSeq + 23;
        sSeqAlt = sSeqAlt2 % 128;
        if (sSeqAlt2 % 2 == 0) {
            i = '\r';
        } else {
            i = '`';
        }
        if (i == '`') {
            int unused = 97 / 0;
        }
    }

    private String buildKey(EventPayload eventPayload) {
        char c;
        int sSeq2 = sSeq + 75;
        sSeqAlt = sSeq2 % 128;
        if (sSeq2 % 2 != 0) {
            c = 'A';
        } else {
            c = ':';
        }
        // Keys come only from the payload id, so two payloads with the same id map to the same
        // storage key.
        String id = eventPayload.getId();
        if (c == ':') {
            return prefixKey(id);
        }
        prefixKey(id);
        throw null;
    }

    public static EventPayload fromJson(JSONObject jSONObject) {
        EventPayload eventPayload = new EventPayload(jSONObject);
        int sSeq2 = sSeq + 115;
        sSeqAlt = sSeq2 % 128;
        int i = sSeq2 % 2;
        return eventPayload;
    }

    public final void submit(EventPayload eventPayload, BaseTask baseTask) {
        // The whole write runs as one task on the storage handler, so the count check and the put
        // happen in the same task.
        AsyncStorage.getHandler().post(new BaseTask() {
            private static int sSeq = 1;
            private static int sIdx;
            private static int[] KEY = {};

            @Override
            public final void execute() {
                AsyncStorage storage = RemoteDataFetcher.getHandler(RemoteDataFetcher.this);
                int[] encoded = {707767341, -1338612793};
                // Writes only while the count at the prefixed key is at most the limit: a count of
                // 10000 still lets the payload through, while 10001 skips straight to posting
                // baseTask.
                if (storage.getCount(RemoteDataFetcher.getPrefixedKey(RemoteDataFetcher.this, decodeBlocks(encoded, TextUtils.getOffsetBefore("", 0) + 1).intern())) <= RemoteDataFetcher.getLimit(RemoteDataFetcher.this)) {
                    int sSeq3 = sIdx + 5;
                    sSeq = sSeq3 % 128;
                    int i3 = sSeq3 % 2;
                    String key = RemoteDataFetcher.getItemKey(RemoteDataFetcher.this, eventPayload);
                    // An empty key is logged with the fetcher's signature and ends the task, so
                    // baseTask is not posted in this case.
                    if (TextUtils.isEmpty(key)) {
                        int sSeq5 = sIdx + 61;
                        sSeq = sSeq5 % 128;
                        if (sSeq5 % 2 != 0) {
                            String signature = RemoteDataFetcher.getSignature(RemoteDataFetcher.this);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            ImageLoader.logErrorWithFlag(signature,
                                    decodeBlocks(new int[]{}, 13 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern(),
                                    decodeBlocks(new int[]{}, 44 - TextUtils.indexOf("", '0', 0, 0)).intern(), true);
                        } else {
                            String signature = RemoteDataFetcher.getSignature(RemoteDataFetcher.this);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            ImageLoader.logErrorWithFlag(signature,
                                    decodeBlocks(new int[]{}, 61 >> (elapsedRealtime < 1L ? -1 : elapsedRealtime == 1L ? 0 : 1)).intern(),
                                    decodeBlocks(new int[]{}, 33 << TextUtils.indexOf("", ']', 1, 1)).intern(), false);
                        }
                        int sIdx6 = sSeq + 125;
                        sIdx = sIdx6 % 128;
                        int i6 = sIdx6 % 2;
                        return;
                    }
                    String json;
                    try {
                        // If the payload cannot be turned into JSON, the task returns quietly,
                        // storing nothing and not posting baseTask.
                        json = eventPayload.toJson().toString();
                    } catch (JSONException e) {
                        return;
                    }
                    int sSeq5 = sIdx + 45;
                    sSeq = sSeq5 % 128;
                    int i5 = sSeq5 % 2;
                    String signature = RemoteDataFetcher.getSignature(RemoteDataFetcher.this);
                    String message = decodeBlocks(new int[]{}, 12 - Color.green(0)).intern();
                    float complexToFloat = TypedValue.complexToFloat(0);
                    ImageLoader.logErrorWithData(signature, message,
                            decodeBlocks(new int[]{}, 15 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern(), json,
                            true);
                    RemoteDataFetcher.getHandler(RemoteDataFetcher.this).put(key, json);
                }
                // Reached both after a put and when the count was over the limit, so baseTask also
                // runs when nothing was written.
                if (baseTask != null) {
                    MainThreadPoster.post(baseTask);
                }
            }

            // Decodes an obfuscated string packed as pairs of ints with a 16-round Feistel cipher.
            private static String decodeBlocks(int[] data, int length) {
                // The lock guards FeistelState's shared static fields, which every call reuses as
                // working state, so two threads decoding at once would mix values.
                synchronized (FeistelState.LOCK) {
                    char[] block = new char[4];
                    // Each block of two ints yields four chars and only the first length chars are
                    // returned; with two ints, one block fills out[0..3] and index moves from 0 to
                    // 2, ending the loop.
                    char[] out = new char[data.length << 1];
                    // Works on a clone, so the key handling below leaves the static KEY table
                    // untouched.
                    int[] keys = KEY.clone();
                    FeistelState.index = 0;
                    while (true) {
                        int pos = FeistelState.index;
                        if (pos >= data.length) {
                            return new String(out, 0, length);
                        }
                        block[0] = (char) (data[pos] >> 16);
                        block[1] = (char) data[pos];
                        block[2] = (char) (data[pos + 1] >> 16);
                        block[3] = (char) data[pos + 1];
                        // Each int is cut into its high and low 16 bits, and these are rebuilt
                        // into two 32-bit halves for the rounds.
                        FeistelState.left = (block[0] << 16) + block[1];
                        FeistelState.right = (block[2] << 16) + block[3];
                        FeistelState.reverseKeys(keys);
                        // Each of the sixteen rounds xors the left half with that round's key,
                        // mixes it into the right half, then swaps the halves.
                        for (int round = 0; round < 16; round++) {
                            FeistelState.right = FeistelState.mix(FeistelState.left ^= keys[round])
                                    ^ FeistelState.right;
                            int swap = FeistelState.left;
                            FeistelState.left = FeistelState.right;
                            FeistelState.right = swap;
                        }
                        // The final swap is undone and keys 16 and 17 are xored into the halves
                        // before they are split back into chars.
                        int swap = FeistelState.left;
                        FeistelState.left = FeistelState.right;
                        FeistelState.right = swap;
                        FeistelState.right = swap ^ keys[16];
                        FeistelState.left ^= keys[17];
                        int left = FeistelState.left;
                        block[0] = (char) (left >>> 16);
                        block[1] = (char) left;
                        int right = FeistelState.right;
                        block[2] = (char) (right >>> 16);
                        block[3] = (char) right;
                        FeistelState.reverseKeys(keys);
                        int index = FeistelState.index;
                        out[index << 1] = block[0];
                        out[(index << 1) + 1] = block[1];
                        out[(index << 1) + 2] = block[2];
                        out[(index << 1) + 3] = block[3];
                        FeistelState.index = index + 2;
                    }
                }
            }
        });
        int sSeqAlt2 = sSeq + 107;
        sSeqAlt = sSeqAlt2 % 128;
        int i = sSeqAlt2 % 2;
    }

    /**
     * Starts the builder with a decoded string and the name, then hands a second decoded string
     * and the builder to TextConcat.appendTo, whose result is returned as the signature.
     */
    private String buildSignature() {
        StringBuilder builder = new StringBuilder()
                .append(decode("",
                25589 - Drawable.resolveOpacity(0, 0)).intern()).append(name);
        String signature = TextConcat.appendTo(decode("", 58379 - View.combineMeasuredStates(0, 0)), builder);
        int sSeq2 = sSeqAlt + 13;
        sSeq = sSeq2 % 128;
        int i = sSeq2 % 2;
        return signature;
    }

    public final void requestCount(IntCallback callback) {
        // The count is read later on the storage handler, and callback.accept receives it through
        // CountDeliverTask.
        AsyncStorage.getHandler().post(new CountTask(this, callback));
        int sSeqAlt2 = sSeq + 73;
        sSeqAlt = sSeqAlt2 % 128;
        int i = sSeqAlt2 % 2;
    }

    public final void store(EventPayload eventPayload) {
        // Deletes rather than writes: the posted task removes the entry at the payload's key, the
        // same key submit uses for put.
        AsyncStorage.getHandler()
            .post(new BaseTask() {
                @Override
                public final void execute() {
                    getHandler(RemoteDataFetcher.this)
                        .remove(getItemKey(RemoteDataFetcher.this, eventPayload));
                }
            });
        int sSeqAlt2 = sSeqAlt + 17;
        sSeq = sSeqAlt2 % 128;
        int i = sSeqAlt2 % 2;
    }

    private String prefixKey(String str) {
        // Plain concatenation: prefix "ev_" and id "7" give "ev_7", and a null prefix or id
        // appears as the text null.
        String sb = this.prefix + str;
        int sSeqAlt2 = sSeqAlt + 57;
        sSeq = sSeqAlt2 % 128;
        int i = sSeqAlt2 % 2;
        return sb;
    }

    /**
     * Receives the count read by CountTask.
     */
    public interface IntCallback {
        void accept(int i);
    }

    /**
     * Receives a page of payloads from LoadListTask, or an empty list after a failure.
     */
    public interface ListCallback {
        void onResult(List<EventPayload> list);
    }
}
