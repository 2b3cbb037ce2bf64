package androidx.activity;

import com.android.billingclient.api.BillingResult;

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
        if (index == 0) {
            StackTraceElement[] stackTraceElementArr = Thread.currentThread().getStackTrace();
            String className = r8.k_2.class.getName();
            while (!stackTraceElementArr[index].getClassName().equals(className)) {
                index++;
            }
            while (stackTraceElementArr[index].getClassName().equals(className)) {
                index++;
            }
            StackTraceElement stackTraceElement = stackTraceElementArr[index];
            NullPointerException nullPointerException = new NullPointerException(a2.a_2.b("Parameter specified as non-null is null: method ", stackTraceElement.getClassName(), ".", stackTraceElement.getMethodName(), ", parameter ").append(parameter).toString());
            r8.k_2.n(nullPointerException, r8.k_2.class.getName());
            throw nullPointerException;
        }
    }

    public static int hashCombine(String result, int index, int start) {
        return (result.hashCode() + index) * start;
    }
}
