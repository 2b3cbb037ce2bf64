/*
 * Reports a failure for a config entry: execute builds a message of a decoded prefix, the count, a
 * decoded middle part and the suffix, and passes it to the outer handler's onFailure. decrypt
 * rebuilds each string two characters at a time from a square lookup table, holding DecodeState3's
 * lock because its working variables are shared static fields.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

final class LogEventTask extends BaseTask {
     /**
      * Side length of the square table; each encoded character is split into a row (value /
      * divisor) and a column (value % divisor).
      */
     private static char divisor = (char)5;
     /**
      * Read in row-major order, so row r and column c sit at index r * divisor + c.
      */
     private static char[] data = {};

     private ResponseHandler owner;
     private ConfigEntry event;
     private int count;
     private String suffix;

     public LogEventTask(ResponseHandler owner, ConfigEntry event, int count, String suffix) {
          this.owner = owner;
          this.event = event;
          this.count = count;
          this.suffix = suffix;
     }

     // Decodes an obfuscated string constant by pairwise lookups in a square table.
     private static String decrypt(final int length, final byte shift, final String encoded) {
          char[] chars = (encoded != null) ? encoded.toCharArray() : null;

          synchronized (DecodeState3.lock) {
               char[] table = data;
               char div = divisor;
               char[] dataA = new char[length];

               // With an odd length the last character has no partner and is only shifted back.
               if (length % 2 != 0) {
                    dataA[length - 1] = (char)(chars[length - 1] - shift);
               }

               if (length > 1) {
                    DecodeState3.length = 0;
                    while (DecodeState3.length < length - (length % 2)) {
                         DecodeState3.delimiter = chars[DecodeState3.length];
                         DecodeState3.separator = chars[DecodeState3.length + 1];

                         // A pair of identical characters is shifted back instead of being looked
                         // up.
                         if (DecodeState3.delimiter == DecodeState3.separator) {
                              dataA[DecodeState3.length] = (char)(DecodeState3.delimiter - shift);
                              dataA[DecodeState3.length + 1] = (char)(DecodeState3.separator - shift);
                         } else {
                              // Example with divisor 5: characters 7 and 13 give row 1, column 2
                              // and row 2, column 3.
                              DecodeState3.index = DecodeState3.delimiter / div;
                              DecodeState3.position = DecodeState3.delimiter % div;
                              DecodeState3.flags = DecodeState3.separator / div;
                              DecodeState3.depth = DecodeState3.separator % div;

                              // In the same column, both rows step back one with wraparound; row 0
                              // becomes (0 + 5 - 1) % 5 = 4.
                              if (DecodeState3.position == DecodeState3.depth) {
                                   DecodeState3.index = (DecodeState3.index + div - 1) % div;
                                   DecodeState3.flags = (DecodeState3.flags + div - 1) % div;

                                   dataA[DecodeState3.length] = table[DecodeState3.index * div + DecodeState3.position];
                                   dataA[DecodeState3.length + 1] = table[DecodeState3.flags * div + DecodeState3.depth];
                              } else if (DecodeState3.index == DecodeState3.flags) {
                                   DecodeState3.position = (DecodeState3.position + div - 1) % div;
                                   DecodeState3.depth = (DecodeState3.depth + div - 1) % div;

                                   dataA[DecodeState3.length] = table[DecodeState3.index * div + DecodeState3.position];
                                   dataA[DecodeState3.length + 1] = table[DecodeState3.flags * div + DecodeState3.depth];
                              } else {
                                   // Otherwise the columns are swapped: 7 and 13 become table[1 *
                                   // 5 + 3] and table[2 * 5 + 2], which are table[8] and
                                   // table[12].
                                   dataA[DecodeState3.length] = table[DecodeState3.index * div + DecodeState3.depth];
                                   dataA[DecodeState3.length + 1] = table[DecodeState3.flags * div + DecodeState3.position];
                              }
                         }
                         DecodeState3.length += 2;
                    }
               }
               return new String(dataA);
          }
     }

     @Override
     public final void execute() {
        // The count and suffix are added unchanged between and after the two decoded parts.
        owner.outer.handler.onFailure(event, new StringBuilder().append(decrypt(-16777165 - Color.rgb(0, 0, 0), (byte)(61 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), "").intern()).append(count).append(decrypt(-ExpandableListView.getPackedPositionChild(0L), (byte)(KeyEvent.getDeadChar(0, 0) + 19), "").intern()).append(suffix).toString());
     }
}
