// Formats a time in milliseconds with a date pattern.
package format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatUtils {

    public static String formatDate(String pattern, long timeMillis, Locale locale) {
        return new SimpleDateFormat(pattern, locale != null ? locale : Locale.getDefault()).format(new Date(timeMillis));
    }
}
