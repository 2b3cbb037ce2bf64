/*
 * Turns activity resume and pause callbacks into posted tasks that report events through the
 * shared EventManager. Each callback hands a task to TaskRunner along with this instance and the
 * activity; when the task runs it reads eventManager and calls getActivityInfo to get a JSON
 * object holding the activity's class name. String constants come from decrypt, which serializes
 * on StringDecoder's static lock because the loop counters it uses are shared static fields.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

final class ActivityCallbacks implements ForegroundListener {
    /**
     * Mixed into every decoded character; each task class here has its own seed, so one class's
     * decoder gives different text for the same input.
     */
    private static long seed = 8093892175527280894L;
    /**
     * Read by the posted tasks to reach the tracker and to send events.
     */
    public final EventManager eventManager;

    private static JSONObject buildActivityInfo(Activity activity) {
        JSONObject result = new JSONObject();

        try {
            // Stores the fully qualified class name of the activity, not the instance or its
            // title.
            result.put(decrypt("", ViewConfiguration.getEdgeSlop() >> 16).intern(), activity.getClass().getName());
        }
        catch (JSONException e) {
            // If put fails, the error is logged and the object is returned without the entry, so
            // callers always get a non-null object.
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            // The nested conditional maps the packed position to its sign, -1, 0 or 1.
            SdkLogger2.logErrorMessage(decrypt("", packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1)).intern(), decrypt("", TextUtils.indexOf("", "", 0)).intern());
        }

        return result;
    }

    public static JSONObject getActivityInfo(Activity activity) {
        return buildActivityInfo(activity);
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(String encoded, int shift) {
        char[] chars = (encoded != null) ? encoded.toCharArray() : null;

        synchronized (StringDecoder.lock) {
            char[] data = StringDecoder.applyCipher(seed, chars, shift);

            // The first four characters act as the key and are never altered, so decoding starts
            // at index 4.
            StringDecoder.index = 4;

            while (StringDecoder.index < data.length) {
                StringDecoder.temp = StringDecoder.index - 4;
                // Example: at index 6, temp is 2, so the character is XORed with data[2] and with
                // 2 * seed narrowed to a char.
                data[StringDecoder.index] ^= (data[StringDecoder.index % 4] ^ StringDecoder.temp * seed);
                StringDecoder.index++;
            }
            // Drops the four key characters from the result.
            return new String(data, 4, data.length - 4);
        }
    }

    public ActivityCallbacks(final EventManager eventManager) {
        this.eventManager = eventManager;
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        // Resume posts CreatedEventTask and pause posts ResumedEventTask; each sends a different
        // decoded event name.
        TaskRunner.post(new CreatedEventTask(this, activity));
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        TaskRunner.post(new ResumedEventTask(this, activity));
    }
}
