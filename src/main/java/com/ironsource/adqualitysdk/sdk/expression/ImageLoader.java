package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

public final class ImageLoader {

    private static char[] alphabet = {};
    private static char gridSize = '\u0005';

    private static int counter = 1;
    private static int index;

    public static void logErrorConditional(final String tag, final String message, final boolean levelLogging) {
        int i = counter + 9;
        index = i % 128;
        logErrorWithFlag(tag, tag, message, levelLogging);
        int i2 = counter + 9;
        index = i2 % 128;
        if (i2 % 2 == 0) {
            return;
        }
        throw null;
    }

    public static void logError(final String tag, final String message, final Throwable th) {
        int i = counter + 97;
        index = i % 128;
        if (i % 2 == 0) {
            logErrorInternal(tag, tag, message, th, false);
        } else {
            logErrorInternal(tag, tag, message, th, true);
        }
        int i1 = index + 45;
        counter = i1 % 128;
    }

    public static void logErrorMessage(final String tag, final String message) {
        int i = index + 7;
        counter = i % 128;
        logError(tag, message, null);
        int i2 = counter + 61;
        index = i2 % 128;
    }

    public static void logDebug(final String tag, final String levelTag, String message, final Object obj, final boolean levelLogging) {
        if (obj != null) {
            message = androidx.activity.g_2.a(message)
                    .append(decodeString((byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 58),
                            1 - View.MeasureSpec.getMode(0), "").intern()).append(obj.toString()).toString();
        }
        if (!isLoggingEnabled()) {
            if (levelLogging && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.DEBUG)) {
                Log.d(buildTag(levelTag), message);
            }
            int i = index + 39;
            counter = i % 128;
            return;
        }
        int i = counter + 61;
        index = i % 128;
        boolean odd = i % 2 != 0;
        Log.d(buildTag(tag), message);
        if (!odd) {
            return;
        }
        throw null;
    }

    private static ISAdQualityLogLevel getLogLevel() {
        int i = counter + 33;
        index = i % 128;
        ISAdQualityLogLevel level = CallbackRegistry.getInstance().getLogLevel();
        int i2 = index + 9;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            return level;
        }
        throw null;
    }

    public static void logInfo(final String tag, final String message) {
        int i = counter + 55;
        index = i % 128;
        logInfoConditional(tag, tag, message, true);
    }

    public static void logDebugMessage(final String tag, final String message) {
        int i = index + 23;
        counter = i % 128;
        logDebugInternal(tag, tag, message, null);
        if (i % 2 == 0) {
            int i2 = 90 / 0;
        }
    }

    private static String buildTag(final String tag) {
        StringBuilder sb = new StringBuilder();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        String result = androidx.recyclerview.widget.l_2.a(decodeString((byte) (81
                - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)), Color.alpha(0) + 22, ""),
                sb, tag);
        int i = counter + 25;
        index = i % 128;
        if (i % 2 == 0) {
            return result;
        }
        throw null;
    }

    public static void logErrorWithoutThrowable(final String tag, final String message) {
        int i = counter + 1;
        index = i % 128;
        logErrorWithThrowable(tag, message, null);
        int i2 = index + 43;
        counter = i2 % 128;
    }

    private static void logInfoConditional(final String tag, final String levelTag, final String message, final boolean levelLogging) {
        if (!isLoggingEnabled()) {
            if (levelLogging && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.INFO)) {
                Log.i(buildTag(levelTag), message);
            }
            int i = counter + 97;
            index = i % 128;
            if (i % 2 == 0) {
                return;
            }
            throw null;
        }
        int i = counter + 75;
        index = i % 128;
        Log.i(buildTag(tag), message);
    }

    public static void logDebugWithObject(final String tag, final String message, final Object obj) {
        int i = counter + 29;
        index = i % 128;
        logDebugInternal(tag, tag, message, obj);
        if (i % 2 != 0) {
            int i1 = 8 / 0;
        }
        int i2 = counter + 75;
        index = i2 % 128;
    }

    public static void logErrorWithThrowable(final String tag, final String message, final Throwable th) {
        int i = counter + 3;
        index = i % 128;
        logErrorInternal(tag, tag, message, th, true);
        int i2 = index + 101;
        counter = i2 % 128;
    }

    private static void logDebugInternal(final String tag, final String levelTag, final String message, final Object obj) {
        int i = index + 71;
        counter = i % 128;
        logDebug(tag, levelTag, message, obj, true);
        int i2 = counter + 81;
        index = i2 % 128;
    }

    public static void logErrorFlagged(final String tag, final String message, final Throwable th, final boolean levelLogging) {
        int i = index + 85;
        counter = i % 128;
        logErrorInternal(tag, tag, message, th, levelLogging);
        if (i % 2 != 0) {
            return;
        }
        throw null;
    }

    private static void logErrorInternal(final String tag, final String levelTag, final String message, final Throwable th, final boolean levelLogging) {
        int i = index + 55;
        counter = i % 128;
        if (i % 2 != 0) {
            if (isLoggingEnabled()) {
                Log.e(buildTag(tag), message, th);
                int i3 = counter + 99;
                index = i3 % 128;
                return;
            }
            if (levelLogging) {
                int i3 = counter + 89;
                index = i3 % 128;
                if (i3 % 2 != 0) {
                    getLogLevel().shouldPrintLog(ISAdQualityLogLevel.ERROR);
                    throw null;
                }
                if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.ERROR)) {
                    int i4 = counter + 87;
                    index = i4 % 128;
                    Log.e(buildTag(levelTag), message, th);
                }
            }
            int i3 = counter + 43;
            index = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 40 / 0;
                return;
            }
            return;
        }
        isLoggingEnabled();
        throw null;
    }

    // When set, messages are logged regardless of the configured log level.
    private static boolean isLoggingEnabled() {
        int i = counter + 61;
        index = i % 128;
        boolean enabled = CallbackRegistry.getInstance().isDebugMode();
        int i2 = counter + 67;
        index = i2 % 128;
        return enabled;
    }

    public static void logErrorWithFlag(final String tag, final String levelTag, final String message, final boolean levelLogging) {
        int i = index + 15;
        counter = i % 128;
        logErrorInternal(tag, levelTag, message, null, levelLogging);
        if (i % 2 != 0) {
            return;
        }
        throw null;
    }

    public static void logInfoQuiet(final String tag, final String message) {
        int i = index + 101;
        counter = i % 128;
        logInfoConditional(tag, tag, message, false);
        int i2 = index + 41;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        throw null;
    }

    private static void logVerbose(final String tag, final String levelTag, final String message) {
        int i = counter + 109;
        index = i % 128;
        if (i % 2 == 0) {
            if (isLoggingEnabled()) {
                Log.v(buildTag(tag), message);
                return;
            }
        } else {
            boolean enabled = isLoggingEnabled();
            int i1 = 34 / 0;
            if (enabled) {
                Log.v(buildTag(tag), message);
                return;
            }
        }
        if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.VERBOSE)) {
            int i1 = counter + 57;
            index = i1 % 128;
            if (i1 % 2 != 0) {
                Log.v(buildTag(levelTag), message);
                int i2 = 26 / 0;
            } else {
                Log.v(buildTag(levelTag), message);
            }
        }
    }

    public static void logDebugWithValue(final String tag, final String message, final Object obj) {
        int i = index + 85;
        counter = i % 128;
        if (i % 2 != 0) {
            logDebug(tag, tag, message, obj, false);
        } else {
            logDebug(tag, tag, message, obj, true);
        }
    }

    private static String decodeString(byte b, final int len, final String message) {
        char[] chars = message != null ? message.toCharArray() : null;

        synchronized (DecodeState3.lock) {
            char[] grid = alphabet;
            char size = gridSize;
            char[] output = new char[len];
            int sb = len;

            // Odd length: the last character is only shifted
            if (sb % 2 != 0) {
                sb--;
                output[sb] = (char) (chars[sb] - b);
            }

            if (sb > 1) {
                DecodeState3.length = 0;
                while (DecodeState3.length < sb) {
                    DecodeState3.delimiter = chars[DecodeState3.length];
                    DecodeState3.separator = chars[DecodeState3.length + 1];

                    if (DecodeState3.delimiter == DecodeState3.separator) {
                        output[DecodeState3.length] = (char) (DecodeState3.delimiter - b);
                        output[DecodeState3.length + 1] = (char) (DecodeState3.separator - b);
                    } else {
                        // Decompose character pairs into grid coordinates
                        DecodeState3.index = DecodeState3.delimiter / size;
                        DecodeState3.position = DecodeState3.delimiter % size;
                        DecodeState3.flags = DecodeState3.separator / size;
                        DecodeState3.depth = DecodeState3.separator % size;

                        if (DecodeState3.position == DecodeState3.depth) {
                            DecodeState3.index = (DecodeState3.index + size - 1) % size;
                            DecodeState3.flags = (DecodeState3.flags + size - 1) % size;
                            output[DecodeState3.length] = grid[DecodeState3.index * size + DecodeState3.position];
                            output[DecodeState3.length + 1] = grid[DecodeState3.flags * size + DecodeState3.depth];
                        } else if (DecodeState3.index == DecodeState3.flags) {
                            DecodeState3.position = (DecodeState3.position + size - 1) % size;
                            DecodeState3.depth = (DecodeState3.depth + size - 1) % size;
                            output[DecodeState3.length] = grid[DecodeState3.index * size + DecodeState3.position];
                            output[DecodeState3.length + 1] = grid[DecodeState3.flags * size + DecodeState3.depth];
                        } else {
                            output[DecodeState3.length] = grid[DecodeState3.index * size + DecodeState3.depth];
                            output[DecodeState3.length + 1] = grid[DecodeState3.flags * size + DecodeState3.position];
                        }
                    }
                    DecodeState3.length += 2;
                }
            }
            return new String(output);
        }
    }

    public static void logVerboseMessage(final String tag, final String message) {
        int i = index + 35;
        counter = i % 128;
        logVerbose(tag, tag, message);
        if (i % 2 != 0) {
            int i2 = counter + 63;
            index = i2 % 128;
            return;
        }
        throw null;
    }

    public static void logDebugPlain(final String tag, final String message) {
        int i = index + 9;
        counter = i % 128;
        logDebugWithValue(tag, message, null);
        int i2 = counter + 101;
        index = i2 % 128;
        if (i2 % 2 == 0) {
            return;
        }
        int i3 = 43 / 0;
    }
}
