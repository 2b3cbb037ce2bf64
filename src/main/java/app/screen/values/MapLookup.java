package app.screen.values;

import java.util.Map;

import app.common.AppHelper;
import app.controls.ExpressionParser;
import fields.FileValue;

/**
 * Expression resolver backed by a map of attributes. Strings and numbers
 * resolve to their text, a FileValue to the string form of the map entry,
 * anything else to an empty string.
 */
public final class MapLookup implements ExpressionParser.ValueResolver {
    /**
     * Read-only after construction: the reference is final, but the map it points to is not
     * copied, so later changes to that map show through.
     */
    public final Map attributes;

    public MapLookup(Map attributes) {
        this.attributes = attributes;
    }

    /**
     * Missing keys, null values and the KEY_NOT_FOUND marker all resolve to an empty string.
     * Lists, maps, Long and other types not listed here also resolve to an empty string.
     */
    @Override
    public Object resolve(String key) {
        Object attr = attributes.containsKey(key) ? attributes.get(key) : null;
        if (attr == null) {
            attr = "";
        }
        if (String.class.isInstance(attr) &&
                !AppHelper.KEY_NOT_FOUND.equalsIgnoreCase(String.valueOf(attr))) {
            return String.valueOf(attr);
        } else if (FileValue.class.isInstance(attr)) {
            return String.valueOf(attributes.get(key));
        } else if (Integer.class.isInstance(attr) ||
                Boolean.class.isInstance(attr) ||
                Float.class.isInstance(attr) ||
                Double.class.isInstance(attr)) {
            return String.valueOf(attr);
        }
        return "";
    }
}
