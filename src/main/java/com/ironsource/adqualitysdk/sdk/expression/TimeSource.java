/*
 * Holds static helpers for wall-clock and boot-relative time, running a task on a new thread,
 * taking the set union of two lists, and decrypting a Base64 payload with a key derived from a
 * password. decodeText builds its strings from slices of the shared table. runAsync and
 * decryptPayload pass errors to ErrorReporter rather than throwing them.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.os.SystemClock;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

public class TimeSource{
    private static char[] table={};

    /**
     * Takes key[1] chars from table starting at key[0]. Each char is rebuilt from a bit in str,
     * minus the previous output char. The result is then rotated left by key[3], reversed if
     * asked, and has key[2] subtracted from each char.
     */
    private static String decodeText(final String str,final boolean reverse,int[] key) {
        byte[] priv;
        try {
            priv = str != null ? str.getBytes("") : null;
        } catch (UnsupportedEncodingException e) {
            // sneakyThrow rethrows the checked UnsupportedEncodingException without wrapping it,
            // so callers do not have to declare it.
            throw sneakyThrow(e);
        }
        // position is a shared static field in DecodeState2, so the lock stops concurrent calls
        // from corrupting each other's loop.
        synchronized(DecodeState2.LOCK){
            int offset = key[0];
            int length = key[1];
            int op = key[2];
            int shift = key[3];
            char[] slice = new char[length];
            System.arraycopy(table,offset,slice,0,length);
            char[] decoded1 = new char[length];
            if (priv != null){
                DecodeState2.position=0;
                char prev_=0;
                while(DecodeState2.position<length){
                    // priv must hold at least length bytes, or this index goes out of range.
                    if(priv[DecodeState2.position]==1){
                        // For example, slice char 5, bit 1 and previous output 3 give (5*2+1)-3 =
                        // 8.
                        decoded1[DecodeState2.position]=(char)(((slice[DecodeState2.position]<<1)+1)-prev_);
                    }else{
                        decoded1[DecodeState2.position]=(char)((slice[DecodeState2.position]<<1)-prev_);
                    }
                    prev_=decoded1[DecodeState2.position];
                    DecodeState2.position+=1;
                }
            }
            else{
                decoded1=slice;
            }
            char[] decoded2 = new char[length];
            if(shift>0){
                char[] temp = new char[length];
                System.arraycopy(decoded1,0,temp,0,length);
                // The result is a left rotation by shift: with length 5 and shift 2, "abcde"
                // becomes "cdeab", because temp[0..2) moves to the end and temp[2..5) moves to the
                // front.
                System.arraycopy(temp,0,decoded1,length-shift,shift);
                System.arraycopy(temp,shift,decoded1,0,length-shift);
            }
            if(reverse){
                DecodeState2.position=0;
                while(DecodeState2.position<length){
                    decoded2[DecodeState2.position]=(char)decoded1[length-DecodeState2.position-1];
                    DecodeState2.position+=1;
                }
                decoded1=decoded2;
            }
            if(op>0){
                DecodeState2.position=0;
                while(DecodeState2.position<length){
                    // The subtraction wraps in 16-bit char arithmetic, so values below key[2] wrap
                    // to high code points.
                    decoded1[DecodeState2.position]=(char)(decoded1[DecodeState2.position]-key[2]);
                    DecodeState2.position+=1;
                }
            }
            return new String(decoded1);
        }
    }

    private static int cursor;
    private static int slot = 1;
    /**
     * Calendar.getInstance() uses the default zone, but getTimeInMillis is epoch milliseconds, so
     * the zone does not change the result.
     */
    public static long currentTimeMillis() {
        int i = slot + 17;
        cursor = i % 128;
        if ((i % 2 == 0)) {
            return Calendar.getInstance().getTimeInMillis();

        } else {

            Calendar.getInstance().getTimeInMillis();
            throw null;

        }
    }

    /**
     * Each call creates its own single-thread executor, so tasks from separate calls run on
     * separate threads with no ordering between them.
     */
    public static void runAsync(SafeTask task){
        int i = slot + 109;
        cursor = i % 128;

        boolean started = i % 2 != 0;
        try{
            if (started) {
                Executors.newSingleThreadExecutor().execute(task);
                throw null;
            }
            Executors.newSingleThreadExecutor().execute(task);
        }
        catch(Throwable err){
            ErrorReporter.report(decodeText("",true,new int[]{}).intern(),decodeText("",true,new int[]{}).intern(),err,false);
            return;
        }
        int i2 = slot + 93;
        cursor = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Milliseconds since boot, including deep sleep. Wall-clock changes do not move it, which
     * suits measuring intervals.
     */
    public static long elapsedRealtime() {
        int i = cursor + 19;
        slot = i % 128;
        if ((i % 2 == 0 ? 45 : 14) != 14) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int i2 = 53 / 0;
            return elapsedRealtime;
        }
        return SystemClock.elapsedRealtime();
    }


    /**
     * Duplicates are dropped and the result order follows HashSet iteration, not input order. For
     * example, [a,b,a] and [b,c] give a, b and c in hash order. A null list1 throws from the
     * HashSet constructor, while a null list2 just yields list1 without duplicates.
     */
    public static List union(List list1, List list2) {
        Set<Object> set = new HashSet<>(list1);
        if(!(list2 == null)) {
            int i = cursor + 1;
            slot = i % 128;
            boolean z = i % 2 == 0;
            set.addAll(list2);
            if (z) {
                int i2 = 55 / 0;
            }
        }
        List list ;
        list = new ArrayList<>(set);
        int i3 = slot + 67;
        cursor = i3 % 128;
        int i4 = i3 % 2;
        return list;
    }




    public static String decryptPayload (String payload, String password, String ivString, String saltString){
        StringBuilder result = new StringBuilder();
        try {
            // Flag 0 is Base64.DEFAULT. The first 16 decoded bytes are skipped and the rest is
            // ciphertext. A payload shorter than 16 bytes makes copyOfRange throw, which the outer
            // catch reports, and the result is an empty string.
            byte[] secret = Base64.decode(payload.getBytes(), 0);
            byte[] cipherText = Arrays.copyOfRange(secret, 16, secret.length);

            InputStream decryptionStream = null;
            try {
                byte[] iv = hexToBytes(ivString);
                byte[] salt = hexToBytes(saltString);

                Cipher instance = Cipher.getInstance(decodeText("",true,new int[]{}).intern());
                char[] passwordChars = password.toCharArray();
                // The key is derived with one iteration and a length of 256 bits from the password
                // and the hex-decoded salt.
                PBEKeySpec pbKeySpec = new PBEKeySpec(passwordChars, salt, 1, 256);
                SecretKeyFactory factory = SecretKeyFactory.getInstance(decodeText("",false,new int[]{}).intern(), decodeText("",false,new int[]{}).intern());
                SecretKey secretKey = factory.generateSecret(pbKeySpec);
                // Only the first getBlockSize() bytes of iv are used, so the hex IV must decode to
                // at least one block.
                instance.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv, 0, instance.getBlockSize()));
                decryptionStream = new CipherInputStream(
                        new ByteArrayInputStream(cipherText), instance);
                decodeText("",true,new int[]{}).intern();
                final byte[] buffer = new byte[8192];
                int read;
                // Plaintext is appended chunk by chunk. If decryption fails partway, the text
                // already appended is still returned after the error is reported.
                while ((read = decryptionStream.read(buffer)) >= 0) {
                    result.append(new String(buffer, 0, read, decodeText("",true,new int[]{}).intern()));
                }
            } catch (Throwable e) {
                ErrorReporter.report(decodeText("",true,new int[]{}).intern(),decodeText("",false,new int[]{}).intern(),e,false);
            } finally {
                if (decryptionStream != null) {
                    try {
                        decryptionStream.close();
                    } catch (Throwable e) {

                    }
                }
            }
        } catch (Throwable e) {
            ErrorReporter.report(decodeText("",true,new int[]{}).intern(),decodeText("",true,new int[]{}).intern(),e,false);
        }
        return result.toString();
    }
    /**
     * Each pair of hex chars becomes one byte: the first digit is shifted left 4 bits and the
     * second is added, so "1f" gives 16+15 = 31. A non-hex char yields -1 from Character.digit.
     */
    private static byte[] hexToBytes(String str) {
        int i = cursor + 87;
        slot = i % 128;
        int length;
        byte[] bytes;
        int index;
        if (i % 2 != 0) {
            length = str.length();
            bytes = new byte[length / 2];
            index = 0;
        } else {
            length = str.length();
            bytes = new byte[length / 5];
            index = 1;
        }
        while (index < length) {
            int i2 = slot + 45;
            cursor = i2 % 128;
            int i3 = i2 % 2;
            int i4 = index / 2;
            bytes[i4] = (byte) ((Character.digit(str.charAt(index), 16) << 4) + Character.digit(str.charAt(index + 1), 16));
            index += 2;
            int i6 = cursor + 79;
            slot = i6 % 128;
            int i7 = i6 % 2;
        }
        return bytes;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
