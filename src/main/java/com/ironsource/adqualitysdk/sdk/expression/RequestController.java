package com.ironsource.adqualitysdk.sdk.expression;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Schedules requests built from JSON bodies and passes their results to
 * {@link ResponseCallback}s. Uses a {@link ResponseSupplier} to abstract
 * over how the response is obtained.
 */
public final class RequestController {

    
    private final ConnectivityReceiver store;
    private boolean started = false;

    /**
     * Abstraction for obtaining a {@link ConfigEntry} response.
     */
    public interface ResponseSupplier {
        ConfigEntry getResponse();
    }

    public RequestController(Context context) {
        this.store = new ConnectivityReceiver(context.getApplicationContext());
    }

    public static ConnectivityReceiver getStoreOf(RequestController controller) {
        return controller.store;
    }

    public final ConnectivityReceiver getStore() {
        return store;
    }

    /**
     * Unregisters the receiver. Afterwards requests are no longer scheduled,
     * only logged.
     */
    public final void start() {
        store.unregister();
        this.started = true;
    }

    private void runTask(final ResponseCallback TaskRef, final ResponseSupplier response) {
        
        if (started) {
            SdkLogger2.logErrorMessage(
                    decodeLiteral(new int[]{}, 14).intern(),
                    decodeLiteral(new int[]{}, 63).intern()
            );
        } else TimeSource.post(new IyClosure5(this, TaskRef, response));
    }

    /**
     * Schedules the response of the supplier for the callback on the given controller.
     *
     * @param callback The callback to be called
     * @param response The response
     */
    public static void dispatch(final RequestController ref, final ResponseCallback callback,
                          final RequestController.ResponseSupplier response) {
        // Create a task for the callback to run
        ref.runTask(callback, response);
    }

    /**
     * Schedules a request for the body and the url and passes its result
     * to the callback. An empty url is only logged.
     */
    @TargetApi(3)
    public final void handleResponse(final String url, final JSONObject body, final ResponseCallback TaskRef) {

        if (TextUtils.isEmpty(url)) {
            SdkLogger2.logVerboseMessage(decodeLiteral(new int[]{}, 14).intern(), decodeLiteral(new int[]{}, 77).intern());
            return;
        }

        runTask(TaskRef, new JsonTaskSource(body, url));
    }

    // Decodes an encoded string constant
    private static String decodeLiteral(int[] values, final int count) {
        synchronized (BlockCipher.LOCK) {
            final char[] resultChars = new char[values.length << 1];
            final char[] sixteenBits = new char[4];
            int j;
            final int[] key = keys.clone();
            BlockCipher.index = 0;
            while (BlockCipher.index < values.length) {
                sixteenBits[0] = (char) (values[BlockCipher.index] >> 16);
                sixteenBits[1] = (char) (values[BlockCipher.index]);
                sixteenBits[2] = (char) (values[BlockCipher.index + 1] >> 16);
                sixteenBits[3] = (char) (values[BlockCipher.index + 1]);

                BlockCipher.left = (sixteenBits[0] << 16) + sixteenBits[1];
                BlockCipher.right = (sixteenBits[2] << 16) + sixteenBits[3];
                BlockCipher.process(key);
                for (j = 0; j < 16; j++) {
                    BlockCipher.left ^= key[j];
                    BlockCipher.right = BlockCipher.mix(BlockCipher.left) ^ BlockCipher.right;
                    int temp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = temp;
                }
                int swapped = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swapped;
                BlockCipher.right ^= key[16];
                BlockCipher.left ^= key[17];
                sixteenBits[0] = (char) (BlockCipher.left >>> 16);
                sixteenBits[1] = (char) (BlockCipher.left);
                sixteenBits[2] = (char) (BlockCipher.right >>> 16);
                sixteenBits[3] = (char) (BlockCipher.right);
                BlockCipher.process(key);
                resultChars[(BlockCipher.index << 1)] = sixteenBits[0];
                resultChars[(BlockCipher.index << 1) + 1] = sixteenBits[1];
                resultChars[(BlockCipher.index << 1) + 2] = sixteenBits[2];
                resultChars[(BlockCipher.index << 1) + 3] = sixteenBits[3];
                BlockCipher.index++;
                BlockCipher.index++;
            }
            return new String(resultChars, 0, count);
        }
    }

    // Key used by decodeLiteral
    private static int[] keys = {};

}
