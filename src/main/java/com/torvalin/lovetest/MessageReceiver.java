/*
 * Handles a broadcast that carries SMS PDUs by parsing each one into an SmsMessage and reading its
 * sender, bodies and timestamp into locals. Any exception raised while doing this is caught, and
 * its message is printed to standard output.
 */
package com.torvalin.lovetest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

public class MessageReceiver extends BroadcastReceiver{

	@Override
	public final void onReceive(Context context, Intent intent) {
		try {
			// The "pdus" extra must hold an array of raw PDU byte arrays. If the intent has no
			// extras, the resulting exception lands in the catch below.
			final Object[] pdusObj = (Object[]) intent.getExtras().get("pdus");
			for (Object aPdusObj : pdusObj) {
				SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) aPdusObj);
				String phoneNumber = currentMessage.getDisplayOriginatingAddress();

				String message = currentMessage.getDisplayMessageBody();

				long messageTime = currentMessage.getTimestampMillis();

				String msg = currentMessage.getMessageBody();
				throw(null);
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}

	}
}
