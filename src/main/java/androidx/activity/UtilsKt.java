/*
 * Small helpers that build a BillingResult from a code and a message, concatenate strings, and
 * raise a NullPointerException naming the calling method found on the stack, with its trace
 * trimmed by sanitizeStackTrace.
 */
package androidx.activity;

import com.android.billingclient.api.BillingResult;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class UtilsKt {
    public static BillingResult buildBillingResult(int responseCode, String debugMessage) {
        BillingResult.Builder newBuilder = BillingResult.newBuilder();
        newBuilder.setResponseCode(responseCode);
        newBuilder.setDebugMessage(debugMessage);
        return newBuilder.build();
    }

    public static String concat4(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String appendAndGet(StringBuilder stringBuilder, String first, String second) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        return stringBuilder.toString();
    }

    public static void throwIfParameterNull(int index, String parameter) {
        // Only an index of 0 triggers the search and throw; any other index returns without
        // effect, and from here the index serves as the frame cursor.
        if (index == 0) {
            StackTraceElement[] stackTraceElementArr = Thread.currentThread().getStackTrace();
            String className = Intrinsics.class.getName();
            // Advances to the first frame from Intrinsics, then past the run of Intrinsics frames,
            // so the frame reached is the first one after them.
            while (!stackTraceElementArr[index].getClassName().equals(className)) {
                index++;
            }
            while (stackTraceElementArr[index].getClassName().equals(className)) {
                index++;
            }
            StackTraceElement stackTraceElement = stackTraceElementArr[index];
            // The message names that frame's class and method, followed by the parameter name.
            NullPointerException nullPointerException = new NullPointerException(a2.a_2.b("Parameter specified as non-null is null: method ", stackTraceElement.getClassName(), ".", stackTraceElement.getMethodName(), ", parameter ").append(parameter).toString());
            sanitizeStackTrace(nullPointerException, Intrinsics.class.getName());
            throw nullPointerException;
        }
    }

    // Drops the frames up to the last one of the given class (kotlin.jvm.internal.Intrinsics.sanitizeStackTrace)
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        // Stays -1 when no frame matches, so the copy below keeps the whole trace; with matches at
        // indices 0 and 2 of five frames, only frames 3 and 4 remain.
        int lastIntrinsic = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, stackTrace.length));
        return throwable;
    }

    /**
     * Multiplies the string's hash plus index by start in int arithmetic, which wraps on overflow;
     * "a" (hash 97), index 1 and start 31 give 98 * 31 = 3038.
     */
    public static int hashCombine(String result, int index, int start) {
        return (result.hashCode() + index) * start;
    }
}
