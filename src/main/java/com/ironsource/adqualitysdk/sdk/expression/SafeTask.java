package com.ironsource.adqualitysdk.sdk.expression;

/**
 * An abstract Runnable that safely executes its task, catching and reporting any exceptions.
 */
public abstract class SafeTask implements Runnable {

    private static char[] table = {};

    /**
     * Decodes an obfuscated string from the character table.
     *
     * @param encoded The string whose bytes select the bit added to each character.
     * @param decode  Whether to reverse the characters.
     * @param args    Start, length, delta and rotation.
     * @return The decoded string.
     */
    private static String decode(String encoded, boolean decode, int[] args) {
        try {
            final byte[] base64Data = encoded != null ? encoded.getBytes("") : null;
            synchronized (DecodeState2.lock) {
                // Unpack arguments at the start.
                final int start = args[0];
                final int length = args[1];
                final int deltaInt = args[2];
                final int rotation = args[3];

                // Initialize data array.
                char[] dataSection = new char[length];
                System.arraycopy(table, start, dataSection, 0, length);

                // Rebuild each character from the bit flags if present.
                if (base64Data != null) {
                    char[] decodedData = new char[length];
                    char lastChar = 0;
                    for (DecodeState2.index = 0; DecodeState2.index < length; DecodeState2.index++) {
                        if (base64Data[DecodeState2.index] == 1) {
                            decodedData[DecodeState2.index] = (char) (((dataSection[DecodeState2.index] << 1) + 1) - lastChar);
                        } else {
                            decodedData[DecodeState2.index] = (char) ((dataSection[DecodeState2.index] << 1) - lastChar);
                        }
                        lastChar = decodedData[DecodeState2.index];
                    }
                    dataSection = decodedData;
                }

                // Perform rotation if needed.
                if (rotation > 0) {
                    char[] rotated = new char[length];
                    System.arraycopy(dataSection, 0, rotated, 0, length);
                    // Rotate: move last (length - rotation) chars to beginning, first `rotation` chars to end.
                    int shift = length - rotation;
                    System.arraycopy(rotated, 0, dataSection, shift, rotation);
                    System.arraycopy(rotated, rotation, dataSection, 0, shift);
                }

                // Reverse the array if needed.
                if (decode) {
                    char[] reversed = new char[length];
                    for (DecodeState2.index = 0; DecodeState2.index < length; DecodeState2.index++) {
                        reversed[DecodeState2.index] = dataSection[length - DecodeState2.index - 1];
                    }
                    dataSection = reversed;
                }

                // Subtract delta if needed.
                if (deltaInt > 0) {
                    for (DecodeState2.index = 0; DecodeState2.index < length; DecodeState2.index++) {
                        dataSection[DecodeState2.index] -= (char) args[2];
                    }
                }

                // Build the final result string.
                return new String(dataSection);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Executes the task safely, reporting any exceptions.
     */
    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable e) {
            try {
                reportFailure(e);
            } catch (Throwable z) {
            }
        }
    }

    /**
     * Executes the task logic.
     *
     * @throws Exception if an error occurs during execution.
     */
    public abstract void execute() throws Exception;

    /**
     * Reports an exception that occurred during task execution.
     *
     * @param e The Throwable to report.
     */
    public void reportFailure(Throwable e) {
        ErrorReporter.report(decode("", false, new int[]{}).intern(),
                decode("", false, new int[]{}).intern() + getClass().getName(),
                decode("", true, new int[]{}).intern() + getClass().getName() + decode("", false, new int[]{}).intern(),
                e);
        SdkLogger2.logErrorMessage(decode("", false, new int[]{}).intern(),
                decode("", false, new int[]{}).intern() + getClass().getName());
        SdkLogger2.logError(decode("", false, new int[]{}).intern(),
                decode("", false, new int[]{}).intern(), e);
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
