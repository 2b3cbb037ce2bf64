package com.ironsource.adqualitysdk.sdk.expression;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;

/**
 * Storage that may be used asyncly, a counterpart of {@link KeyValueStore}.
 *
 * All Storages share a single Handler.
 */
public class AsyncStorage {

    private KeyValueStore storage;

    
    

    private static Handler handler = null;

    /**
     * A callback with a value
     */
    public interface StringCallback {
        void onResult(String value);
    }

    /**
     * A callback without a value
     */
    public interface VoidCallback {
        void run();
    }

    /**
     * Constructor
     * @param context the context
     * @param fileName passed to the underlying storage
     * @param mode passed to the underlying storage
     */
    public AsyncStorage(Context context,
                        String fileName,
                        String mode) {
        storage = new KeyValueStore(context, fileName, mode);
    }

    /**
     * @return the shared Handler, created on first use
     */
    public static Handler getHandler() {
        synchronized (AsyncStorage.class) {
            if (handler == null) {
                HandlerThread handlerThread =
                        new HandlerThread(unscrambleText(null, 127, null, "").intern());
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper());
            }

            return handler;
        }
    }

    /**
     * Read the key's value (Asyncly)
     * @param key the key whose value should be read
     * @param callback a callback to be called upon finish
     */
    public final void readAsync(final String key,
                                final StringCallback callback) {
        getHandler().post(new ReadTask(this, key, callback));
    }

    /**
     * Submits a task for the callback, if one is given
     * @param callback the callback
     */
    private void postAction(final VoidCallback callback) {
        if (callback != null) {
            TaskRunner.submit(new NoOpTask(callback));
        }
    }

    /**
     * Store the key and its value (Asyncly)
     * @param key the key to be stored
     * @param value the value to be stored
     */
    public final void put(String key, String value) {
        saveAsync(key, value, null);
    }

    public static void runCallback(final AsyncStorage ref, final VoidCallback callback){
        ref.postAction(callback);
    }

    /**
     * Store the key and its value (Asyncly)
     *
     * @param callback a callback to be notified
     */
    public final void saveAsync(final String key, final String value,
                                final VoidCallback callback) {
        getHandler().post(new SafeTask() {
            @Override
            public final void execute() {
                store(key, value);
                runCallback(AsyncStorage.this, callback);
            }
        });
    }

    /**
     * Store the supplied value with a timestamp (Asyncly)
     * see: saveWithTimestamp(String, String)
     */
    public final void putAsync(final String key, final String value,
                               final VoidCallback callback) {
        getHandler().post(new SafeTask() {
            @Override
            public final void execute() {
                
                saveWithTimestamp(key, value);
                runCallback(AsyncStorage.this, callback);
            }
        });
    }

    /**
     * Store the key and its value (Syncly)
     * @param key the key to be stored
     * @param value the value to be stored
     */
    public final void store(String key, String value){
        storage.store(key, value);
    }

    /**
     * Store the supplied value with a timestamp (Syncly)
     * Stores the key-value, and stores the current time under
     * a key derived from the given one.
     *
     * @param key the key to be stored
     * @param value its value
     */
    public final void saveWithTimestamp(String key, String value) {
        
        store(key, value);
        store(buildKey(key), Long.toString(TimeSource.now()));
    }

    /**
     * Remove the given key
     * @param key the key to be removed
     */
    public final void remove(String key) {
        storage.remove(key);
    }

    /**
     * Load the map the underlying storage holds for the given name and mode
     * @param fileName the name to be loaded
     * @param mode the mode
     * @return the HashMap returned by the underlying storage
     */
    public final HashMap<String, String> loadMap(String fileName, int mode) {
        
        return storage.load(fileName, mode);
    }

    /**
     * @return the count the underlying storage reports for the key
     */
    public final int getCount(String key) {
            return storage.count(key);
    }

    private static String buildKey(String key) {
        // Build the key under which the time of the last write is stored
        StringBuilder builder = androidx.activity.g_2.a(key);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        return StringBuilders.appendAndBuild(
                unscrambleText(null, 128 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), null, ""),
                builder);
    }

    /**
     * Get the value of given key
     */
    public final String get(String key) {
        return storage.get(key);
    }

    // Decodes a scrambled string constant
    private static String unscrambleText(String charsText, int shift, int[] codes, String bytesText) {
        try {
            byte[] bytes = bytesText != null ? bytesText.getBytes("") : null;
            char[] chars = charsText != null ? charsText.toCharArray() : null;
            String decoded;
            synchronized (StringCipherState.LOCK) {
                char[] lookup = table;
                int base = offset;
                if (enabled) {
                    char[] result = new char[StringCipherState.length = bytes.length];
                    StringCipherState.index = 0;
                    while (StringCipherState.index < StringCipherState.length) {
                        result[StringCipherState.index] = (char) (lookup[bytes[StringCipherState.length - 1
                                - StringCipherState.index] + shift] - base);
                        StringCipherState.index++;
                    }
                    return new String(result);
                }
                if (flag) {
                    char[] result = new char[StringCipherState.length = chars.length];
                    StringCipherState.index = 0;
                    while (StringCipherState.index < StringCipherState.length) {
                        result[StringCipherState.index] = (char) (lookup[chars[StringCipherState.length - 1
                                - StringCipherState.index] - shift] - base);
                        StringCipherState.index++;
                    }
                    return new String(result);
                }
                char[] result = new char[StringCipherState.length = codes.length];
                StringCipherState.index = 0;
                while (StringCipherState.index < StringCipherState.length) {
                    result[StringCipherState.index] = (char) (lookup[codes[StringCipherState.length - 1
                            - StringCipherState.index] - shift] - base);
                    StringCipherState.index++;
                }
                decoded = new String(result);
            }
            return decoded;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows the given throwable unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Lookup table used by unscrambleText
    private static char[] table = new char[]{};


// Fields used by the decryption string cipher functions
    private static boolean enabled = true;
    private static boolean flag = true;
    private static int offset = 33;

}
