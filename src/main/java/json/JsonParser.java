// The framework's JSON text parser: JSON text -> LinkedHashMap / ArrayList trees with String leaves.
package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class JsonParser {

    public String text;

    public JsonParser(String text) {
        this.text = text;
    }

    /**
     * Parses the text: an object becomes a LinkedHashMap, an array an ArrayList,
     * every other value its String form (null becomes "").
     */
    public final Object parse() throws JSONException {
        if (text == null) {
            throw new JSONException("No JSON text");
        }
        return convert(new JSONTokener(text.trim()).nextValue());
    }

    public final Object convert(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, convert(object.get(key)));
            }
            return map;
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i)));
            }
            return list;
        } else if (value == null || value == JSONObject.NULL) {
            return "";
        }
        return String.valueOf(value);
    }
}
