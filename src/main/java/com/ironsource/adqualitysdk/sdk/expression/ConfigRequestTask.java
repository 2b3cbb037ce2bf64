/*
 * Sends one event built from the device and SDK state, then flushes if asked. It reaches the
 * shared ConfigCallback through the chain ConfigSaveTask to SendEventTask to ConfigFetchTask. The
 * URL reported depends on useCustomUrl and customUrl, and flag3 is passed unchanged into the JSON
 * builder. The static counters only move between 0 and 127.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

final class ConfigRequestTask extends SafeTask {
    private ConfigSaveTask outer;
    private boolean flag3;

    @Override
    public final void execute()
    {
        // For example, counter 0 gives 67, so index becomes 67.
        int j1 = counter + 67;
        index = j1 % 128;
        j1 %= 2;
        EventManager eventmanager = CallbackRegistry.getEventManager(outer.sendEventTask.configFetchTask.configCallback.registry);
        // s3 is the event name under which the JSON payload is sent.
        String s3 = decode(true, 2 - ExpandableListView.getPackedPositionChild(0L), (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 229, 7 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), "").intern();
        ConfigCallback obj = outer.sendEventTask.configFetchTask.configCallback;
        boolean flag = obj.useCustomUrl;
        // Stays null when useCustomUrl is false, and buildSdkJson receives that null.
        String s1 = null;
        if (flag)
        {
            s1 = obj.customUrl;
            if (s1 != null)
            {
                int k = index + 119;
                counter = k % 128;
                if (k % 2 != 0)
                {
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            } else
            {
                // Used in place of a null customUrl while useCustomUrl is true.
                s1 = decode(true, 1 - (ViewConfiguration.getPressedStateDuration() >> 16), 231 - TextUtils.indexOf("", "", 0), 4 - View.MeasureSpec.makeMeasureSpec(0, 0), "").intern();
                int k = counter + 115;
                index = k % 128;
                k %= 2;
            }
        }
        AdManager adManager = CallbackRegistry.getAdManager(outer.sendEventTask.configFetchTask.configCallback.registry);
        new DeviceStateMonitor(CallbackRegistry.getContext(outer.sendEventTask.configFetchTask.configCallback.registry));
        CallbackRegistry.getContext(outer.sendEventTask.configFetchTask.configCallback.registry);
        // The payload combines the chosen URL, the ad manager, flag3 and the registry's data
        // store.
        eventmanager.send(s3, DeviceJson.buildSdkJson(s1, adManager, flag3, CallbackRegistry.getDataStore(outer.sendEventTask.configFetchTask.configCallback.registry)));
        ConfigCallback configCallback = outer.sendEventTask.configFetchTask.configCallback;
        // Flushing here sends queued events right away instead of waiting.
        if (configCallback.notify)
        {
            CallbackRegistry.getEventManager(configCallback.registry).flush();
        }
        int k = counter + 37;
        index = k % 128;
        k %= 2;
    }

    public ConfigRequestTask(ConfigSaveTask configsavetask, boolean flag)
    {
        outer = configsavetask;
        flag3 = flag;
    }

	/**
	 * Builds a string in up to three steps. First, each char gets offset added and the static
	 * field shift (121) taken away; this is not DecodeState.shift. Second, if shifting is above
	 * zero, the chars rotate left by that many places. Third, if fullDecoding is set, the order is
	 * reversed. For example, "abcd" after the first step, with shifting 1, becomes "bcda", and
	 * reversing it gives "adcb". shifting must not be more than len, or arraycopy fails. The
	 * DecodeState lock guards the shared counters.
	 */
	private static String decode(boolean fullDecoding, int shifting, int offset, int len, String string)
	{
		char[] v = (char[]) (string != null ? string.toCharArray() : string);
		String decoded;
		synchronized (DecodeState.lock)
		{
			char[] data = new char[len];

			DecodeState.counter = 0;
			while (DecodeState.counter < len)
			{
				DecodeState.value = v[DecodeState.counter];
				data[DecodeState.counter] = (char) (DecodeState.value + offset);
				data[DecodeState.counter] -= shift;
				DecodeState.counter++;
			}
			// Copies the array first so the two arraycopy calls read from an unchanged source.
			if (shifting > 0)
			{
				DecodeState.shift = shifting;
				char[] temp = new char[len];
				System.arraycopy(data, 0, temp, 0, len);
				System.arraycopy(temp, 0, data, len - DecodeState.shift, DecodeState.shift);
				System.arraycopy(temp, DecodeState.shift, data, 0, len - DecodeState.shift);
			}
			if (fullDecoding)
			{
				char[] temp = new char[len];
				DecodeState.counter = 0;
				while (DecodeState.counter < len)
				{
					temp[DecodeState.counter] = data[(len - DecodeState.counter) - 1];
					DecodeState.counter++;
				}
				data = temp;
			}
			decoded = new String(data);
		}
		return decoded;
	}

	private static int index = 1;
	private static int counter = 0;
	private static int shift = 121;
}
