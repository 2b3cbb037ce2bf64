// Deep copy of the engine's JSON-like collections (maps and lists are copied, other values are shared).
package util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DateFormatUtils {

    /**
     * Recurses through nested maps and lists, so the copy shares no container with the input; map
     * entry order is kept by LinkedHashMap.
     */
    @SuppressWarnings("unchecked")
    public static Object toMap(Object value) {
        if (value instanceof Map) {
            LinkedHashMap<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                copy.put(entry.getKey(), toMap(entry.getValue()));
            }
            return copy;
        } else if (value instanceof List) {
            // Any kind of List comes back as an ArrayList.
            ArrayList<Object> copy = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                copy.add(toMap(item));
            }
            return copy;
        }
        // Null and every value that is neither a Map nor a List are returned as the same instance.
        return value;
    }
}
