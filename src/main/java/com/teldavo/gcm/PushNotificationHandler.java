/*
 * Turns the extras of one push message into a shown notification and an in-app broadcast. The
 * constructor stores the context and intent, and process() drives the flow. parseBundle() reads
 * the text fields, resolves icon resources and builds a flat JSON payload into shared fields.
 * showNotification() wraps those fields into a launch PendingIntent for CITCoreActivity, and
 * broadcastMessage() sends the same data to receivers in this package. parseBundle() has to run
 * first, since the other two read code, messageId, messageText, messageJson and payload from the
 * instance rather than from their arguments.
 */
package com.teldavo.gcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import app.controls.ResourceHelper;

import com.teldavo.screennavigation.CITCoreActivity;
import com.renmetra.lib.baseapp.BaseApplication;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * @purpose of this class is to handle push notification data and payloads and showing that message in push tray and to broadcast it
 */
public final class PushNotificationHandler {

    /**
     * need to pass when service called
     */
    public Context context;
    public Intent intent;
    public int notificationId;
    public String messageJson;
    public String code;
    public String messageId;
    public JSONObject payload;
    public String title, messageText, ticker;
    public int largeIconRes;
    public int smallIconRes;
    /**
     * Set by FCMJobIntentService before process(); when non-null it must be a
     * FCMJobIntentService.PushCallback, because process() casts it to one.
     */
    public PushListener listener;

    public String subText;

    public interface PushListener {
    }

    /**
     * Every text field starts empty and both icons start at 0, so if parsing fails early,
     * process() sees empty messageText and code and stops without showing anything.
     */
    public PushNotificationHandler(Context context, Intent intent) {
        this.notificationId = 1;
        this.messageJson = "";
        this.title = messageText = ticker = code = messageId = "";
        this.largeIconRes = smallIconRes = 0;
        this.context = context;
        this.intent = intent;
    }

