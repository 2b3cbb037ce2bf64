/*
 * Builds a JSON object from an optional flag, an initialized flag and an api key entry, then
 * merges in two objects taken from a ConfigData, config before settings. Keys come from a private
 * pairwise decoder that keeps its loop state in DecryptState's static fields and locks the same
 * DecryptState.lock as BaseEventSource's decoder, so decodes in the two classes never overlap.
 * Parity of a static counter sum picks the value each flag is written with.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

public final class UrlBuilder {

    /**
     * Lookup grid for decodeDigraphs, read in rows of shuffleKey entries; with width 6, character
     * 15 sits at row 2, column 3.
     */
    private static char[] alphabet = {};
    private static char shuffleKey = (char) 6;
    /**
     * buildSdkJson reads dispatchState and writes only dispatchIndex, so dispatchState keeps its
     * initial value 1 in this class.
     */
    private static int dispatchIndex = 0;
    private static int dispatchState = 1;

    /**
     * build the sdk json from the given key, flags and config
     *
     * @param api_key           value stored in the result
     * @param ApplicationConfig config whose values are merged into the result
     * @param limit_ad_tr       whether the first flag is added
     * @param Settings2Config   config checked for initialization
     */
    public static JSONObject buildSdkJson(final String api_key, ConfigData ApplicationConfig, final boolean limit_ad_tr, Settings2 Settings2Config) {

        // The object is created before the try, so it still receives the merges and is returned
        // when a put throws.
        JSONObject adjustEventJson = new JSONObject();

        try {

            if (limit_ad_tr) {
                // With dispatchState 1, flow is 84, even, so the flag is stored as true;
                // limit_ad_tr alone decides whether it appears.
                int flow = dispatchState + 83;
                dispatchIndex = flow % 128;
                if (flow % 2 == 0) {
                    adjustEventJson.put(decodeDigraphs(android.os.Process.getGidForName("") + 3, (byte)(103 - TextUtils.lastIndexOf("", '0', 0, 0)), "").intern(), true);
                } else {
                    adjustEventJson.put(decodeDigraphs(4 - android.os.Process.getGidForName(""), (byte)(TextUtils.lastIndexOf("", ')', 1, 0) * 75), "").intern(), false);
                }
            }

            if (Settings2Config.isInitialized()) {
                // Here flow is 1 + 17 = 18, also even, so the flag is stored as true when
                // isInitialized returns true and omitted otherwise.
                int flow = dispatchState + 17;
                dispatchIndex = flow % 128;
                if (flow % 2 == 0) {
                    adjustEventJson.put(decodeDigraphs((ViewConfiguration.getDoubleTapTimeout() >> 16) + 5, (byte)(KeyEvent.keyCodeFromString("") + 108), "").intern(), true);
                } else {
                    adjustEventJson.put(decodeDigraphs(4 >> (ViewConfiguration.getDoubleTapTimeout() >>> 31), (byte)(29 << KeyEvent.keyCodeFromString("")), "").intern(), false);
                }
            }
            // Android's JSONObject.put removes the mapping when the value is null, so a null
            // api_key leaves no entry.
            adjustEventJson.put(decodeDigraphs(4 - View.MeasureSpec.getMode(0), (byte)(114 + (ViewConfiguration.getScrollDefaultDelay() >> 16)), "").intern(), api_key);

        } catch (JSONException ex) {

            // A JSONException from a put is logged and the remaining puts are skipped, but the
            // merges below still run.
            ImageLoader.logError(decodeDigraphs(ExpandableListView.getPackedPositionType(0L) + 26, (byte)(3 - ExpandableListView.getPackedPositionGroup(0L)), "").intern(), decodeDigraphs(99 - AndroidCharacter.getMirror('0'), (byte)(22 - ((ViewConfiguration.getScrollBarSize() >> 8))), "").intern(), ex);
        }

        // Both merges sit outside the try, after all direct puts, with config merged before
        // settings.
        EventJsonBuilder.mergeJsonObjects(adjustEventJson, ApplicationConfig.getConfig());
        EventJsonBuilder.mergeJsonObjects(adjustEventJson, ApplicationConfig.getSettings());

        return adjustEventJson;
    }

    /**
     * Decodes a string stored as character pairs over the shuffled alphabet.
     */
    private static String decodeDigraphs(int count, byte decryptionArg, String encodedChars) {
        // Uses the same pairwise scheme as BaseEventSource's decoder on a grid six wide: count is
        // the output length, the encoded string must hold at least count characters, and
        // decryptionArg is the shift for the trailing odd character and for identical pairs.
        char[] char_buff;
        if (encodedChars != null) {
            char_buff = encodedChars.toCharArray();
        } else {
            char_buff = null;
        }
        String decodedString;
        // Locks DecryptState.lock because this loop and BaseEventSource's store their state in the
        // same static DecryptState fields.
        synchronized (DecryptState.lock) {
            char[] decodedGarbage = alphabet;
            char key_char = shuffleKey;
            char[] char_buff_digraph = new char[count];
            int pairLength = count;
            // if the length of data is odd, the last char is only shifted back by the key
            if (pairLength % 2 != 0) {
                pairLength--;
                char_buff_digraph[pairLength] = (char) (char_buff[pairLength] - decryptionArg);
            }
            if (pairLength > 1) {
                DecryptState.length = 0;
                while (DecryptState.length < pairLength) {
                    DecryptState.delimiter = char_buff[DecryptState.length];
                    DecryptState.separator = char_buff[DecryptState.length + 1];
                    if (DecryptState.delimiter == DecryptState.separator) {
                        char_buff_digraph[DecryptState.length] = (char) (DecryptState.delimiter - decryptionArg);
                        char_buff_digraph[DecryptState.length + 1] = (char) (DecryptState.separator - decryptionArg);
                    } else {
                        // it's not a double, so decrypt both characters
                        DecryptState.index = DecryptState.delimiter / key_char;
                        DecryptState.position = DecryptState.delimiter % key_char;
                        DecryptState.flags = DecryptState.separator / key_char;
                        DecryptState.depth = DecryptState.separator % key_char;

                        if (DecryptState.position == DecryptState.depth) {
                            // Same column: rows step back one with wraparound; with width 6, 8
                            // (row 1, column 2) and 14 (row 2, column 2) give positions 2 and 8.
                            DecryptState.index = (DecryptState.index + (int) key_char - 1) % (int) key_char;
                            DecryptState.flags = (DecryptState.flags + (int) key_char - 1) % (int) key_char;
                            int index2 = (DecryptState.index * key_char + DecryptState.position);
                            int index3 = (DecryptState.flags * key_char + DecryptState.depth);
                            char_buff_digraph[DecryptState.length] = decodedGarbage[index2];
                            char_buff_digraph[DecryptState.length + 1] = decodedGarbage[index3];
                        } else if (DecryptState.index == DecryptState.flags) {
                            // Same row: both columns step back one, column 0 wrapping to 5.
                            DecryptState.position = (DecryptState.position + (int) key_char - 1) % (int) key_char;
                            DecryptState.depth = (DecryptState.depth + (int) key_char - 1) % (int) key_char;
                            int index2 = (DecryptState.index * key_char + DecryptState.position);
                            int index3 = (DecryptState.flags * key_char + DecryptState.depth);
                            char_buff_digraph[DecryptState.length] = decodedGarbage[index2];
                            char_buff_digraph[DecryptState.length + 1] = decodedGarbage[index3];
                        } else {
                            // Different row and column: each character keeps its row and takes the
                            // other's column; 7 (row 1, column 1) and 16 (row 2, column 4) give
                            // positions 10 and 13.
                            int index2 = (DecryptState.index * key_char + DecryptState.depth);
                            int index3 = (DecryptState.flags * key_char + DecryptState.position);
                            char_buff_digraph[DecryptState.length] = decodedGarbage[index2];
                            char_buff_digraph[DecryptState.length + 1] = decodedGarbage[index3];
                        }
                    }
                    DecryptState.length += 2;
                }
            }
            decodedString = new String(char_buff_digraph);
        }
        return decodedString;
    }
}
