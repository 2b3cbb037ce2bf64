/*
 * Requests a push-messaging device token by starting a registration service inside this app and
 * waiting for its reply broadcast. registerInBackground registers the receiver for a
 * package-scoped action and then starts the service with the sender id. The receiver saves the
 * token to config, reports success or error to the listener with the request id set earlier, and
 * then unregisters itself. setRequestId must be called before the reply arrives, or the callback
 * gets null.
 */
package com.teldavo.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.teldavo.screennavigation.CITCoreActivity;
import logging.Logger;

public class GCMUtils {
	private static final String TAG = GCMUtils.class.getName();
	private String projectId;
	private Context context;
	private String requestId;
	private boolean isFCMEnable;
	public static final String PUSH_NOTIFICATION_ACTION_TYPE = "notification_action_type";
	public static final int PUSH_NOTIFICATION_MESSAGE_RECEIVED = 202;
	public static final String NOTIFICATION_RECEIVER = "%s.gcm.actions";

	private BroadcastReceiver registrationReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			try {
				// A broadcast without DEVICE_TOKEN triggers no callback, but it still unregisters
				// the receiver below.
				if (intent.hasExtra("DEVICE_TOKEN")) {
					String regId = intent.getStringExtra("DEVICE_TOKEN");
					// The token is stored before the emptiness check, so an empty or null token is
					// saved too.
					storeRegistrationId(context, regId);
					String err = null;
					if (intent.hasExtra("response")) {
						err = intent.getStringExtra("response");
					}
					if (listener != null) {
						// An empty or null token counts as failure; err stays null when the reply
						// has no "response" extra.
						if (TextUtils.isEmpty(regId))
							listener.onGCMError(requestId, err);
						else
							listener.onGCMSuccess(requestId, regId, err);
					}
				}
				// Each registerInBackground call therefore handles one reply, and a later call
				// registers the receiver again.
				context.unregisterReceiver(this);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}
		}
	};
	private IGCMCallBackListener listener;

	public GCMUtils(Context context, String senderProjectId,IGCMCallBackListener listener) {
	    this(context,senderProjectId,false,listener);
	}

	public GCMUtils(Context context, String senderProjectId, boolean isFCMEnabled,
			IGCMCallBackListener listener) {
		this.context = context;
		this.projectId = senderProjectId;
		this.isFCMEnable = isFCMEnabled;
		this.listener = listener;
	}
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	/**
	 * A RuntimeException thrown here from inside onReceive is caught by its catch block, so no
	 * callback fires.
	 */
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/**
	 * Starts the GCM/FCM registration service and listens for the broadcast
	 * carrying the device token.
	 */
	public void registerInBackground() {
		// The action is built from the package name and the receiver is not exported, so only this
		// app's broadcasts reach it.
		String action = context.getPackageName() + ".cit.registrationId";
		IntentFilter filter = new IntentFilter(action);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(registrationReceiver, filter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			ContextCompat.registerReceiver(context, registrationReceiver, filter,
					ContextCompat.RECEIVER_NOT_EXPORTED);
		}
		Intent registrationIntent = new Intent();
		if(this.isFCMEnable)
			registrationIntent.setAction("com.torririo.fcmutils.registrationId");
		else
			registrationIntent.setAction("com.torririo.gcmutils.registrationId");
		// Setting the package keeps the service intent inside this app.
		registrationIntent.setPackage(context.getPackageName());
		registrationIntent.putExtra("senderId", this.projectId);
		registrationIntent.putExtra("is_log_enable", Logger.ENABLE_LOG);
		context.startService(registrationIntent);

	}

	/**
	 * Stores the registration id as a session value.
	 * 
	 * @param context
	 *            application's context.
	 * @param regId
	 *            registration id
	 */
	private void storeRegistrationId(Context context, String regId) {

		int appVersion = getAppVersion(context);
		CITCoreActivity.setConfigValue(context, "DEVICE_TOKEN", regId, false);
		Logger.i(TAG, "Saving regId on app version " + appVersion);
		// Only whether the id is empty is logged, never the token itself.
		Logger.i(TAG, "GCM ID " + (TextUtils.isEmpty(regId) ? "empty" : "received"));
	}

	public interface IGCMCallBackListener {

		void onGCMSuccess(String requestId, String deviceToken,
				String actualResponse);

		void onGCMError(String requestId, String actualResponse);

	}

}
