/*
 * Builds one batch upload object on the EventReporter's HandlerThread, because
 * EventReporter.sendEventBatch posts this task to its worker handler. execute asks the reporter
 * for a device-info object, attaches the event array under a decoded key, and then posts a
 * SendBatchCallbackTask through MainThreadPoster to deliver the result. The static fields feed the
 * local string decoder and a parity counter that chooses which buildDeviceInfo flags are used.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SendBatchTask extends BaseTask
{
  private static int decryptKeyShift = 115;
  private static boolean useStringBranch = true;
  private static boolean useBytesBranch = true;
  private static int stateIndex;
  private static int stateCounter = 1;
  private static char[] decryptKeyTable = {};
  private EventReporter eventReporter;
  private boolean includeExtras;
  private JSONArray events;
  /**
   * Public so that SendBatchCallbackTask can reach it when it delivers the result.
   */
  public final EventReporter.EventCallback callback;

  public SendBatchTask(EventReporter eventReporter, boolean includeExtras, JSONArray events, EventReporter.EventCallback callback)
  {
    this.eventReporter = eventReporter;
    this.includeExtras = includeExtras;
    this.events = events;
    this.callback = callback;
  }

  /**
   * Rethrows any Throwable without declaring it. Callers write "throw sneakyThrow(...)" only so
   * the compiler sees a throw; the method itself never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable)
    throws T
  {
    throw (T) paramThrowable;
  }

  /**
   * With useBytesBranch true, only the bytes of paramString1 are read. Input is taken in reverse
   * order, each value is shifted by paramInt to index decryptKeyTable, and decryptKeyShift is
   * subtracted from the table entry.
   */
  private static String decryptString(String paramString, int paramInt, int[] paramArrayOfInt, String paramString1)
  {
    try
    {
      byte[] bytes = paramString1 != null ? paramString1.getBytes("") : null;
      char[] chars = paramString != null ? paramString.toCharArray() : null;
      // DecryptState3.index and length are shared static state, so concurrent decodes must not
      // interleave.
      synchronized (DecryptState3.LOCK)
      {
        char[] arrayOfChar1 = decryptKeyTable;
        int i = decryptKeyShift;
        if (useBytesBranch)
        {
          char[] arrayOfChar2 = new char[DecryptState3.length = bytes.length];
          DecryptState3.index = 0;
          while (DecryptState3.index < DecryptState3.length)
          {
            int j = DecryptState3.index;
            // For j = 0 this reads the last byte, so the output is the input reversed.
            arrayOfChar2[j] = ((char)(arrayOfChar1[bytes[DecryptState3.length - 1 - j] + paramInt] - i));
            DecryptState3.index = j + 1;
          }
          return new String(arrayOfChar2);
        }
        if (useStringBranch)
        {
          char[] arrayOfChar3 = new char[DecryptState3.length = chars.length];
          DecryptState3.index = 0;
          while (DecryptState3.index < DecryptState3.length)
          {
            int j = DecryptState3.index;
            arrayOfChar3[j] = ((char)(arrayOfChar1[chars[DecryptState3.length - 1 - j] - paramInt] - i));
            DecryptState3.index = j + 1;
          }
          return new String(arrayOfChar3);
        }
        char[] arrayOfChar4 = new char[DecryptState3.length = paramArrayOfInt.length];
        DecryptState3.index = 0;
        while (DecryptState3.index < DecryptState3.length)
        {
          int j = DecryptState3.index;
          arrayOfChar4[j] = ((char)(arrayOfChar1[paramArrayOfInt[DecryptState3.length - 1 - j] - paramInt] - i));
          DecryptState3.index = j + 1;
        }
        String str = new String(arrayOfChar4);
        return str;
      }
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }

  @Override
  public final void execute()
    throws Exception
  {
    int i = stateCounter + 103;
    stateIndex = i % 128;
    JSONObject localJSONObject;
    String key;
    // With the initial stateCounter of 1, i is 104, which is even, so the else branch runs and
    // stateIndex becomes 104.
    if ((i % 2 != 0 ? 1 : 0) != 0)
    {
      // Passing true for useSessionState makes EventReporter also attach the last-touch info
      // through addDeviceInfo.
      localJSONObject = eventReporter.buildDeviceInfo(null, includeExtras, true, true);
      key = decryptString(null, 62 << ExpandableListView.getPackedPositionGroup(0L), null, "").intern();
    }
    else
    {
      localJSONObject = eventReporter.buildDeviceInfo(null, includeExtras, false, false);
      key = decryptString(null, 127 - ExpandableListView.getPackedPositionGroup(0L), null, "").intern();
    }
    try
    {
      localJSONObject.put(key, events);
    }
    catch (JSONException localException)
    {
      // The failure is only logged, so the callback below still receives the object, just without
      // the events.
      ImageLoader.logError(decryptString(null, (ViewConfiguration.getWindowTouchSlop() >> 8) + 127, null, "").intern(), decryptString(null, (ViewConfiguration.getPressedStateDuration() >> 16) + 127, null, "").intern(), localException);
    }
    // Posted in every case, whether or not attaching the events succeeded.
    MainThreadPoster.post(new SendBatchCallbackTask(this, localJSONObject));
  }
}
