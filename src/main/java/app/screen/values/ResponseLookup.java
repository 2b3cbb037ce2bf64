/*
 * Resolves expression references against a response list for PageValueResolver.getResponseValue,
 * fetching each key with the owner's dataHelper.getChildValue and converting the result. Non-empty
 * lists and maps are returned as objects, strings and boxed numbers or booleans as text, and
 * everything else as an empty string.
 */
package app.screen.values;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.common.AppHelper;
import app.controls.ExpressionParser;

/**
 * Expression resolver backed by the previous-response list. The misspelled
 * APP_LUNCHES_WITH_PUSH_NOTIFICATION key is read as
 * APP_LAUNCHES_WITH_PUSH_NOTIFICATION.
 */
public final class ResponseLookup implements ExpressionParser.ValueResolver {
    public final PageValueResolver owner;
    public final ArrayList args;

    public ResponseLookup(PageValueResolver owner, ArrayList args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public Object resolve(String key_name) {
        if ("APP_LUNCHES_WITH_PUSH_NOTIFICATION".equalsIgnoreCase(key_name)) {
            key_name = "APP_LAUNCHES_WITH_PUSH_NOTIFICATION";
        }
        // Relies on owner.dataHelper, which PageValueResolver assigns in its constructor.
        Object response_para_value = owner.dataHelper.getChildValue(args, key_name);
        // Empty lists and maps, like the KEY_NOT_FOUND marker below, become "", so an absent key
        // and an empty result read the same to the expression.
        if (ArrayList.class.isInstance(response_para_value)) {
            ArrayList attrs = (ArrayList) response_para_value;
            if (!attrs.isEmpty()) {
                return attrs;
            } else {
                return "";
            }
        } else if (LinkedHashMap.class.isInstance(response_para_value)) {
            LinkedHashMap attrs = (LinkedHashMap) response_para_value;
            if (!attrs.isEmpty()) {
                return attrs;
            } else {
                return "";
            }
        } else if (String.class.isInstance(response_para_value) &&
                !AppHelper.KEY_NOT_FOUND.equalsIgnoreCase(String.valueOf(response_para_value))) {
            return String.valueOf(response_para_value);
        } else if (Integer.class.isInstance(response_para_value) ||
                Boolean.class.isInstance(response_para_value) ||
                Float.class.isInstance(response_para_value) ||
                Double.class.isInstance(response_para_value)) {
            return String.valueOf(response_para_value);
        } else {
            return "";
        }
    }
}