    /**
     * @purpose of this method to convert multilevel json to single level
     *
     * @param obj Json Object to be parsed
     * @param obj1 Destination json Object
     * @return Json data of single level
     */
    public static JSONObject flattenJson(JSONObject obj, JSONObject obj1) {
        // Copies each leaf of obj into obj1, recursing into nested objects so their keys land at
        // the top level; for example {"a":1,"b":{"c":2}} adds a=1 and c=2. Keys already in obj1,
        // or repeated at several depths, are overwritten by the value put last. Arrays are copied
        // whole, and a null obj returns obj1 unchanged.
        if (obj != null) {
            try {
                for (Iterator<String> k = obj.keys(); k.hasNext();) {
                    String key = k.next();
                    Object value = obj.get(key);
                    if (JSONObject.class.isInstance(value)) {
                        obj1 = flattenJson((JSONObject) value, obj1);
                    } else {
                        obj1.put(key, obj.get(key));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return obj1;
    }

    /**
     * @purpose of this method to return the value for given input string's from bundle which parsing from payload
     *
     * @param extras bundle
     * @param defValue to return if value not found
     */
    public static String getStringOrDefault(final Bundle extras, String key, String defValue) {
        // An empty or null key, a missing key, and a present but empty value all yield defValue;
        // for example title="" gives the app-name default used in parseBundle().
        if (!TextUtils.isEmpty(key) && extras.containsKey(key)) {
            String value = extras.getString(key);
            return TextUtils.isEmpty(value) ? defValue : value;
        }
        return defValue;
    }

    /**
     * @purpose of this method is to Handles the notification for foreground and background both
     */
    public final void process() {
        Bundle extras = intent.getExtras();
        // Without extras there is nothing to parse, so no notification or broadcast is sent.
        if (extras == null || extras.isEmpty()) {
            return;
        }
        try {
            Bundle extra = intent.getExtras();
            if (extra != null) {
                this.parseBundle(extra);
            }
            // A push with neither message text nor code is dropped after parsing, before any
            // notification or broadcast.
            if (TextUtils.isEmpty(messageText) && TextUtils.isEmpty(code)) {
                return;
            }
            // When run from FCMJobIntentService.onHandleWork, getContext().pushHandler is this
            // same handler, so both branches call showNotification on the parsed fields. A
            // listener of another PushListener type makes the cast throw, and the catch below then
            // skips the broadcast too.
            if (this.listener != null) {
                ((FCMJobIntentService.PushCallback) this.listener).getContext().pushHandler.showNotification(context, extra, this.messageText, this.title, this.ticker);
            } else {
                this.showNotification(context, extra, this.messageText, this.title, this.ticker);
            }
            if (extra != null) {
                // These keys are written into the shared bundle after the notification is built
                // and are then sent by broadcastMessage(); push_notification_id is the constant 1.
                extra.putInt(GCMUtils.PUSH_NOTIFICATION_ACTION_TYPE, GCMUtils.PUSH_NOTIFICATION_MESSAGE_RECEIVED);
                extra.putString("code", code);
                extra.putString("id", messageId);
                extra.putString("msg_text", payload != null ? payload.toString()
                        : "");
                extra.putString("message", messageJson);
                extra.putInt("push_notification_id", 1);
                extra.putString("msg_text_display", messageText);
            }
            this.broadcastMessage(context, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @purpose of this method is to build the launch intent for the push and show it through CITCoreActivity
     *
     * @param context
     * @param payLoadData Payload data coming from either gcm service or jobservice
     * @param message Push message will be showing at push message
     * @param title title of the push notification
     * @param ticker Text to be shown in ticker.
     */
    public final void showNotification(final Context context, final Bundle payLoadData, final String message, final String title, final String ticker) {
        try {
            // Uses the app's own launcher intent, so tapping the notification opens the app's
            // entry activity; the marker extras let that activity tell that it was opened from a
            // push.
            Intent openAppIntent = context.getApplicationContext().getPackageManager().getLaunchIntentForPackage(context.getApplicationContext().getPackageName());

            if (openAppIntent != null) {
                openAppIntent.putExtra("APP_LUNCHES_WITH_PUSH_NOTIFICATION", "1");
            }
            // CLEAR_TOP with SINGLE_TOP reuses a running instance of that activity and delivers
            // the intent to it instead of stacking a new copy.
            openAppIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            openAppIntent.putExtra("isFromGCMAction", true);

            Bundle extras = payLoadData;
            // A null payload bundle is replaced by an empty one so the fields below can still be
            // attached.
            if (extras == null) {
                extras = new Bundle();
            }
            extras.putString("msg_text", payload != null ? payload.toString() : "");
            extras.putInt("push_notification_id", 1);
            extras.putString("code", code);
            extras.putString("id", messageId);
            openAppIntent.putExtra("push_notification_id", 1);
            openAppIntent.putExtras(extras);
            // Request code 1 with FLAG_UPDATE_CURRENT means every push shares one PendingIntent,
            // and its extras are replaced by those of the newest push; FLAG_IMMUTABLE is required
            // when targeting API 31 and later.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            CITCoreActivity.showNotification(context, title, message, ticker, subText, pendingIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Parsing payload message and making jsonobjcet with notification data data
     * @param extras payload data from intent
     */
    public final void parseBundle(final Bundle extras) {
        try {
            // Increments the app-wide counter held on BaseApplication. If the application context
            // is not a BaseApplication, the cast throws and the catch below ends parsing with all
            // fields still empty, so process() then stops.
            this.notificationId = ++((BaseApplication) this.context.getApplicationContext()).pushNotificationCount;
            this.title = getStringOrDefault(extras, "title", ResourceHelper.resolveString(context, "app_name"));
            this.messageText = getStringOrDefault(extras, "message", "");
            this.ticker = getStringOrDefault(extras, "CIT_TICKER_TEXT_RESPONSE_KEY", "");
            this.code = getStringOrDefault(extras, "code", "");
            this.messageId = getStringOrDefault(extras, "id", "");
            String defaultValue;
            // Icon names come from the push when given; otherwise the default is an _l variant on
            // API 21 and above, and the plain name below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                defaultValue = "push_ic_launcher_large_l";
            } else {
                defaultValue = "push_ic_launcher_large";
            }
            String large = getStringOrDefault(extras, "push_ic_launcher_large", defaultValue);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                defaultValue = "push_ic_launcher_small_l";
            } else {
                defaultValue = "push_ic_launcher_small";
            }
            String small = getStringOrDefault(extras, "push_ic_launcher_small", defaultValue);
            this.subText = getStringOrDefault(extras, "sub_text_message", "");
            String others = getStringOrDefault(extras, "others", "");
            if (!TextUtils.isEmpty(large)) {
                // getIdentifier returns 0 for an unknown name, so a missing large drawable retries
                // push_ic_launcher_large; either icon still at 0 falls back to the mipmap
                // ic_launcher below.
                largeIconRes = this.context.getResources().getIdentifier(large, "drawable", this.context.getPackageName());
                if (largeIconRes == 0) {
                    large = "push_ic_launcher_large";
                    largeIconRes = this.context.getResources().getIdentifier(large, "drawable", this.context.getPackageName());
                }
            }

            if (!TextUtils.isEmpty(small)) {
                smallIconRes = this.context.getResources().getIdentifier(small, "drawable", this.context.getPackageName());
            }
            if (largeIconRes == 0) {
                largeIconRes = this.context.getResources().getIdentifier("ic_launcher", "mipmap", this.context.getPackageName());
            }
            if (smallIconRes == 0) {
                smallIconRes = this.context.getResources().getIdentifier("ic_launcher", "mipmap", this.context.getPackageName());
            }

            JSONObject json = new JSONObject();
            json.put("message", messageText);
            json.put("title", title);
            json.put("code", code);
            json.put("id", messageId);
            json.put("CIT_TICKER_TEXT_RESPONSE_KEY", ticker);
            json.put("push_ic_launcher_large", large);
            // Holds the large icon by name but the small icon by its resolved resource ID.
            json.put("push_ic_launcher_small", smallIconRes);
            json.put("sub_text_message", subText);
            try {
                // The parsed fields are flattened into the others JSON, so they override
                // same-named keys from it; with others={"code":"x","e":{"k":1}} and code "A", the
                // result has code "A" and k 1. If others is not valid JSON, the fields alone are
                // flattened into a new object.
                if (!TextUtils.isEmpty(others.trim())) {
                    JSONObject otherJSON = new JSONObject(others);
                    json = PushNotificationHandler.flattenJson(json, otherJSON);
                }
            } catch (Exception e) {
                json = PushNotificationHandler.flattenJson(json, new JSONObject());
            }
            // If anything above throws, messageJson stays empty and payload stays null, and
            // callers then send an empty msg_text.
            this.messageJson = json.toString();
            this.payload = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the push data as a broadcast whose action is GCMUtils.NOTIFICATION_RECEIVER formatted
     * with the package name; setPackage limits delivery to receivers in this app. The explicit
     * puts after putExtras overwrite any same-named keys from the payload.
     */
    public final void broadcastMessage(Context context, Bundle extras) {
        Intent intent = new Intent();
        intent.setAction(String.format(GCMUtils.NOTIFICATION_RECEIVER, context.getPackageName()));
        intent.setPackage(context.getPackageName());
        intent.putExtras(extras);
        intent.putExtra("code", code);
        intent.putExtra("msg_text_display", messageText);
        intent.putExtra("id", messageId);
        intent.putExtra("message", messageJson);
        intent.putExtra("msg_text", payload != null ? payload.toString() : "");

        context.sendBroadcast(intent);
    }

}
