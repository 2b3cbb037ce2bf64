/*
 * Reports one activity event when run. execute first passes a decoded name to the EventManager
 * tracker, then sends a second decoded event with the activity's JSON info. Decoding uses the same
 * four-character-key scheme as ActivityCallbacks but with this class's seed.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewConfiguration;

final class CreatedEventTask extends BaseTask {
     private static long seed = 3742823802152323135L;
     /**
      * Supplies the eventManager; the task keeps no reference to it directly.
      */
     private ActivityCallbacks owner;
     private Activity activity;

     // Decodes an obfuscated string constant.
     private static String decrypt(String encoded, final int shift) {
          char[] chars = (encoded != null) ? encoded.toCharArray() : null;

          synchronized (StringDecoder.lock) {
               char[] dataA = StringDecoder.applyCipher(seed, chars, shift);

               StringDecoder.index = 4;

               while (StringDecoder.index < dataA.length) {
                    StringDecoder.temp = StringDecoder.index - 4;
                    dataA[StringDecoder.index] ^= (dataA[StringDecoder.index % 4] ^ StringDecoder.temp * seed);
                    StringDecoder.index++;
               }
               return new String(dataA, 4, dataA.length - 4);
          }
     }

     public CreatedEventTask(final ActivityCallbacks owner, final Activity activity) {
          this.owner = owner;
          this.activity = activity;
     }

     @Override
     public final void execute() {
        // The tracker is told before the event is sent, so it sees the event even if sending later
        // fails.
        EventManager.getTracker(owner.eventManager).onEvent(decrypt("", -TextUtils.indexOf("", '0', 0, 0)).intern());
        // The activity info is built at execute time, from the activity captured when the task was
        // created.
        owner.eventManager.sendEvent(decrypt("", 1 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), ActivityCallbacks.getActivityInfo(activity));
     }
}
