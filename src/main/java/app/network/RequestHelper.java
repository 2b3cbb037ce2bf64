/*
 * Turns an ordered map of request parameters into either a query string or an OkHttp multipart
 * body, optionally signing it with a token, a SHA-1 checksum and AES-encrypted values as a
 * RequestConfig asks. URLs go through buildUrl, which uses appendSignedUrlParams when a config is
 * given and appendParams when it is not. Bodies go through createRequestBody (buildFormBody or
 * addFormParts) or createMultipartRequestBody (buildMultipartBody or addMultipartParams). The
 * signed paths share one order: get the token from TokenPrefs or fetchToken, put it into the map,
 * sort by key, then build the checksum string in that order. File and BinaryValue entries become
 * file parts, with BinaryValue images first shrunk by compressImage, and guessMediaType supplies
 * the part type.
 */
package app.network;

import logging.Logger;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import api.ApiBase;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import request.BinaryValue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map.Entry;

import org.json.JSONObject;

/**
 * All members are static and no field is declared, so calls share no state here apart from the
 * preference that fetchToken writes.
 */
public final class RequestHelper implements CommonUtils {
    /**
     * Returns a new LinkedHashMap whose iteration order is the keys sorted by String.compareTo,
     * which is case-sensitive: keys "b", "A", "a" come out as "A", "a", "b". The input map is not
     * reordered. A null or empty map is returned as the same instance. Any exception, such as a
     * null key reaching the comparator, is printed and null is returned.
     */
    public static LinkedHashMap<String, Object> sortParams(LinkedHashMap<String, Object> hashMap) {
        try {
            if (hashMap == null || hashMap.size() == 0) {
                return hashMap;
            }

            List<Entry<String, Object>> list = new LinkedList<>(
                    hashMap.entrySet());

            // Keys in a map are unique, so the comparator never sees a tie and the order is fully
            // determined by the keys.
            Collections.sort(list, new Comparator<Entry<String, Object>>() {
                @Override
                public int compare(Entry<String, Object> o1, Entry<String, Object> o2) {
                    return o1.getKey().compareTo(o2.getKey());
                }
            });

            // A LinkedHashMap keeps insertion order, which here is the sorted order; a plain
            // HashMap would lose it.
            LinkedHashMap<String, Object> temp = new LinkedHashMap<>();

            for (Entry<String, Object> entry : list) {
                temp.put(entry.getKey(), entry.getValue());
            }
            return temp;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Appends "key=value&" for each entry whose value is a non-null String and whose key is not
     * blank according to JsonUtils.isBlank. Non-String values such as Integer are skipped without
     * notice. Key and value are trimmed, so {"q":" a b "} gives "q=a%20b&". The trailing "&" is
     * left for buildUrl to strip. The same builder is mutated and returned.
     */
    public static StringBuilder appendParams(StringBuilder url, LinkedHashMap<String, Object> map) {
        for (Entry<String, Object> entry : map.entrySet()) {
            try {
                if (entry.getValue() != null && entry.getValue() instanceof String && !JsonUtils.isBlank(entry.getKey())) {
                    url.append(entry.getKey().trim());
                    url.append("=");
                    // The second argument to Uri.encode lists characters left as they are; other
                    // characters outside Uri's unreserved set are percent-encoded.
                    url.append(Uri.encode(String.valueOf(entry.getValue()).trim(), "@#&=*+-_.,:!?()/~'%"));
                    url.append("&");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }


    /**
     * Signs the query. With encryption or checksum on, the plain values are not appended. Only the
     * token pair, the checksum pair and, with encryption, the encrypted pairs plus a fixed
     * ws_preview_type pair reach the URL. The token is put into the caller's map, so that map
     * changes. Trace with checksum on, token key "tk" and token "T", and map {b:"2", a:"1"}:
     * sorting gives a, b, tk, so the checksum input is "a=1b=2tk=T" and the URL gains "tk=T&" and
     * "checksumKey=<sha1>&".
     */
    public static StringBuilder appendSignedUrlParams(Context context, StringBuilder url, RequestConfig requestConfig, LinkedHashMap<String, Object> map) {

        String token = "";
        String key = "";
        String checkSumUrl = "";
        String aesUrl = "";
        AesCipher aesCipher = null;
        try {
            // If the key is rejected, aesCipher stays null. Each later encrypt call is wrapped in
            // try, so the failure is only printed and that value's encrypted form stays "".
            if (requestConfig.encryptionEnabled)
                aesCipher = new AesCipher(requestConfig.getEncryptionKey());
        } catch (Exception e) {
            Logger.warn("Error Encryption", "There is problem in Encryption Key");
        }

        // The saved token is tried first, and the network is used only when it is empty. The token
        // enters the map before sorting, so it is sorted with the other keys and included in the
        // checksum.
        if (requestConfig.tokenEnabled) {
            token = TokenPrefs.getSavedToken(context, requestConfig.token);
            if (TextUtils.isEmpty(token)) token = fetchToken(context, requestConfig, aesCipher);
            map.put(requestConfig.getTokenKey(), token);
            url.append(requestConfig.getTokenKey()).append("=").append(token).append("&");
        }
        if (requestConfig.checksumEnabled) {
            // The checksum string is concatenated in iteration order, so sorting makes it
            // independent of the order in which the caller inserted parameters.
            map = sortParams(map);
        }
        // Only non-null String values take part in this branch; other value types appear in
        // neither the checksum string nor the encrypted query.
        if (requestConfig.encryptionEnabled || requestConfig.checksumEnabled) {
            boolean isTrue = true;
            for (Entry<String, Object> entry : map.entrySet()) {
                key = entry.getKey();
                if (entry.getValue() != null && entry.getValue() instanceof String) {
                    String value = String.valueOf(entry.getValue());
                    String enc = "";
                    try {
                        if (requestConfig.encryptionEnabled)
                            enc = aesCipher.encrypt(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // isTrue marks the first pair so aesUrl gets no leading "&". The checksum
                    // pairs are joined with no separator in both branches, for example "a=1b=2".
                    if (isTrue) {
                        isTrue = false;
                        checkSumUrl = checkSumUrl + key + "=" + value;
                        // The token key is compared case-insensitively and left out of aesUrl
                        // because its plain value was already appended above.
                        if (!key.equalsIgnoreCase(requestConfig.getTokenKey())) {
                            aesUrl = aesUrl + key + "=" + enc;
                        }
                    } else {
                        checkSumUrl = checkSumUrl + key + "=" + value;
                        if (!key.equalsIgnoreCase(requestConfig.getTokenKey())) {
                            aesUrl = aesUrl + "&" + key + "=" + enc;
                        }
                    }
                }
            }
        } else {
            appendParams(url, map);
        }

        // If sha1Hex throws, the unhashed concatenation remains in checkSumUrl and is what gets
        // appended.
        if (requestConfig.checksumEnabled) {
            Logger.debug("HttpRequest", "Sha1Url Pre=" + checkSumUrl);
            try {
                checkSumUrl = AesCipher.sha1Hex(checkSumUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.debug("HttpRequest", "Sha1Url final=" + checkSumUrl);
            url.append(requestConfig.getChecksumKey()).append("=").append(checkSumUrl).append("&");
        }
        if (requestConfig.encryptionEnabled) {
            Logger.debug("HttpRequest", "aesUrl Final=" + aesUrl);
            // The encrypted pairs are followed by a fixed ws_preview_type=Android pair with no
            // trailing "&".
            url.append(aesUrl).append("&").append("ws_preview_type").append("=").append("Android");
        }
        return url;
    }

    /**
     * Joins a base URL and parameters into one string. With a null or empty map, or when an
     * exception is logged, the builder's current text is returned unchanged. Otherwise a separator
     * is chosen from the base and the trailing "&" is cut off. Trace "h/p" with {a:"1"} and no
     * config: "?" is added, appendParams yields "h/p?a=1&", and the result is "h/p?a=1".
     */
    public static String buildUrl(Context context, String url, LinkedHashMap<String, Object> map, RequestConfig config) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            stringBuilder.append(url);
            if (map != null && map.size() > 0) {
                // A base without "?" gets "?". One that already has a query, such as ".../p?x=1",
                // gets "&" unless it already ends with "&".
                if (!url.endsWith("?") && !url.contains("?")) {
                    stringBuilder.append("?");
                } else if (url.contains("?") && !url.endsWith("&")) {
                    stringBuilder.append("&");
                }

                if (config != null) {
                    appendSignedUrlParams(context, stringBuilder, config, map);
                } else {
                    appendParams(stringBuilder, map);

                }
                // drops the trailing separator
                if (!JsonUtils.isBlank(stringBuilder.toString()) && (stringBuilder.toString().trim().endsWith("&") || stringBuilder.toString().trim().endsWith("?")))
                    return stringBuilder.toString().trim().substring(0, stringBuilder.toString().trim().length() - 1);
            }
        } catch (Exception e) {
            Logger.error("CreateURL Error :: " + e.getMessage());
        }

        return stringBuilder.toString();
    }

    /**
     * Adds one part per entry and returns null for a null or empty map, so callers must handle
     * null. A File becomes a file part only if it exists; missing files are skipped. A BinaryValue
     * with a file is compressed first. Any other value, including null, becomes a text part
     * through String.valueOf, so null is sent as "null".
     */
    public static MultipartBody.Builder addFormParts(@NonNull MultipartBody.Builder builder, LinkedHashMap<String, Object> params) {

        if (params == null || params.size() <= 0) {
            return null;
        }
        for (Entry<String, Object> param : params.entrySet()) {

            Object value = param.getValue();

            if (value instanceof File) {
                File file = (File) value;
                if (file.exists()) {
                    try {
                        builder.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(guessMediaType(file), file));
                        if (ApiBase.debug) Logger.info("Add#Param", "File >>" + param.getKey() + ":" + file.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure while adding a file part returns at once, so the entries after
                        // it are not added.
                        return builder;
                    }
                }
            } else {
                if (value instanceof BinaryValue) {
                    BinaryValue image = (BinaryValue) value;
                    if (image != null && image.file != null) {
                        File file = compressImage(image);
                        if (file.exists()) {
                            try {
                                builder.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(guessMediaType(file), file));
                                if (ApiBase.debug) Logger.info("Add#Param", "File >>" + param.getKey() + ":" + file.getName());
                            } catch (Exception e) {
                                e.printStackTrace();
                                return builder;
                            }
                        }
                    }
                } else {
                    builder.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
                    if (ApiBase.debug)
                        Logger.info("Add#Param", "String >>" + param.getKey() + ":" + String.valueOf(param.getValue()));
                }
            }
        }
        return builder;
    }

    public static MediaType guessMediaType(File file) {
        String mimeType = null;
        if (!TextUtils.isEmpty(mimeType)) {
            try {
                return MediaType.get(mimeType);
            } catch (Exception e) {
                Logger.warn("HTTP CALL", "Error in mime type parsing " + mimeType + ". Error is " + e.getMessage());
            }
        }

        // derives the type from the file extension, falling back to */*
        try {
            // Only the path's extension is used; the file's contents are not read. For
            // "photo.jpg", the extension "jpg" maps to "image/jpeg".
            String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
            if (extension != null) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
            return MediaType.parse(mimeType);
        } catch (Exception e) {
            Logger.warn("HTTP CALL", "Error in mime type parsing " + mimeType + ". Error is " + e.getMessage());
            return MediaType.get("*/*");
        }
    }

    /**
     * Works like addFormParts but keeps going after a file part fails instead of returning early.
     * It also returns null for an empty map, but it does not accept null, because size() is called
     * on params directly.
     */
    public static MultipartBody.Builder addMultipartParams(@NonNull MultipartBody.Builder builder, LinkedHashMap<String, Object> params) {

        if (params.size() > 0) {
            for (Entry<String, Object> param : params.entrySet()) {
                Object value = param.getValue();

                if (value instanceof File) {
                    File file = (File) value;
                    if (file.exists()) {
                        try {
                            builder.addFormDataPart(
                                    param.getKey(),
                                    file.getName(),
                                    RequestBody.create(
                                            guessMediaType(file),
                                            file
                                    )
                            );
                            if (ApiBase.debug) Logger.info("Add#Param", "File >>" + param.getKey() + ":" + file.getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (value instanceof BinaryValue) {
                        BinaryValue image = (BinaryValue) value;
                        if (image != null && image.file != null) {
                            File file = compressImage(image);
                            if (file.exists()) {
                                try {
                                    builder.addFormDataPart(
                                            param.getKey(),
                                            TextUtils.isEmpty(null) ? file.getName() : null,
                                            RequestBody.create(
                                                    guessMediaType(file),
                                                    file
                                            )
                                    );
                                    if (ApiBase.debug) Logger.info("Add#Param", "File >>" + param.getKey() + ":" + file.getName());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        builder.addFormDataPart(
                                param.getKey(),
                                String.valueOf(param.getValue()));
                        if (ApiBase.debug) Logger.info("Add#Param", "String >>" + param.getKey() + ":" + String.valueOf(param.getValue()));
                    }
                }
            }
            return builder;
        }
        return null;
    }


    /**
     * Blocking GET of config.tokenUrl. Android forbids network access on the main thread, so this,
     * and every signing method that may call it, must run on a background thread. Body lines are
     * joined without their line breaks, decrypted when encryption is on, and parsed as JSON whose
     * "data" object holds the token under the token key. For example, {"data":{"tk":"abc"}} with
     * token key "tk" gives "abc". Any failure yields "".
     */
    public static String fetchToken(Context context, RequestConfig config, AesCipher aesCipher) {
        String url = config.tokenUrl;
        String retVal = "";
        try {
            Logger.info("CreateTokenUrl", url);
            URL fetchUrl = new URL(url);
            URLConnection tc = fetchUrl.openConnection();
            tc.addRequestProperty("User-Agent", "android-httpclient");
            tc.connect();
            BufferedReader in = new BufferedReader(new InputStreamReader(tc.getInputStream()));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                stringBuilder.append(line);
            }
            retVal = stringBuilder.toString();
            try {
                // A null aesCipher or a decryption error is only logged here, and retVal keeps the
                // raw body, which the JSON step then tries to parse.
                if (config.encryptionEnabled)
                    retVal = aesCipher.decrypt(retVal);
            } catch (Exception e) {
                Logger.warn("HttpRequest", "Error in token decrypt text>>" + retVal);
                e.printStackTrace();
            }
        } catch (Exception e) {
            Logger.info("RESPONSE ERROR", url + ">>" + e.toString());
        }
        String token = "";
        try {
            if (!TextUtils.isEmpty(retVal)) {
                JSONObject jsonObject = new JSONObject(retVal);
                // optJSONObject returns null when "data" is missing or is not an object, and the
                // following call then throws into the catch, which leaves the token empty.
                token = jsonObject.optJSONObject("data").optString(config.getTokenKey());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only whether the token is empty is logged, never its value.
        Logger.info("#Token#", TextUtils.isEmpty(token) ? "empty" : "****");
        // The result is stored even when it is empty, overwriting any earlier value under that
        // key. apply() writes asynchronously, so a read in the same call stack sees the in-memory
        // value.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("pref_app_ws_token", token);
        editor.apply();
        return token;
    }

    /**
     * Body counterpart of appendSignedUrlParams: the same token, sort and checksum steps, but
     * values go into parts instead of the URL. Null values are skipped entirely. Files and
     * BinaryValue images contribute "key=" with an empty value to the checksum, so only their keys
     * are signed. Returns null when the map is empty, which cannot happen once a token has been
     * added.
     */
    public static MultipartBody.Builder buildFormBody(Context context, MultipartBody.Builder builder, RequestConfig config, LinkedHashMap<String, Object> map) {
        String token = "";
        String key = "";
        String checkSumUrl = "";
        AesCipher aesCipher = null;
        try {
            if (config.encryptionEnabled)
                aesCipher = new AesCipher(config.getEncryptionKey());
        } catch (Exception e) {
            Logger.warn("Error Encryption", "There is problem in Encryption Key");
        }
        if (config.tokenEnabled) {
            token = TokenPrefs.getSavedToken(context, config.token);
            if (TextUtils.isEmpty(token)) token = fetchToken(context, config, aesCipher);
            map.put(config.getTokenKey(), token);

        }
        if (map.size() > 0) {
            if (config.checksumEnabled) {
                map = sortParams(map);
            }
            if (config.encryptionEnabled || config.checksumEnabled) {
                boolean isTrue = true;
                for (Entry<String, Object> entry : map.entrySet()) {
                    key = entry.getKey();
                    if (entry.getValue() != null) {
                        Object value = entry.getValue();
                        // The file part is added only if the file exists, but its key enters the
                        // checksum either way.
                        if (value instanceof File) {
                            File file = (File) value;
                            if (file.exists()) {
                                try {
                                    builder.addFormDataPart(key, file.getName(), RequestBody.create(guessMediaType(file), file));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return builder;
                                }
                            }

                            if (isTrue) {
                                isTrue = false;
                                checkSumUrl = checkSumUrl + key + "=" + "";
                            } else {
                                checkSumUrl = checkSumUrl + key + "=" + "";
                            }
                        } else if (value instanceof String || !(value instanceof BinaryValue)) {

                            String valueOf = String.valueOf(entry.getValue());
                            String enc = "";
                            try {
                                if (config.encryptionEnabled)
                                    enc = aesCipher.encrypt(valueOf);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (isTrue) {
                                isTrue = false;
                                checkSumUrl = checkSumUrl + key + "=" + valueOf;
                            } else {
                                checkSumUrl = checkSumUrl + key + "=" + valueOf;
                            }
                            // the token itself is sent unencrypted
                            if (config.encryptionEnabled) {
                                if (!key.equalsIgnoreCase(config.getTokenKey())) {
                                    builder.addFormDataPart(key, enc);
                                } else {
                                    builder.addFormDataPart(key, valueOf);
                                }
                            } else {
                                builder.addFormDataPart(key, valueOf);
                            }
                        } else {
                            BinaryValue image = (BinaryValue) value;
                            // A BinaryValue with no file is skipped completely, with no part and
                            // no checksum pair.
                            if (image.file == null) continue;
                            File file = compressImage(image);
                            if (file.exists()) {
                                try {
                                    builder.addFormDataPart(key, file.getName(), RequestBody.create(guessMediaType(file), file));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return builder;
                                }
                            }
                            if (isTrue) {
                                isTrue = false;
                                checkSumUrl = checkSumUrl + key + "=" + "";
                            } else {
                                checkSumUrl = checkSumUrl + key + "=" + "";
                            }
                        }
                    }
                }
            } else {
                // Without encryption or checksum, the map is not sorted and parts follow insertion
                // order. The map is non-empty here, so addFormParts does not return null.
                builder = addFormParts(builder, map);
            }
            if (config.checksumEnabled) {
                Logger.debug("HttpRequest", "SHA1 raw=" + checkSumUrl);
                try {
                    checkSumUrl = AesCipher.sha1Hex(checkSumUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.debug("HttpRequest", "SHA1 Final=" + checkSumUrl);
                // The checksum part is added after all value parts, so it is not part of its own
                // input.
                builder.addFormDataPart(config.getChecksumKey(), checkSumUrl);
            }

            // The fixed ws_preview_type part is added on every signed body, whatever the flags.
            builder.addFormDataPart("ws_preview_type", "Android");
            return builder;
        }
        return null;
    }

    /**
     * Same algorithm as buildFormBody, step for step. The differences are that plain bodies go
     * through addMultipartParams and that BinaryValue parts always use the compressed file's name.
     * The builder's type is not set here, so it keeps whatever type the caller gave it.
     */
    public static MultipartBody.Builder buildMultipartBody(Context context, MultipartBody.Builder builder, RequestConfig config, LinkedHashMap<String, Object> map) {
        String token = "";
        String key = "";
        String checkSumUrl = "";
        AesCipher aesCipher = null;
        try {
            if (config.encryptionEnabled)
                aesCipher = new AesCipher(config.getEncryptionKey());
        } catch (Exception e) {
            Logger.warn("Error Encryption", "There is problem in Encryption Key");
        }
        if (config.tokenEnabled) {
            token = TokenPrefs.getSavedToken(context, config.token);
            if (TextUtils.isEmpty(token)) token = fetchToken(context, config, aesCipher);
            map.put(config.getTokenKey(), token);

        }
        if (map.size() > 0) {
            if (config.checksumEnabled) {
                map = sortParams(map);
            }
            if (config.encryptionEnabled || config.checksumEnabled) {
                boolean isTrue = true;
                for (Entry<String, Object> entry : map.entrySet()) {
                    key = entry.getKey();
                    if (entry.getValue() != null) {
                        Object value = entry.getValue();
                        if (value instanceof File) {
                            File file = (File) value;
                            if (file.exists()) {
                                try {
                                    builder.addFormDataPart(
                                            key,
                                            file.getName(),
                                            RequestBody.create(
                                                    guessMediaType(file),
                                                    file
                                            )
                                    );
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return builder;
                                }
                            }

                            if (isTrue) {
                                isTrue = false;
                                checkSumUrl = checkSumUrl + key + "=" + "";
                            } else {
                                checkSumUrl = checkSumUrl + key + "=" + "";
                            }
                        } else if (value instanceof String || !(value instanceof BinaryValue)) {

                            String valueOf = String.valueOf(entry.getValue());
                            String enc = "";
                            try {
                                if (config.encryptionEnabled)
                                    enc = aesCipher.encrypt(valueOf);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (isTrue) {
                                isTrue = false;
                                checkSumUrl = checkSumUrl + key + "=" + valueOf;
                            } else {
                                checkSumUrl = checkSumUrl + key + "=" + valueOf;
                            }
                            // the token itself is sent unencrypted
                            if (config.encryptionEnabled) {
                                if (!key.equalsIgnoreCase(config.getTokenKey())) {
                                    builder.addFormDataPart(key, enc);
                                } else {
                                    builder.addFormDataPart(key, valueOf);
                                }
                            } else {
                                builder.addFormDataPart(key, valueOf);
                            }
                        } else {
                            BinaryValue image = (BinaryValue) value;
                            // Skipped without any part or checksum pair, as in buildFormBody.
                            if (image.file == null) continue;
                            File file = compressImage(image);
                            if (file.exists()) {
                                try {
                                    builder.addFormDataPart(
                                            key,
                                            TextUtils.isEmpty(null) ? file.getName() : null,
                                            RequestBody.create(
                                                    guessMediaType(file),
                                                    file
                                            )
                                    );
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return builder;
                                }
                            }
                            if (isTrue) {
                                isTrue = false;
                                checkSumUrl = checkSumUrl + key + "=" + "";
                            } else {
                                checkSumUrl = checkSumUrl + key + "=" + "";
                            }
                        }
                    }
                }
            } else {
                // Unsigned path, so the entries keep insertion order. The map is non-empty at this
                // point, so addMultipartParams returns the builder.
                builder = addMultipartParams(builder, map);
            }
            if (config.checksumEnabled) {
                Logger.debug("HttpRequest", "Sha1Url Pre=" + checkSumUrl);
                try {
                    checkSumUrl = AesCipher.sha1Hex(checkSumUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.debug("HttpRequest", "Sha1Url final=" + checkSumUrl);
                builder.addFormDataPart(config.getChecksumKey(), checkSumUrl);
            }
            builder.addFormDataPart("ws_preview_type", "Android");
            return builder;
        }
        return null;
    }

    /**
     * Shrinks and re-encodes an image in place. The caller's file is deleted and rewritten as JPEG
     * at the same path. If maxWidth, maxHeight and quality are all zero or less, the file is
     * returned untouched. Otherwise non-positive limits default to 1280, 1920 and 100. Files that
     * do not decode as bitmaps are returned unchanged, and callers check exists() on the result
     * because the path is deleted before it is rewritten.
     */
    public static File compressImage(BinaryValue data) {
        if (data.maxWidth <= 0 && data.maxHeight <= 0 && data.quality <= 0)
            return data.file;
        File compressed_file = data.file;
        try {
            int width = data.maxWidth;
            int height = data.maxHeight;
            int quality = data.quality;
            if (width <= 0) width = 1280;
            if (height <= 0) height = 1920;
            if (quality <= 0) quality = 100;
            Bitmap original = BitmapFactory.decodeFile(compressed_file.getAbsolutePath());
            if (original != null) {
                // decode with a growing sample size until one side is below the limit
                if (original.getWidth() >= width && original.getHeight() >= height) {
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    bounds.inSampleSize = 1;
                    while (original.getWidth() >= width && original.getHeight() >= height) {
                        bounds.inSampleSize++;
                        original = BitmapFactory.decodeFile(compressed_file.getAbsolutePath(), bounds);
                    }
                }
                // re-encodes the image as JPEG over the original file
                String filePath = compressed_file.getAbsolutePath();
                try {
                    compressed_file.delete();
                    FileOutputStream out = new FileOutputStream(filePath);
                    // The quality argument is the JPEG quality, from 0 to 100, and the default of
                    // 100 keeps the most detail.
                    original.compress(Bitmap.CompressFormat.JPEG, quality, out);
                    out.flush();
                    out.close();
                } catch (Exception r) {
                }
                compressed_file = new File(filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
        }
        return compressed_file;
    }

    /**
     * Builds a multipart/form-data body. With a config, the signed buildFormBody path is taken.
     * Without one, an empty or null map goes straight to build(), and otherwise addFormParts is
     * used. Exceptions from the helpers are printed, and form then keeps its last assigned value.
     * A null builder from a helper makes this return null instead of a body.
     */
    public static MultipartBody createRequestBody(Context context, LinkedHashMap<String, Object> params, RequestConfig config)
            throws IOException {

        MultipartBody.Builder form = new MultipartBody.Builder();
        form.setType(MultipartBody.FORM);
        try {
            if (config != null) {
                form = buildFormBody(context, form, config, params);
            } else {
                if (params == null || params.size() == 0) {
                    return form.build();
                }
                form = addFormParts(form, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (form == null) return null;
        return form.build();
    }

    /**
     * Returns the unbuilt builder so the caller can still set its type or add parts. No type is
     * set here. Returns null for an empty or null map when there is no config, or when
     * buildMultipartBody or addMultipartParams returns null.
     */
    public static MultipartBody.Builder createMultipartRequestBody(Context context, LinkedHashMap<String, Object> params, RequestConfig config)

            throws IOException {

        MultipartBody.Builder multipart = new MultipartBody.Builder();

        try {
            if (config != null) {
                multipart = buildMultipartBody(context, multipart, config, params);
            } else {
                if (params == null || params.size() == 0) {
                    return null;
                }
                multipart = addMultipartParams(multipart, params);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return multipart;
    }

    /**
     * Reports whether there is an active network that is connected; it does not check that a
     * server is reachable. With no active network, getActiveNetworkInfo returns null and the
     * result is false. The app needs the ACCESS_NETWORK_STATE permission for this call.
     */
    public static boolean isNetworkConnected(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

}
