/*
 * Turns an incoming push intent into a shown notification and an in-app broadcast. execute passes
 * non-empty extras to onMessage. initNotificationDisplayData reads the extras into instance fields
 * and builds a JSON summary. The notification is then shown either by a registered
 * INotificationListener or by generateNotification. Finally sendGCMBroadCast rebroadcasts the
 * data. The steps share the instance fields, so parsing has to come before display and broadcast.
 */
package com.teldavo.gcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.utils.CITResourceUtils;
import com.renmetra.lib.baseapp.BaseApplication;

import java.util.Iterator;

import org.json.JSONObject;

public class NotificationHelper {
	public static final String TAG = "GCMIntentService";
	private Intent intent;
	private Context context;

	public NotificationHelper(Context context, Intent intent) {
		this.context = context;
		this.intent = intent;
	}

	/**
	 * Does nothing when the intent has no extras or an empty bundle.
	 */
	public void execute() {
		Bundle bundle = intent.getExtras();
		if ((bundle != null) && (!bundle.isEmpty())) {
			onMessage(context, intent);
		}
	}

	private INotificationListener iNotificationListener;

	public void setNotificationListener(INotificationListener iNotificationListener) {
		this.iNotificationListener = iNotificationListener;
	}

	private void onMessage(Context context, Intent intent) {
		try {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				initNotificationDisplayData(bundle);
			}

			// Nothing is shown or broadcast when both the message and the code are empty, for
			// example a payload that only carries a title.
			if (!TextUtils.isEmpty(messageText) || !TextUtils.isEmpty(code)) {

				if (iNotificationListener != null) {
					// A registered listener fully replaces the default display. messageType is
					// always 1 here, and count is the app-wide counter updated during parsing.
					iNotificationListener.generateNotification(context, bundle, messageText, titleText, tickerText, 1, count);
				} else {
					generateNotification(context, bundle, messageText, titleText, tickerText, 1, count);
				}
				if (null != bundle) {
					// Marks the bundle with action type 202 so that receivers of the broadcast can
					// tell it is a received message.
					bundle.putInt(GCMUtils.PUSH_NOTIFICATION_ACTION_TYPE,
							GCMUtils.PUSH_NOTIFICATION_MESSAGE_RECEIVED);
					bundle.putString("code", this.code);
					bundle.putString("id", responseNotificationId);
					bundle.putString("msg_text", (jsonResponse != null) ? jsonResponse.toString() : "");
					bundle.putString("message", this.message);
					bundle.putInt("push_notification_id", 1);
					bundle.putString("msg_text_display", messageText);
				}
				sendGCMBroadCast(context, bundle);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Broadcasts the received notification data to the application.
	 */
	private void sendGCMBroadCast(Context context, Bundle bundle) {
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction(String.format(GCMUtils.NOTIFICATION_RECEIVER, context.getPackageName()));
		broadcastIntent.setPackage(context.getPackageName());
		// The putExtra calls that follow overwrite any same-named keys copied from the bundle.
		broadcastIntent.putExtras(bundle);
		broadcastIntent.putExtra("code", this.code);
		broadcastIntent.putExtra("msg_text_display", messageText);
		broadcastIntent.putExtra("id", responseNotificationId);
		broadcastIntent.putExtra("message", this.message);
		broadcastIntent.putExtra("msg_text", (jsonResponse != null)? this.jsonResponse.toString() : "");
        context.sendBroadcast(broadcastIntent);
	}


	private Intent getLaunchIntent(Context context) {
		// Returns null when the package has no launcher activity, and then no marker extra is
		// added.
		Intent intent = context.getApplicationContext().getPackageManager().getLaunchIntentForPackage(context.getApplicationContext().getPackageName());
		if (intent != null) {
            /* sending action for differentiating push notification app laucnhes  with out push notification only*/
			intent.putExtra("APP_LUNCHES_WITH_PUSH_NOTIFICATION", "1");
		}

		return intent;
	}

	public void generateNotification(Context context, Bundle bundle,
			String msg, String title, String ticker, int messageType, int count) {
		try {
			Intent intent = getLaunchIntent(context);
			// CLEAR_TOP with SINGLE_TOP brings an existing launcher activity to the front and
			// hands it the new intent instead of stacking another copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("isFromGCMAction", true);

			if (bundle == null) {
				bundle = new Bundle();
			}
			bundle.putString("msg_text", (jsonResponse != null) ? jsonResponse.toString() : "");
			bundle.putInt("push_notification_id", messageType);
			bundle.putString("code", code);
			bundle.putString("id", responseNotificationId);
			intent.putExtra("push_notification_id", messageType);
			intent.putExtras(bundle);
			// FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same
			// request code. Because onMessage always passes 1, each new push updates the previous
			// notification's tap data.
			int pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				pendingIntentFlag |= PendingIntent.FLAG_IMMUTABLE;
			}
			int requestId = messageType;

			PendingIntent contentIntent = PendingIntent.getActivity(context,
					requestId, intent, pendingIntentFlag);
			CITCoreActivity.showNotification(context, title, msg, ticker,
					subText, contentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Filled by initNotificationDisplayData and read later by onMessage, generateNotification and
	 * sendGCMBroadCast.
	 */
	private int count = 1;
	private String message = "";
	private String titleText = "";
	private String messageText = "";
	private String tickerText = "";
	private String code = "";
	private String responseNotificationId = "";
	private String subText;
	private int iconResource = 0;
	private int smallIcon = 0;
	private JSONObject jsonResponse;

	/**
	 * This method is used to extract data from notification response.
	 */
	private void initNotificationDisplayData(Bundle bundle) {
		try {
			BaseApplication baseApplication = ((BaseApplication) context.getApplicationContext());
			// Increments the application-wide count before reading it; for example, a count of 4
			// becomes 5, and 5 is the value passed on.
			baseApplication.setNotificationCount(baseApplication.getNotificationCount() + 1);
			count = baseApplication.getNotificationCount();
			String strIconSmall = "";
			String others = "";
			// Used as the title when the payload has no non-empty "title".
			titleText = CITResourceUtils.getStringValue(context, "app_name");
			String strIconLarge = "";

			if (bundle != null) {
				titleText = getValueFromBundle(bundle, "title", titleText);
				messageText = getValueFromBundle(bundle, "message", "");
				tickerText = getValueFromBundle(bundle, "CIT_TICKER_TEXT_RESPONSE_KEY", "");
				code = getValueFromBundle(bundle, "code", "");
				responseNotificationId = getValueFromBundle(bundle, "id", "");
				// The default icon names use the "_l" variants on Lollipop and later.
				strIconLarge = getValueFromBundle(bundle, "push_ic_launcher_large",
						(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? "push_ic_launcher_large_l"
								: "push_ic_launcher_large");
				strIconSmall = getValueFromBundle(bundle, "push_ic_launcher_small",
						(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? "push_ic_launcher_small_l"
								: "push_ic_launcher_small");
				subText = getValueFromBundle(bundle, "sub_text_message", "");
				others = getValueFromBundle(bundle, "others", "");
			}

			if (!TextUtils.isEmpty(strIconLarge)) {
				iconResource = context.getResources().getIdentifier(
						strIconLarge, "drawable", context.getPackageName());
				// If the named large icon is missing, it falls back to drawable
				// push_ic_launcher_large, then to mipmap ic_launcher.
				if (iconResource == 0) {
					iconResource = context.getResources().getIdentifier(
							"push_ic_launcher_large", "drawable",
							context.getPackageName());
					strIconLarge = "push_ic_launcher_large";
				}
			}
			if (!TextUtils.isEmpty(strIconSmall)) {
				smallIcon = context.getResources().getIdentifier(strIconSmall,
						"drawable", context.getPackageName());
			}

			if (iconResource == 0) {
				iconResource = context.getResources().getIdentifier(
						"ic_launcher", "mipmap", context.getPackageName());
			}
			if (smallIcon == 0) {
				smallIcon = context.getResources().getIdentifier("ic_launcher",
						"mipmap", context.getPackageName());
			}

			JSONObject response = new JSONObject();
			response.put("message", messageText);
			response.put("title", titleText);
			response.put("code", code);
			response.put("id", responseNotificationId);
			response.put("CIT_TICKER_TEXT_RESPONSE_KEY", tickerText);
			response.put("push_ic_launcher_large", strIconLarge);
			// The small icon is stored as a resource id number, but the large icon is stored as a
			// name.
			response.put("push_ic_launcher_small", smallIcon);
			response.put("sub_text_message", subText);
			try {
				// A JSON object in "others" is merged with the response, and response keys win on
				// conflicts. For example, others {"code":"x","k":"y"} with code "A" gives code "A"
				// plus k "y". If parsing fails, the response is copied into an empty object
				// instead.
				if(!TextUtils.isEmpty(others.trim()))
				{
				    JSONObject jsonObject = new JSONObject(others);
					response = flattenJson(response, jsonObject);
				}
			} catch (Exception e) {
				JSONObject json = new JSONObject();
				response = flattenJson(response, json);
			}
			this.message = response.toString();
			this.jsonResponse = response;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the default when the key is absent or its string value is empty; a non-string value
	 * reads as null, which also gives the default.
	 */
	private static String getValueFromBundle(Bundle bundle, String key,
			String defaultValue) {
		if (bundle != null && !TextUtils.isEmpty(key) && bundle.containsKey(key)
				&& !TextUtils.isEmpty(bundle.getString(key))) {
			return bundle.getString(key);
		}
		return defaultValue;
	}

	/**
	 * Copies each leaf pair of inputJson into jsonObject and recurses into nested objects, so
	 * inner keys land at the top level and the nesting key is dropped. For example, {"a":{"b":1}}
	 * merged into {} gives {"b":1}. Arrays are copied unchanged.
	 */
	private static JSONObject flattenJson(JSONObject inputJson,
			JSONObject jsonObject) {

		try {
			if (inputJson != null) {

				Iterator<?> keys = inputJson.keys();

				while (keys.hasNext()) {

					String key = (String) keys.next();
					Object value = inputJson.get(key);

					if (JSONObject.class.isInstance(value)) {

						jsonObject = flattenJson((JSONObject) value,
								jsonObject);
					} else {

						jsonObject.put(key, inputJson.get(key));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return jsonObject;
	}

	/**
	 * Looks up the icon in this order: drawable push_ic_launcher_small, then the "_l" variant on
	 * Lollipop and later, then mipmap ic_launcher, then drawable ic_launcher. Returns 0 if none of
	 * them exists.
	 */
	public static int getNotificationSmallIcon(Context context) {
		int identifier = context.getResources().getIdentifier(
				"push_ic_launcher_small","drawable",context.getPackageName());
		if (identifier == 0) {
			String strIconSmall = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? "push_ic_launcher_small_l"
					: "push_ic_launcher_small";
			identifier = context.getResources().getIdentifier(strIconSmall,
					"drawable", context.getPackageName());
		}
		if (identifier == 0) {
				identifier = context.getResources().getIdentifier("ic_launcher",
                        "mipmap", context.getPackageName());
		}
		if(identifier == 0)
		{
			identifier = context.getResources().getIdentifier(
					"ic_launcher", "drawable",
					context.getPackageName());
		}
	
		return identifier;
	}

	/**
	 * Lets the caller take over display; it receives the same arguments that generateNotification
	 * would.
	 */
	public interface INotificationListener {
        void generateNotification(Context context, Bundle bundle,
				String msg, String title, String ticker, int messageType, int count);
	}
}
