/*
 * Sends messages to android.util.Log only while one of four static flags is true, checking them
 * afresh on every call, so flipping a flag takes effect at once. The short methods d, e, i and w
 * do the check; the long-named methods forward to them, using "Logger" as the tag when none is
 * given, and verbose checks for itself.
 */
package logging;

import android.util.Log;

/**
 * The app's one logger: a thin wrapper over android.util.Log that writes only while logging is switched on.
 */
public final class Logger {

    /* switches logging on; the same flag under the names the framework reads */
    public static boolean ENABLE_LOG = false;
    public static boolean debug = false;
    public static boolean debugEnabled = false;
    public static boolean debugMode = false;

    private Logger() {
    }

    /**
     * The flags are ORed, so any one of them switches logging on and all four must be false to
     * silence it.
     */
    private static boolean enabled() {
        return ENABLE_LOG || debug || debugEnabled || debugMode;
    }

    public static void d(String tag, String message) {
        // String.valueOf writes a null message as the text "null".
        if (enabled()) Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        if (enabled()) Log.e(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        if (enabled()) Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        if (enabled()) Log.w(tag, String.valueOf(message));
    }

    public static void debug(String message) {
        d("Logger", message);
    }

    public static void debug(String tag, String message) {
        d(tag, message);
    }

    public static void error(String message) {
        e("Logger", message);
    }

    public static void error(String tag, String message) {
        e(tag, message);
    }

    public static void info(String tag, String message) {
        i(tag, message);
    }

    public static void warn(String tag, String message) {
        w(tag, message);
    }

    public static void verbose(String tag, String message) {
        if (enabled()) Log.v(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        d(tag, message);
    }

    public static void logError(String tag, String message) {
        e(tag, message);
    }
}
