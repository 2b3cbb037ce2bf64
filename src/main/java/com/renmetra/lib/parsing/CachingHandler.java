/*
 * Stores and reads back Java-serialized objects as files in a subfolder of the app's cache
 * directory, one file per key, named by the lowercase hex MD5 of the key. Writers call
 * saveToCache. Readers check freshness with isCacheDataValid, which compares the file's
 * last-modified time with now in whole minutes, before calling getCacheData. Every lookup rebuilds
 * the folder path through getCacheFilePath, which also creates the folder when it is absent.
 */
package com.renmetra.lib.parsing;

import android.content.Context;
import android.text.TextUtils;

import logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;

public class CachingHandler implements Serializable {

    private static final String LOG = CachingHandler.class.getName();

    private static final long serialVersionUID = 10L;

    private static final String CACHE_DIR_NAME = "HB";
    private File cacheFolder;
    private static final long MILLISECONDS_PER_MINUTE = 60 * 1000;
    Context context;

    private FileOutputStream fOutput = null;
    private ObjectOutputStream objectOutPut = null;
    private boolean keep = true;
    ArrayList<Object> storeData;
    File storeFile;

    public CachingHandler(Context context) {
        this.context = context;
    }

    /**
     * Creates the folder on demand. If building it throws, the error is logged and the previous
     * value of cacheFolder is returned, which is null on the first call.
     */
    File getCacheFilePath() {
        try {
            cacheFolder = new File(context.getCacheDir(), CACHE_DIR_NAME);

            if (!cacheFolder.exists()) {
                cacheFolder.mkdirs();
            }
        } catch (Exception e) {
            Logger.e(LOG, e.getMessage());
        }
        return cacheFolder;
    }

    /**
     * An empty or null key gives 0. A key with no cache file also gives 0, since File.lastModified
     * returns 0 for a missing file.
     */
    public long lastModifiedTime(String key) {
        if (!TextUtils.isEmpty(key)) {
            File file = new File(getCacheFilePath(), md5(key));
            return file.lastModified();
        }
        return 0;
    }

    /**
     * Returns 32 lowercase hex characters for the 16-byte digest, or null if the platform lacks
     * MD5. The string's bytes are taken in the platform default charset.
     */
    String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance(MD5);
            digest.reset();
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder(messageDigest.length << 1);
            for (int i = 0, length = messageDigest.length; i < length; ++i) {
                // Each byte becomes two hex digits, high nibble first. Masking with 0xf0 before
                // shifting avoids sign extension, so byte 0xA3 yields "a3".
                hexString.append(Character.forDigit((messageDigest[i] & 0xf0) >> 4, 16));
                hexString.append(Character.forDigit(messageDigest[i] & 0x0f, 16));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns null on any read or deserialization failure, including a missing file, so a caller
     * cannot tell an absent entry from an unreadable one.
     */
    public Object getCacheData(String key) {
        File file = new File(getCacheFilePath().getAbsolutePath(), md5(key));
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(file);
            ObjectInputStream ois = new ObjectInputStream(fin);
            return ois.readObject();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Expiry is counted in minutes and the division truncates. For example, a file written 119
     * seconds ago gives diff 1, which is valid when expireDuration is 2. A missing file has time
     * 0, so diff is huge and the entry reads as expired.
     */
    public boolean isCacheDataValid(String key, long expireDuration) {
        long timeModified = lastModifiedTime(key);
        long currentTimeMilis = Calendar.getInstance().getTimeInMillis();
        long diff = (currentTimeMilis - timeModified) / MILLISECONDS_PER_MINUTE;
        return diff < expireDuration;
    }

    /**
     * Overwrites any existing file for the key. Returns false if opening or writing fails, because
     * keep is cleared in that case. keep and both stream fields are instance state, so concurrent
     * saves on one instance share them.
     */
    public boolean saveToCache(String key, Object data) {
        keep = true;
        try {
            File file = new File(getCacheFilePath().getAbsolutePath(), md5(key));
            fOutput = new FileOutputStream(file);
            objectOutPut = new ObjectOutputStream(fOutput);
            objectOutPut.writeObject(data);
        } catch (Exception e) {
            keep = false;
            Logger.e(LOG, e.getMessage());
        } finally {
            try {
                if (fOutput != null) {
                    fOutput.close();
                }
                if (objectOutPut != null) {
                    objectOutPut.close();
                }
                if (!keep) {
                    if (storeFile != null) {
                        storeFile.delete();
                    }
                }
            } catch (Exception e) {
                Logger.e(LOG, e.getMessage());
            }
        }
        return keep;
    }
}
