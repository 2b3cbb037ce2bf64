/*
 * Static helpers for copying streams, reading a text file, copying an asset to storage, deriving a
 * hashed device ID, reading the display's scaled density and picking a value from a parameter map
 * by one of two keys. The methods are independent, except that copyFromAssetsToStorage uses
 * CopyStream to move the bytes.
 */
package com.torririo.livepreviw;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;

public class Utils {
    static public void CopyStream(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[1024*5];
        // Reads up to 5 KB per pass and stops when read returns 0 or -1 at end of stream.
        for (int count = is.read(buffer); count>0; count=is.read(buffer)) {
            os.write(buffer, 0, count);
        }
    }
    public static String loadCommandFile(Context context, String strFilePath) {
        File file  = new File(strFilePath);

        // A missing file yields an empty string rather than an error.
        if (!file .exists()) {
            return "";
        }
        StringBuilder text = new StringBuilder();

        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;

            while ((line = br.readLine()) != null) {
                // Every line gets a \n appended, so the result always ends with a newline and any
                // original line terminators become \n.
                text.append(line);
                text.append('\n');
            }
        }
        catch (IOException e) {
            // After a read error the toast is shown and the lines read so far are still returned.
            Toast.makeText(context, "Error reading file!", Toast.LENGTH_LONG).show();
        }
        return text.toString();
    }

    public static void copyFromAssetsToStorage(Context ctx, String srcPath, String dstPath) throws IOException {
        InputStream is = ctx.getAssets().open(srcPath);
        FileOutputStream os = new FileOutputStream(dstPath);
        Utils.CopyStream(is, os);
        os.flush();
        os.close();
        is.close();
    }

    public static String getTestAdId(Activity activity) {
        try {
            String adId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                // Hashes the ANDROID_ID with MD5; %032X prints the 16-byte digest as 32 uppercase
                // hex digits, zero-padded so leading zero bytes are kept.
                md.update(adId.getBytes(), 0, adId.length());
                String adidHash = String.format("%032X", new BigInteger(1, md.digest()));
                adId = adidHash;
            }catch (Exception e1){
                // If hashing fails, the raw ID is cut to 32 characters; an ID shorter than that
                // makes substring throw, and the outer catch then returns null.
                adId = adId.substring(0, 32);
            }
            return adId;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static float getScaleDensity(Context context){
        try {
            return context.getResources().getDisplayMetrics().scaledDensity;
        }catch (Exception e){
            e.printStackTrace();
            // Falls back to a scale of 1.0, which means no scaling.
            return 1.0f;
        }
    }

    /**
     * Get value from global params if exists
     */
    public static Object optValue(LinkedHashMap<String, Object> globalParams, String key1, String key2, String def){
        if(globalParams == null || (TextUtils.isEmpty(key1) && TextUtils.isEmpty(key2))) return def;
        // key1 is used when it is non-empty and present, otherwise key2 under the same test,
        // otherwise def. For {a=1,b=2}, (a,b) gives 1 and (x,b) gives 2. A key that is present but
        // mapped to null also yields def, without trying key2.
        Object value = !TextUtils.isEmpty(key1) && globalParams.containsKey(key1)?globalParams.get(key1)
                :!TextUtils.isEmpty(key2) && globalParams.containsKey(key2) ? globalParams.get(key2):def;
        return value != null ? value : def;
    }

}
