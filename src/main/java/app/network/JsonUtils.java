/*
 * Reads a stream into one string, converts nested Map and List values into org.json objects, and
 * tests strings for blankness. Conversion recurses through maps and lists and returns any other
 * value unchanged.
 */
package app.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    public static String readStream(InputStream inputStream) throws IOException {
        // A null stream gives null; readLine drops line terminators, so "a\nb" becomes "ab".
        if (inputStream == null) return null;

        StringBuilder stringBuilder = new StringBuilder();

        BufferedReader reader = new BufferedReader(
                new InputStreamReader(inputStream), 1024);

        String line;

        while ((line = reader.readLine()) != null) {
            stringBuilder.append(line);
        }

        return stringBuilder.toString();
    }

    /**
     * Map keys become strings via toString, and nested maps and lists are converted recursively
     * before being stored.
     */
    public static Object wrapJson(Object object) throws JSONException {
        if (object instanceof Map) {
            JSONObject json = new JSONObject();
            Map map = (Map) object;
            for (Object key : map.keySet()) {
                Object value = map.get(key);
                if (value != null) {
                    if (value instanceof Map) {
                        json.put(key.toString(), wrapJson(value));
                    } else if (value instanceof List) {
                        json.put(key.toString(), wrapJson(value));
                    } else {
                        json.put(key.toString(), value);
                    }
                } else {
                    // A single null value discards the whole map and returns null; when that map
                    // is nested, putting null into the parent drops its key.
                    return null;
                }
            }
            return json;
        } else if (object instanceof List) {
            JSONArray jsonArray = new JSONArray();
            List list = (List) object;
            for (int i = 0; i < list.size(); i++) {
                jsonArray.put(wrapJson(list.get(i)));
            }
            return jsonArray;
        } else {
            return object;
        }
    }

    public static boolean isBlank(String str) {
        // True for null, "" or whitespace-only text such as "  ".
        return str == null || str.trim().length() == 0;
    }
}
