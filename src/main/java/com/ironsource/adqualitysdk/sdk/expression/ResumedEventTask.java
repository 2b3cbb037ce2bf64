/*
 * Reports one activity event when run. execute passes a decoded name to the EventManager tracker,
 * then sends a second decoded event with the activity's JSON info. decrypt can read bytes,
 * characters or an int array; the flags pick the input. Each output character comes from a
 * key-table lookup taken in reverse input order.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;

final class ResumedEventTask extends BaseTask {
     /**
      * Subtracted from each looked-up table character.
      */
     private static int offset = 85;
     private static char[] key = {};
     /**
      * flag2 and enabled are only read in this class, so as shown the byte branch is the one
      * taken.
      */
     private static boolean flag2 = true;
     private static boolean enabled = true;

     private ActivityCallbacks owner;
     private Activity activity;

     // Decodes an obfuscated string constant from one of three encoded forms.
     private static String decrypt(String encodedChars, final int shift, final int[] codes, final String encodedBytes) {
          try {
               // getBytes with a charset name declares the checked UnsupportedEncodingException,
               // which is why the body sits inside a try.
               byte[] bytes = (encodedBytes != null) ? encodedBytes.getBytes("") : null;
               char[] chars = (encodedChars != null) ? encodedChars.toCharArray() : null;

               synchronized (ByteDecodeState.lock) {
                    char []  keyA = key;
                    int doe = offset;
                    char []  dataA;

                    if (flag2) {
                         ByteDecodeState.length = bytes.length;
                         dataA = new char[ByteDecodeState.length];
                         ByteDecodeState.index = 0;
                         while (ByteDecodeState.index < ByteDecodeState.length) {
                              // Input is read back to front: with length 3, output 0 comes from
                              // bytes[2]. The byte is offset by shift and used as a table index.
                              dataA[ByteDecodeState.index] = (char) (keyA[bytes[ByteDecodeState.length - 1 - ByteDecodeState.index] + shift] - doe);
                              ByteDecodeState.index++;
                         }
                         return new String(dataA);
                    } else if (enabled) {
                         ByteDecodeState.length = chars.length;
                         dataA = new char[ByteDecodeState.length];
                         ByteDecodeState.index = 0;
                         while (ByteDecodeState.index < ByteDecodeState.length) {
                              // The character and int branches subtract shift from the index
                              // instead of adding it.
                              dataA[ByteDecodeState.index] = (char) (keyA[chars[ByteDecodeState.length - 1 - ByteDecodeState.index] - shift] - doe);
                              ByteDecodeState.index++;
                         }
                         return new String(dataA);
                    } else {
                         ByteDecodeState.length = codes.length;
                         dataA = new char[ByteDecodeState.length];
                         ByteDecodeState.index = 0;
                         while (ByteDecodeState.index < ByteDecodeState.length) {
                              dataA[ByteDecodeState.index] = (char) (keyA[codes[ByteDecodeState.length - 1 - ByteDecodeState.index] - shift] - doe);
                              ByteDecodeState.index++;
                         }
                         return new String(dataA);
                    }
               }
          } catch (Throwable t) {
               // Passes on whatever was thrown, including checked exceptions, without wrapping it.
               throw rethrow(t);
          }
     }

     public ResumedEventTask(final ActivityCallbacks owner, final Activity activity) {
          this.owner = owner;
          this.activity = activity;
     }

     @Override
     public final void execute() {
          // The tracker is told before the event is sent, the same order as in CreatedEventTask.
          EventManager.getTracker(owner.eventManager).onEvent(decrypt(null, 127 - Gravity.getAbsoluteGravity(0, 0), null, "").intern());
          owner.eventManager.sendEvent(decrypt(null, KeyEvent.normalizeMetaState(0) + 127, null, "").intern(), ActivityCallbacks.getActivityInfo(activity));
     }

     // Rethrows any throwable, checked or not, without wrapping it.
     @SuppressWarnings("unchecked")
     private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
          // The cast to T is unchecked and erased, so the original throwable leaves as-is and
          // callers need no throws clause.
          throw (T) thrown;
     }
}
