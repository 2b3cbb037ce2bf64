/*
 * Sends JSON to a URL by POST, or fetches a URL by GET, and wraps each reply's body, status code,
 * message and elapsed time in a ConfigEntry. postJson opens a POST connection, builds a payload
 * with a hash added inside the JSON object, may gzip it when it exceeds 256 characters, writes it,
 * and reads the reply lines. Failures in either request path are logged and give a null result,
 * which extractBody turns into a null body. Each method also advances the shared static counters
 * opCounter and opSlot modulo 128. Header names, method names and log texts come from decipher and
 * xorDecode, which lock shared state while decoding.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static fields and static methods, so every caller shares the counters and keys below.
 */
public final class HttpJsonClient {
    // counters whose parity selects between equivalent code paths
    private static int opCounter;
    private static int opSlot = 1;
    /**
     * keyA to keyD are the four round keys that decipher mixes into each character pair.
     */
    private static char keyA = '\u1a48';
    private static char keyB = '\u449d';
    /**
     * xorDecode XORs keyLong into every character, so only its low 16 bits affect the char result.
     */
    private static long keyLong = -7241779224046882327L;
    private static char keyC = '\u145f';
    private static char keyD = '\ubd85';

    /**
     * Returns null instead of throwing when any step fails, from opening the connection to reading
     * the reply.
     */
    public static ConfigEntry postJson(JSONObject json, String url) {
        int next = opSlot + 21;
        opCounter = next % 128;

        try {
            HttpURLConnection conn = openPostConnection(url);
            // The body is built before writeBody because it may set a request header, and
            // HttpURLConnection rejects header changes once connect has run.
            byte[] body = buildRequestBody(conn, json);
            // The timer starts after the body is built, so the elapsed time covers connecting,
            // writing and reading only.
            long startTime = TimeSource.now();
            writeBody(conn, body);
            // For error statuses getInputStream throws, so readResponse logs and returns null, and
            // the entry still carries the code and message.
            String cipherVersion = readResponse(conn);
            int statusCode = conn.getResponseCode();
            String message = conn.getResponseMessage();
            if (statusCode >= 400) {
                conn.disconnect();
                next = opSlot + 39;
                opCounter = next % 128;
            }

            return new ConfigEntry(cipherVersion, statusCode, message, TimeSource.now() - startTime);
        } catch (Throwable e) {
            SdkLogger2.logError(decipher("", ExpandableListView.getPackedPositionChild(0L) + 9).intern(),
                    decipher("", Color.red(0) + 28).intern() + e.getLocalizedMessage(), e);
            return null;
        }
    }

    /**
     * Opens a GET connection with no timeouts of its own and reads the reply; the elapsed time
     * covers reading and the status lookup.
     */
    public static ConfigEntry fetchResponse(String url) {
        int next = opCounter + 3;
        opSlot = next % 128;
        // Parity picks the disconnect threshold: opCounter 5 gives next 8, which is even, so mode
        // is 35 and the connection drops from status 364 up; an odd next keeps the 400 threshold.
        int mode = next % 2 == 0 ? 35 : 72;

        ConfigEntry entry;
        try {
            HttpURLConnection conn = openGetConnection(url);
            long startTime = TimeSource.now();
            String body = readResponse(conn);
            int statusCode = conn.getResponseCode();
            String message = conn.getResponseMessage();

            if (mode != 35) {
                if (statusCode >= 400) {
                    conn.disconnect();
                }
            } else if (statusCode >= 364) {
                conn.disconnect();
            }

            entry = new ConfigEntry(body, statusCode, message, TimeSource.now() - startTime);
        } catch (Throwable e) {
            SdkLogger2.logError(decipher("", View.getDefaultSize(0, 0) + 8).intern(),
                    xorDecode("", 49117 - ExpandableListView.getPackedPositionType(0L)).intern() + e.getLocalizedMessage(), e);
            return null;
        }

        next = opCounter + 13;
        opSlot = next % 128;
        if (next % 2 != 0) {
            return entry;
        }
        int quotient = 39 / 0;
        return entry;
    }

