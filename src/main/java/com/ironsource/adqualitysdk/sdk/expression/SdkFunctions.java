/*
 * Gathers the functions the expression engine calls to reach SDK state. These include factories
 * for data holders, accessors over the calling Context2 and its CallArgs, values from SdkManager,
 * its storage and the last-touch session record, and hooks for events and listeners. Most are
 * static, but invokeCallback and registerListener are instance methods and need an SdkFunctions
 * object. Functions that only act return null.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.Activity;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class SdkFunctions extends ArgumentBase {

    public static BridgeMethodHandler createDj() {
        return new BridgeMethodHandler();
    }

    public static DkData createDk() {
        return new DkData();
    }

    public static SessionData createDg() {
        return new SessionData();
    }

    public static DiData createDi() {
        return new DiData();
    }
    private static long decodeKey = -67017813453554103L;

    /**
     * Reads count, limit, start time and end time from the last-touch record kept by
     * SessionManager and passes them to EventJsonBuilder.
     */
    public static JSONObject getDeviceInfo() {
        DeviceInfo controller = getSessionData();
        return EventJsonBuilder.createEventJson(controller.getCount(), controller.getLimit(), controller.getStartTime(), controller.getEndTime());
    }

    /**
     * Expects [name, list]. When CallbackRegistry has no config, the call is dropped without
     * error.
     */
    public final Object invokeCallback(List<Object> a) {
        String name = getArg(a, 0, String.class);
        List<Object> args = getListArg(a, 1);
        ConfigData config = CallbackRegistry.getInstance().getConfig();
        if (config != null) {
            config.handle(name, args);
        }
        return null;
    }

    /**
     * Returns the id of the context's parent, not the id of the context itself.
     */
    public static String getFirstString(Context2 context) {
        return context.getParent().getId();
    }

    public static String getSecondString(Context2 context) {
        return context.getCallArgs().getName();
    }

    public static String getDataString(Context2 context) {
        CallArgs a = context.getCallArgs();
        return a.getData();
    }

    public static String getNamedString(Context2 context) {
        return context.getCallArgs().getKey();
    }

    public static String getStringValue(Context2 context) {
        return context.getCallArgs().getValue();
    }

    public static JSONObject getJsonValue(Context2 ctx) {
        return ctx.getPayload();
    }

    public static Object getCallArgs(Context2 args) {
        CallArgs d = args.getCallArgs();
        return d;
    }

    public static Object getCallResult(Context2 c) {
        return c.getResult();
    }

    public static Object sendEventWithData(Context2 context, List<Object> args) {
        context.sendEvent(getArg(args, 0, String.class), getArg(args, 1, JSONObject.class));
        return null;
    }

    /**
     * Installs a listener on the context. For each (str, params) call, the listener runs the rule
     * entry with the callback and context on the two-element list [str, params] and returns the
     * result's value cast to JSONObject. A null entry leaves the context's listener unchanged.
     */
    public final Object registerListener(Context2 ctx, List<Object> args, CallbackHandle callback) {
        RuleEntry entry = getArg(args, 0, RuleEntry.class);
        if (entry == null) {
            return null;
        }
        ctx.setListener(((str, params) -> {
            List args2 = Arrays.asList(new Object[]{str, params});
            return (JSONObject) entry.execute(callback, ctx, args2).getValue();
        }));
        return null;
    }

    public static Object logDebug(List<Object> args) {
        // The tag is produced by decode on each call, and the message is the first argument.
        ImageLoader.logInfo(decode("", 1 - TextUtils.indexOf("", "")).intern(), getArg(args, 0, String.class));
        return null;
    }

    public static long getElapsedTime() {
        return TimeSource.getElapsedTime();
    }

    /**
     * Returns the start time of the same last-touch record that getDeviceInfo reads.
     */
    public static long getSessionTime() {
        return getSessionData().getStartTime();
    }

    /**
     * Maps an integer code to its ISAdQualityAdType and returns the constant's name in lower case.
     */
    public static String getAdTypeName(List<Object> args) {
        return ISAdQualityAdType.fromInt(getArg(args, 0, Integer.class).intValue()).name().toLowerCase();
    }

    public static Activity getCurrentActivity() {
        return ActivityHolder.getInstance().getCurrentActivity();
    }

    public static JSONObject getConfigJson() {
        return EventJsonBuilder.copyWithoutKey(SdkManager.getInstance().getConfig());
    }

    public static JSONObject getAppInfoJson() {
        return SdkManager.getInstance().getStorage().getAppInfo();
    }

    public static JSONObject getUserInfo() {
        return SdkManager.getInstance().getStorage().getUserInfo();
    }

    public static String getAppId() {
        return SdkManager.getInstance().getStorage().getAppId();
    }

    public static double getDoubleConfig() {
        return SdkManager.getInstance().getDoubleConfig();
    }

    public static boolean isEnabled() {
        return SdkManager.getInstance().isEnabled();
    }

    public static boolean isReady() {
        return SdkManager.getInstance().isReady();
    }

    public static String getSdkVersion() {
        return IronSourceAdQuality.getSDKVersion();
    }

    public static Object getStoredValue(List<Object> args) {
        String str = getArg(args, 0, String.class);
        return SdkManager.getInstance().getStorage().getValue(str);
    }

    // Decodes an obfuscated string constant; the first four chars of the buffer are the key.
    private static String decode(String encoded, int seed) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        // XorCipherState.position and offset are shared statics, so the lock keeps concurrent
        // decodes apart.
        synchronized (XorCipherState.lock) {
            char[] buffer = XorCipherState.init(decodeKey, input, seed);
            XorCipherState.position = 4;
            while (XorCipherState.position < buffer.length) {
                XorCipherState.offset = XorCipherState.position - 4;
                int pos = XorCipherState.position;
                // Each char after the four key chars is XORed with key char pos % 4 and with its
                // offset times decodeKey, keeping only the low 16 bits. For pos 5, the offset is 1
                // and key char 1 is used.
                buffer[pos] = (char) (int) (buffer[pos] ^ buffer[pos % 4] ^ XorCipherState.offset * decodeKey);
                XorCipherState.position++;
            }
            // The four key chars are left out of the returned string.
            return new String(buffer, 4, buffer.length - 4);
        }
    }

    /**
     * Returns the last-touch DeviceInfo from SessionManager, which both getDeviceInfo and
     * getSessionTime read.
     */
    private static DeviceInfo getSessionData() {
        return SessionManager.getInstance().getLastTouch();
    }


}
