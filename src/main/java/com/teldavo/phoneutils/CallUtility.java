/*
 * Places a phone call from an activity after checking the telephony call state, and shows an alert
 * instead while the phone is ringing or already in a call. Numbers that start with * or contain #
 * are treated as USSD codes. From Android O these are sent through sendUssdRequest; on older
 * versions they are dialed as a tel URI with # encoded. Other numbers are dialed directly with
 * ACTION_CALL.
 */
package com.teldavo.phoneutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;

public class CallUtility
{
	private Activity activity;

	public CallUtility(Activity activity)
	{
		this.activity = activity;
	}

	public void callToPhone(String phoneNumber) throws Exception
	{
		/**
		 * get manager object to check calling state
		 */
		TelephonyManager manager = (TelephonyManager) activity.getApplication().getSystemService(Context.TELEPHONY_SERVICE);

		/**
		 * Check the call state
		 */
		int callState = manager.getCallState();
		// Idle and any other state dial; only ringing and off-hook are refused.
		switch (callState)
		{
			case TelephonyManager.CALL_STATE_RINGING:{
				showAlert("Cannot Call Dailer is Busy!");
				break;
			}
			case TelephonyManager.CALL_STATE_IDLE:{
				call(phoneNumber);
				break;
			}

			case TelephonyManager.CALL_STATE_OFFHOOK:{

				showAlert("Cannot Call Dailer is Busy!");
				break;
			}
			default:{
				call(phoneNumber);
				break;
			}
		}

	}

	private void call(String phoneNumber) {
		// A null number does nothing, with no alert and no exception.
		if (phoneNumber != null)
		{
			phoneNumber = phoneNumber.trim(); // get clean phone number to proceed

			// Example: "*123#" is USSD, while "+15551234" is not.
			final boolean isUSSD = phoneNumber.startsWith("*") || phoneNumber.contains("#");
			if (isUSSD)
			{
				/**
				 * this code supports ussd when user clicks a phone link to make call
				 **/

				Uri uri = ussdToCallableUri(phoneNumber);

				// This intent is used only on the path for versions before O.
				Intent ussdCallIntent = new Intent(Intent.ACTION_CALL, uri);
				TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

				if (tm != null && Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
				{
					// Both callbacks only call super, so the network's reply is discarded. new
					// Handler() needs a Looper on the calling thread.
					tm.sendUssdRequest(phoneNumber,
									new TelephonyManager.UssdResponseCallback() {
										@Override
										public void onReceiveUssdResponse(TelephonyManager telephonyManager, String request, CharSequence response) {
											super.onReceiveUssdResponse(telephonyManager, request, response);
										}

										@Override
										public void onReceiveUssdResponseFailed(TelephonyManager telephonyManager, String request, int failureCode) {
											super.onReceiveUssdResponseFailed(telephonyManager, request, failureCode);
										}
									}, new Handler());
				}
				else
				{
					activity.startActivity(ussdCallIntent);
				}


			}
			else
			{

				// The number goes into the URI as it is, without encoding.
				String uri = "tel:" + phoneNumber;

				Intent intent = new Intent(Intent.ACTION_CALL);

				intent.setData(Uri.parse(uri));
				activity.startActivity(intent);
			}

		}
	}

	private void showAlert(String message) {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setTitle("Message");
		alert.setMessage(message);
		alert.setPositiveButton("Ok", null);
		alert.show();
	}

	/**
	 * check for ussd code and convert it to tel uri to call on ussd
	 * @param ussdPhoneNumber ussd code to call
	 * @return callable tel uri
	 */
	private Uri ussdToCallableUri(String ussdPhoneNumber) {

		// Example: "*123#" becomes tel:*123%23. Only # is escaped, because in a URI it would
		// otherwise start a fragment.
		String uriString = "";

		// Input that already starts with tel: is not prefixed again.
		if(!ussdPhoneNumber.startsWith("tel:"))
			uriString+="tel:";

		for(char c : ussdPhoneNumber.toCharArray()) {

			if(c == '#')
				uriString += Uri.encode("#");
			else
				uriString += c;
		}

		return Uri.parse(uriString);
	}


}
