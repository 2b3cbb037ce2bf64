/*
 * Receives the share-chooser callback for the question screen, reads the picked target, and logs
 * "Question - ShareSheet" with a "Case" property taken from the stored "ratingdummy" config value.
 */
package com.torvalin.lovetest;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.amplitude.api.Amplitude;
import com.teldavo.screennavigation.CITCoreActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBroadcastReceiverQuestion extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        ComponentName clickedComponentName = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        Log.d("A", "Question");
        JSONObject data = new JSONObject();
        try {
            // String.valueOf turns a null config value into the text "null", so the property is
            // always a string.
            data.put("Case", String.valueOf(CITCoreActivity.getConfigValue(context, "ratingdummy")));
        } catch (JSONException e) {
            // If the put fails, the event below is still logged, with whatever the data object
            // holds by then.
            System.err.println("Invalid JSON");
            e.printStackTrace();
        }

        Amplitude.getInstance().logEvent("Question - ShareSheet", data);
    }
}
