/*
 * Receives broadcasts that carry SMS PDUs in the "pdus" extra. It turns each PDU into an
 * SmsMessage and reads that message's body.
 */
package com.teldavo.phoneutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class SmsReceiver extends BroadcastReceiver
{
	public static final int REQUEST_CODE = 0;

	public SmsReceiver()
	{
	}

	@SuppressWarnings("null")
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		Bundle bundle = intent.getExtras();
		SmsMessage[] msgs = null;
		// ---get the SMS message passed in---
		if (bundle != null)
		{
			// ---retrieve the SMS message received---
			Object[] pdus = (Object[]) bundle.get("pdus");
			// With no pdus extra, msgs stays null and nothing is parsed.
			if (pdus != null)
			{
				msgs = new SmsMessage[pdus.length];
				for (int i = 0; i < msgs.length; i++)
				{
					// Each element is cast to a raw PDU byte array. A message sent in several
					// parts arrives as several PDUs, one per element.
					msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
					String theMessage = msgs[i].getMessageBody();
				}
			}
		}
	}

}