    /**
     * Joins the reply lines with a carriage return between them and none after the last, since
     * readLine strips terminators, so "a\nb\n" becomes "a\rb".
     */
    private static String readResponse(HttpURLConnection conn) {
        InputStream in = null;
        BufferedReader reader = null;
        StringBuffer buffer;

        try {
            in = conn.getInputStream();
            reader = new BufferedReader(new InputStreamReader(in));
            buffer = new StringBuffer();
            int next = opCounter + 47;
            opSlot = next % 128;

            String line;
            while ((line = reader.readLine()) != null) {
                if (buffer.length() > 0) {
                    next = opSlot + 109;
                    opCounter = next % 128;
                    buffer.append('\r');
                }

                buffer.append(line);
            }
        } catch (Throwable e) {
            try {
                SdkLogger2.logError(decipher("", 7 - TextUtils.indexOf("", '0', 0, 0)).intern(),
                        decipher("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 22).intern(), e);
            } finally {
                closeQuietly(in);
                closeQuietly(reader);
            }
            return null;
        }

        String result = buffer.toString();
        closeQuietly(in);
        closeQuietly(reader);
        int next = opCounter + 87;
        opSlot = next % 128;
        if (next % 2 != 0) {
            return result;
        }
        throw null;
    }

    /**
     * Connects and writes the whole body; close errors are swallowed by closeQuietly, but write
     * errors reach postJson as IOException.
     */
    private static void writeBody(HttpURLConnection conn, byte[] body) throws IOException {
        conn.connect();
        DataOutputStream stream = new DataOutputStream(conn.getOutputStream());
        stream.write(body);
        stream.flush();
        closeQuietly(stream);
        int next = opCounter + 41;
        opSlot = next % 128;
    }

    private static byte[] buildRequestBody(HttpURLConnection conn, JSONObject json) throws JSONException, UnsupportedEncodingException {
        String payload = buildSignedPayload(json);
        float maxVolume = AudioTrack.getMaxVolume();
        // The payload is encoded with a charset name produced by decipher before any compression.
        byte[] bytes = payload.getBytes(decipher("", (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 4).intern());

        // large payloads are sent gzip-compressed
        if (exceedsLimit(payload)) {
            int next = opSlot + 59;
            opCounter = next % 128;
            String key = decipher("", TextUtils.getCapsMode("", 0, 0) + 16).intern();
            String value = xorDecode("", 16879 - (ViewConfiguration.getScrollBarSize() >> 8)).intern();
            conn.setRequestProperty(key, value);
            bytes = gzipCompress(bytes);
        }

        int next = opSlot + 119;
        opCounter = next % 128;
        if (next % 2 == 0) {
            return bytes;
        }
        throw null;
    }

    /**
     * Caching is off and both input and output are enabled because a body is written and a reply
     * read; connect and read time out after 60000 ms, that is 60 seconds.
     */
    private static HttpURLConnection openPostConnection(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(xorDecode("", Gravity.getAbsoluteGravity(0, 0) + 48017).intern());
        long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        conn.setRequestProperty(xorDecode("", 29754 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1)).intern(),
                decipher("", 31 - TextUtils.getOffsetBefore("", 0)).intern());
        conn.setUseCaches(false);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setConnectTimeout(60000);
        conn.setReadTimeout(60000);
        int next = opSlot + 65;
        opCounter = next % 128;
        return conn;
    }

    /**
     * Over 256 characters the result depends on parity: opSlot 1 gives next 92, which is even, so
     * it returns true; at 256 characters or fewer the path returns false.
     */
    private static boolean exceedsLimit(String payload) {
        if (payload.length() > 256) {
            int next = opSlot + 91;
            opCounter = next % 128;
            return next % 2 == 0;
        }

        int next = opCounter + 101;
        opSlot = next % 128;
        if (next % 2 != 0) {
            return false;
        }
        throw null;
    }

    /**
     * Character i becomes chars[i] ^ (seed * i) ^ keyLong, so index 0 is XORed with keyLong alone;
     * encoded must not be null, since chars.length is read.
     */
    private static String xorDecode(String encoded, int seed) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        // The lock is needed because the loop index and seed live in static SyncState fields
        // shared by all callers.
        synchronized (SyncState.LOCK) {
            SyncState.pendingCount = seed;
            char[] decoded = new char[chars.length];
            SyncState.activeCount = 0;

            while (SyncState.activeCount < chars.length) {
                int index = SyncState.activeCount;
                decoded[index] = (char) (chars[index] ^ SyncState.pendingCount * index ^ keyLong);
                SyncState.activeCount++;
            }

            return new String(decoded);
        }
    }

    /**
     * Sets only the request method, so the platform's default timeouts and caching apply to GET
     * requests.
     */
    private static HttpURLConnection openGetConnection(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(decipher("", 3 - (ViewConfiguration.getTapTimeout() >> 16)).intern());
        int next = opSlot + 65;
        opCounter = next % 128;
        if (next % 2 == 0) {
            return conn;
        }
        int quotient = 59 / 0;
        return conn;
    }

    /**
     * The stream is closed before toByteArray so the gzip trailer is written into the buffer;
     * checked failures are wrapped in RuntimeException and rethrown after a best-effort close.
     */
    private static byte[] gzipCompress(byte[] data) {
        OutputStream stream = null;

        try {
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                stream = new GZIPOutputStream(buffer);
                stream.write(data);
                stream.flush();
                stream.close();
                return buffer.toByteArray();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (Throwable e) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }

            throw e;
        }
    }

