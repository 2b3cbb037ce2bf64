package com.teldavo.reminder;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

// Small helpers of the reminder module: logging, empty check and parsing of the stored comma lists.
public class Utils {
    public static final String TAG = "Reminder";

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim());
    }

    /* "a,b,c" -> [a, b, c]; null when there is nothing in the list */
    public static List<String> parseAsStringList(String value, String separator) {
        if (isEmpty(value)) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (String item : value.split(separator)) {
            if (!isEmpty(item)) {
                list.add(item.trim());
            }
        }
        return list.isEmpty() ? null : list;
    }

    /* "2,4,6" -> {2, 4, 6}; an empty set when there is nothing in the list */
    public static SortedSet<Integer> parseAsIntegerSet(String value, String separator) {
        SortedSet<Integer> set = new TreeSet<>();
        List<String> list = parseAsStringList(value, separator);
        if (list != null) {
            for (String item : list) {
                set.add(Integer.parseInt(item));
            }
        }
        return set;
    }
}
