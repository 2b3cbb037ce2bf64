// Converts org.json trees into the engine's collections (JSONObject -> LinkedHashMap, JSONArray -> ArrayList).
package app.query;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FieldHelper {

    /**
     * Walks the array in index order. Each nested JSONArray becomes a List and each nested
     * JSONObject a Map, through mutual recursion with toMap. Other values, including
     * JSONObject.NULL, are added unchanged. Example: [1,{"a":[2]}] becomes [1, {a=[2]}].
     */
    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Same conversion for an object. The LinkedHashMap keeps the order the keys iterator yields.
     * Each nesting level adds one recursive call, so very deep input can exhaust the stack.
     */
    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.get(key);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }
}