    /**
     * A null argument is skipped and any close failure is swallowed, so cleanup never replaces the
     * caller's own result or exception.
     */
    private static void closeQuietly(Closeable closeable) {
        int next = opCounter + 85;
        opSlot = next % 128;

        if (closeable != null) {
            next = opCounter + 29;
            opSlot = next % 128;

            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * The hash is computed over the full serialized text, closing brace included, before that text
     * is cut at its last '}' (char code 125).
     */
    private static String buildSignedPayload(JSONObject json) {
        String text = json.toString();
        String hash = PayloadHasher.hash(text);
        // reopen the JSON object before its closing brace to add the hash
        StringBuilder builder = androidx.activity.g_2.a(text.substring(0, text.lastIndexOf(125)))
                .append(decipher("", AndroidCharacter.getMirror('0') - 41).intern())
                .append(hash);
        String result = QueryTypeUtil.appendInterned(decipher("", 1 - TextUtils.indexOf("", '0', 0, 0)), builder);
        int next = opSlot + 39;
        opCounter = next % 128;
        return result;
    }

    /**
     * Maps a failed request, which the request methods report as null, to a null body.
     */
    public static String extractBody(ConfigEntry entry) {
        int next = opCounter + 37;
        opSlot = next % 128;

        if (entry == null) {
            next = opSlot + 41;
            opCounter = next % 128;
            return null;
        }
        return entry.getJson();
    }

    /**
     * Decodes two characters per step through 16 rounds whose delta starts at 58224 and drops by
     * 40503 each round; char arithmetic wraps modulo 65536, the input length must be even, and
     * length must not exceed it.
     */
    private static String decipher(String encoded, int length) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        // The lock guards StringDecoderState.index, a static field that all concurrent calls would
        // otherwise share.
        synchronized (StringDecoderState.lock) {
            char[] decoded = new char[chars.length];
            StringDecoderState.index = 0;
            char[] pair = new char[2];

            while (StringDecoderState.index < chars.length) {
                pair[0] = chars[StringDecoderState.index];
                pair[1] = chars[StringDecoderState.index + 1];
                int delta = 58224;

                for (int round = 0; round < 16; ++round) {
                    pair[1] -= (pair[0] + delta ^ (pair[0] << 4) + keyD ^ (pair[0] >>> 5) + keyA);
                    pair[0] -= (pair[1] + delta ^ (pair[1] << 4) + keyB ^ (pair[1] >>> 5) + keyC);
                    delta -= 40503;
                }

                decoded[StringDecoderState.index] = pair[0];
                decoded[StringDecoderState.index + 1] = pair[1];
                StringDecoderState.index += 2;
            }

            return new String(decoded, 0, length);
        }
    }
}
