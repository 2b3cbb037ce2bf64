/*
 * Computes a keyed MAC over a string after removing two regex patterns from it, and returns the
 * encoded MAC. The algorithm name, key, charset and patterns are all built at run time, most of
 * them by xorDecode from string literals. Any failure is logged through SdkLogger2 and turned into
 * a null result instead of an exception.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class PayloadHasher {

    private static int slot = 1;
    /**
     * XORed into every character that xorDecode produces, on top of the per-index mask.
     */
    private static long seed = 6896484470806408628L;
    private static int cursor;

    /**
     * Computes the MAC of the given text after stripping two patterns from it.
     *
     * @return the encoded MAC, or null on failure
     */
    public static String sign (String queryParameter){
        String signature;
        try {
            char[] keyCharArray = new char[]{};

            Mac mac = Mac.getInstance(new String(keyCharArray));
            // The key bytes come from a decoded string encoded with a decoded charset name, and
            // the key is tagged with mac.getAlgorithm() so that init accepts it for this Mac.
            SecretKeySpec secretKey = new SecretKeySpec(xorDecode("",(android.os.Process.getThreadPriority(0)+20>>6)+33911).intern().getBytes(xorDecode("",64122-android.os.Process.getGidForName("")).intern()), mac.getAlgorithm());

            mac.init(secretKey);
            // The two patterns are removed in order, so the second regex runs on the output of the
            // first. A null queryParameter throws here and ends in the catch below.
            byte[] data = mac.doFinal(queryParameter.replaceAll(xorDecode("",(ViewConfiguration.getTapTimeout()>>16)+37987).intern(), "").replaceAll(xorDecode("",1259-TextUtils.getOffsetAfter("",0)).intern(), "").getBytes(xorDecode("",TextUtils.lastIndexOf("",'0',0)+64124).intern()));
            signature = ByteEncoder.encode(data);
        } catch (Exception e) {
            // Any failure here, such as an unknown algorithm, a bad charset name or null input, is
            // logged and turned into a null result.
            SdkLogger2.logErrorMessage(xorDecode("",Color.alpha(0)+26801).intern(),xorDecode("",View.resolveSize(0,0)+48079).intern()+e.getLocalizedMessage());
            return null;
        }
        int i1 = slot + 11;
        cursor = i1 % 128;
        if (i1 % 2 == 0) {
            return signature;
        }
        throw null;
    }


    /**
     * Each output char i is input[i] XOR (key*i) XOR seed, cut to 16 bits; for key 10, index 2 is
     * masked with 20 and with seed.
     */
    private static String xorDecode(String input,int key) {
        char[] output=null;
        // The loop index and key live in shared static SyncState fields, so the lock stops two
        // calls from using each other's counters.
        synchronized(SyncState.LOCK) {
            SyncState.pendingCount = key;
            // When input is null, output stays null and output.length below throws
            // NullPointerException.
            if(input!=null){
                output = input.toCharArray();
            }
            char[] decoded = new char[output.length];
            SyncState.activeCount=0;
            while(SyncState.activeCount<output.length){
                decoded[SyncState.activeCount] = (char) (output[SyncState.activeCount] ^ (SyncState.pendingCount*SyncState.activeCount)^seed);
                SyncState.activeCount++;
            }
            return new String(decoded);
        }
    }


}
