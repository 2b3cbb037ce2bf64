/*
 * Runs one retry on the EventManager, scheduled by DelayedUpdateListener. If retry throws
 * anything, including an Error, the task logs two decoded messages with the throwable and then
 * calls onRetryFailed, so the failure is returned to the manager instead of escaping the handler
 * thread. decrypt holds CipherState's lock while it decodes, because its loop index and key live
 * in shared static fields.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

final class DelayedRetryTask extends BaseTask {
     /**
      * This field, not CipherState.key, is the key XORed into each output character, because the
      * unqualified name in decrypt resolves here.
      */
     private static char key = '\ua508';
     private static long seed;
     private static int mask;

     private DelayedUpdateListener owner;

     public DelayedRetryTask(DelayedUpdateListener owner) {
          this.owner = owner;
     }

     @Override
     public final void execute() {
          try {
               EventManager.retry(owner.eventManager);
          } catch (final Throwable e) {
               long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
               // The timeout's sign, -1, 0 or 1, is subtracted from 1 to form the salt character.
               String message = decrypt("", (char) (1 - (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1))), "", -1594390161 - TextUtils.lastIndexOf("", '0'), "\0\0\0\0").intern();
               float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
               SdkLogger2.logErrorWithThrowable(message,
               decrypt("", (char) ((fraction > 0.0F ? 1 : (fraction == 0.0F ? 0 : -1)) + 57160), "", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1057778531, "\0\0\0\0").intern(), e);
               EventManager.onRetryFailed(owner.eventManager);
          }
     }

     // Decodes an obfuscated string constant with a small linear-congruential keystream.
     private static String decrypt(String stateText, final char salt, final String encoded, final int offset, final String carryText) {
          char[] carryChars = (carryText != null) ? carryText.toCharArray() : null;
          char[] data = (encoded != null) ? encoded.toCharArray() : null;
          char[] stateChars = (stateText != null) ? stateText.toCharArray() : null;

          synchronized (CipherState.lock) {
               // Cloned so the caller's arrays stay unchanged while the state is updated for each
               // character.
               char[] dataA = stateChars.clone();
               char[] dataB = carryChars.clone();

               dataA[0] = (char) (salt ^ dataA[0]);
               dataB[2] += (char) offset;

               int length = data.length;
               char[] dataC = new char[length];
               CipherState.index = 0;

               while (CipherState.index < length) {
                    int index = CipherState.index;
                    int next = (index + 2) % 4;
                    int last = (index + 3) % 4;
                    // One linear-congruential step; for example, a state of 2 and a carry of 1
                    // give (2 * 32718 + 1) % 65535 = 65437.
                    char value = CipherState.key = (char) ((dataA[index % 4] * 32718 + dataB[next]) % 65535);
                    // The integer quotient is kept as the carry for a later step; 65437 / 65535
                    // leaves a carry of 0.
                    dataB[last] = (char) ((dataA[last] * 32718 + dataB[next]) / 65535);
                    dataA[last] = value;
                    // The generated value is combined with the class-level seed, mask and key, and
                    // the whole result is narrowed back to a char.
                    dataC[index] = (char) (data[index] ^ dataA[last] ^ seed ^ mask ^ key);
                    CipherState.index = index + 1;
               }

               return new String(dataC);
          }
     }
}
