/*
 * Supplies the package name, SDK name, MobileAds class and an adapter config to SdkInfoProvider
 * for one ad SDK. Strings come from decode, which walks a source array from back to front and
 * looks each value up in the static table, at that value plus or minus an offset, then subtracts
 * shift. The useInverseB and useInverseA flags pick the source: data bytes first, then key chars,
 * then keyCodes. Each method steps the static stateIndex and charCount counters, and their parity
 * picks the offset passed to decode.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;
import android.view.View;

import com.yandex.mobile.ads.common.MobileAds;

import java.io.UnsupportedEncodingException;

public final class YandexSdkInfo extends SdkInfoProvider {
    private static int stateIndex = 1;
    /**
     * Both flags start true, so decode takes the data-byte branch; useInverseA matters only when
     * useInverseB is false.
     */
    private static boolean useInverseA = true;
    private static int charCount = 0;
    private static boolean useInverseB = true;
    private static int shift = 183;
    private static char[] table = {};

    @Override
    public final String getSdkName() {
        // With charCount 0 the value is 123, which is odd, so the first offset expression is used.
        int value = 123 + charCount;
        stateIndex = value % 128;
        return decode(null, value % 2 != 0 ? (TextUtils.indexOf("", '0', 0) + 128) : 3343 / TextUtils.indexOf("", '\r', 0), null, "").intern();
    }

    @Override
    public final Class getSdkClass() {
        int value = 5 + charCount;
        stateIndex = value % 128;
        if (value % 2 != 0) {
            return MobileAds.class;
        }
        throw null;
    }

    @Override
    public final AdUnit2 getConfig() {
        YandexAdapter adapter = new YandexAdapter(getSdkName());
        // charCount is derived from the stateIndex that getSdkName has just set.
        charCount = (stateIndex + 53) % 128;
        return adapter;
    }

    @Override
    public final String getPackageName() {
        int state = 83 + stateIndex;
        charCount = state % 128;
        // combineMeasuredStates(0, 0) ORs two zero states into 0, so an odd state passes 74 and an
        // even one passes 127; with stateIndex 1 the state is 84, which gives 127.
        String result = decode(null, state % 2 != 0 ? (74 << View.combineMeasuredStates(0, 0)) : (View.combineMeasuredStates(0, 0) + 127), null, "")
                .intern();
        // charCount is overwritten from stateIndex after decoding, so the value stored at the top
        // only drives this call's parity.
        charCount = (stateIndex + 81) % 128;
        return result;
    }

    // Looks up each source value, taken back to front, in the table and subtracts the shift
    private static String decode(String key, int length, int[] keyCodes, String data) {
        byte[] dataBytes;
        try {
            dataBytes = data != null ? data.getBytes("") : null;
        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException is checked, so sneakyThrow is used to rethrow it
            // without a throws clause.
            throw sneakyThrow(e);
        }
        char[] keyChars = key != null ? key.toCharArray() : null;
        // The lock guards the static TableDecodeState.length and index, which concurrent decodes
        // would otherwise overwrite.
        synchronized (TableDecodeState.lock) {
            char[] decoded;
            int index;
            char[] table = YandexSdkInfo.table;
            int shift = YandexSdkInfo.shift;
            if (useInverseB) {
                TableDecodeState.length = dataBytes.length;
                decoded = new char[TableDecodeState.length];
                TableDecodeState.index = 0;
                while (TableDecodeState.index < TableDecodeState.length) {
                    index = TableDecodeState.index;
                    int offset = length;
                    // Reading at (length - 1) - index fills the output in reverse: for a 3-element
                    // source, output 0 comes from source 2.
                    int tableIndex = (TableDecodeState.length - 1) - index;
                    // Bytes are signed, so a byte of -5 with offset 128 reads table[123].
                    decoded[index] = (char) (table[dataBytes[tableIndex] + offset]);
                    // shift is subtracted after the lookup in char arithmetic; for example a table
                    // char of 283 with shift 183 gives 100.
                    decoded[index] -= shift;
                    TableDecodeState.index++;
                }
                return new String(decoded);
            } else if (useInverseA) {
                TableDecodeState.length = keyChars.length;
                decoded = new char[TableDecodeState.length];
                TableDecodeState.index = 0;
                while (TableDecodeState.index < TableDecodeState.length) {
                    index = TableDecodeState.index;
                    int offset = length;
                    int tableIndex = (TableDecodeState.length - 1) - index;
                    // Unlike the byte branch, here the offset is subtracted from each key char
                    // before the lookup.
                    decoded[index] = (char) (table[keyChars[tableIndex] - offset]);
                    decoded[index] -= shift;
                    TableDecodeState.index++;
                }
                return new String(decoded);
            } else {
                TableDecodeState.length = keyCodes.length;
                decoded = new char[TableDecodeState.length];
                TableDecodeState.index = 0;
                while (TableDecodeState.index < TableDecodeState.length) {
                    index = TableDecodeState.index;
                    int offset = length;
                    int tableIndex = (TableDecodeState.length - 1) - index;
                    // keyCodes entries are likewise reduced by the offset before indexing the
                    // table.
                    decoded[index] = (char) (table[keyCodes[tableIndex] - offset]);
                    decoded[index] -= shift;
                    TableDecodeState.index++;
                }
                return new String(decoded);
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown unchanged;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
