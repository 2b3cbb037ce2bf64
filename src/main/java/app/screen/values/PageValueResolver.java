/*
 * Resolves the values that screen configuration refers to, reading them from controls on the
 * current page, the previous page's attributes, a response list, cached config values, device and
 * battery state, or string resources, and writes values back to page controls or the config cache.
 * Most reads go through getSourceValue, which turns a parameter map's source_type into a
 * ParamSource and hands source_value to getValueFromSourceType, whose switch dispatches to the
 * specific getter. Expression keys are first passed through resolveStringRef and then evaluated by
 * ExpressionParser with a resolver for the chosen source. The constructor registers a battery
 * receiver whose listener caches each reading and then unregisters it, and getDeviceValue
 * registers it again on each call. Failures are logged and mostly yield an empty string.
 */
package app.screen.values;

import listeners.BatteryEventSink;
import app.common.AppHelper;
import app.common.ConfigLookups;
import app.common.DeviceUtils;
import app.common.UiConstants;
import app.contacts.ContactRegistrar;
import app.controls.ExpressionParser;
import app.controls.ResourceHelper;
import fields.FileValue;
import app.melmenix.MelmeNixData;
import json.JsonParser;
import logging.Logger;
import app.audio.AudioPlayerManager;
import app.parcel.ParcelableList;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.teldavo.batteryutils.CITBatteryDetail;
import com.teldavo.navigation.CITActivity;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.teldavo.screennavigation.CITGeneratorFragment;
import com.renmetra.lib.baseapp.BaseApplication;
import app.melmenix.ChildControlValueSetter;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PageValueResolver {
    /**
     * Receiver built around batteryListener; registered in the constructor and again in
     * getDeviceValue, and unregistered by the listener once it has stored a reading.
     */
    public CITBatteryDetail batteryDetail;
    public CITCoreActivity activity;
    public AppHelper dataHelper;
    public List<String> fieldNames = null;
    public String fileContent;
    public BaseApplication application;
    /**
     * Result of the last loadJsonData call that had a file name; null before any such load and
     * returned unchanged when a later call gets an empty file name.
     */
    public ArrayList<Object> parsedData;
    public CITCoreFragment fragment;

    /**
     * Stores each battery reading in the config cache as temporary values (session type "0"), so
     * getDeviceValue later reads #cit_battery_state and #cit_battery_level from the cache rather
     * than from the receiver.
     */
    public BatteryEventSink batteryListener = new BatteryEventSinkImpl() {
        @Override
        public void onBatteryStatusChanged(String state,String level,JSONObject extras){
            setSessionValue("#cit_battery_state",state,"0");
            setSessionValue("#cit_battery_level",level,"0");
            setSessionValue("#cit_battery_detail",extras!=null?extras.toString(): "","0");
            // Unregistering after a single reading stops further updates until getDeviceValue
            // registers the receiver again.
            activity.unregisterReceiver(batteryDetail);
        }
    };

    public PageValueResolver(CITCoreActivity activity, CITCoreFragment fragment) {
        // A failure at any setup step, including registering the receiver, is only logged, so the
        // fields assigned after the failing step stay null.
        try {
            this.activity = activity;
            this.fragment = fragment;
            application = activity.getBaseApplication();
            dataHelper = new AppHelper();
            batteryDetail = new CITBatteryDetail(batteryListener);
            this.activity.registerReceiver(batteryDetail, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Exception ex) {
            Logger.log("PageValueResolver", ex.getMessage());
        }

    }

    /**
     * Reads a JSON file from the data/ config folder and normalises it to a list: a parse result
     * that is a LinkedHashMap becomes a one-element list, an ArrayList is used as the list itself,
     * and invalid or other content gives an empty list. For example "users" and "users.json" both
     * read "data/users.json".
     */
    public final ArrayList<Object> loadJsonData(String fileName) {
        try {
            if (!TextUtils.isEmpty(fileName)) {
                AppHelper helper = new AppHelper();
                if (!TextUtils.isEmpty("data/"))
                    application.getExternalFilePath();
                // The .json suffix is appended only when it is missing, so both forms of the name
                // reach the same file.
                if (fileName.endsWith(".json"))
                    fileContent = helper.readConfigFile(this.activity, "data/" + fileName);
                else
                    fileContent = helper.readConfigFile(this.activity, "data/" + fileName + ".json");
                ArrayList<Object> list = new ArrayList<>();
                try {
                    JsonParser jp = new JsonParser(fileContent);
                    Object data = null;
                    try {
                        data = jp.parse();
                    } catch (JSONException e) {
                        // content that is not valid JSON leaves the list empty
                    }
                    // Any other parse result, including the null left after a JSONException,
                    // leaves the list empty.
                    if (data instanceof LinkedHashMap)
                        list.add(data);
                    else if (data instanceof ArrayList)
                        list = (ArrayList<Object>) data;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // parsedData is replaced only on this path; with an empty file name the earlier
                // result is returned.
                parsedData = list;
            }
        } catch (Exception ex) {
            Logger.log("PageValueResolver" + " convertFileData ", ex.getMessage());
        }
        return parsedData;
    }

    public final Object getPageControlValue(String key_name, final boolean actual_value) {
        try {
            key_name = resolveStringRef(key_name);
            return ExpressionParser.evaluate(activity, key_name, new ExpressionParser.ValueResolver() {
                @Override
                public Object resolve(String reference) {
                    return fragment.getControlData(reference, actual_value);
                }
            });
        } catch (Exception e) {
            if (e instanceof NumberFormatException)
                return key_name;
            Logger.log("PageValueResolver" + " getCurrentPageControlValue ", e.getMessage());
            return "";
        }

    }

    /**
     * Returns one piece of device information selected by a 1-based type code, re-registering the
     * battery receiver first so a fresh reading gets cached. The switch works on type - 1: type 1
     * or 2 gives "android", type 5 the SDK level, type 17 stores a contact. Codes without a case
     * go to DeviceUtils.getDeviceProperty with the original, unshifted type.
     */
    public final String getDeviceValue(int type, LinkedHashMap attrs, ArrayList attributes) {
        if (batteryDetail != null) {
            activity.registerReceiver(batteryDetail, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        String returnValue = null;
        // type is the 1-based position of the device info kind
        switch (type - 1) {
            case 0:
            case 1:
                return "android";
            case 2:
            case 8:
                return DeviceUtils.getAndroidIdHash(activity);
            case 4:
                return String.valueOf(Build.VERSION.SDK_INT);
            case 6:
                return getActivityValue("DEVICE_TOKEN");
            case 10:
                return Build.MANUFACTURER;
            case 11:
                return String.valueOf(Build.MANUFACTURER);
            case 12:
                return Build.MODEL;
            case 13:
                return String.valueOf(Build.BRAND);
            case 16:
                // stores a contact built from the mapped name, e-mail and mobile number
                if (attrs != null) {
                    // Each contact field's map is itself a source description resolved through
                    // getSourceValue; a missing field becomes an empty string, and without attrs
                    // nothing is stored and null is returned.
                    String fullName = attrs.containsKey("full_name")
                            ? String.valueOf(getSourceValue((LinkedHashMap) attrs.get("full_name"), attributes)) : "";
                    String email = attrs.containsKey("CONTACT_EMAIL")
                            ? String.valueOf(getSourceValue((LinkedHashMap) attrs.get("CONTACT_EMAIL"), attributes)) : "";
                    String mobileNumber = attrs.containsKey("MOBILE_NUMBER")
                            ? String.valueOf(getSourceValue((LinkedHashMap) attrs.get("MOBILE_NUMBER"), attributes)) : "";
                    returnValue = new ContactRegistrar(activity).addContact(fullName, mobileNumber, email);
                }
                return returnValue;
            // Battery values come from the cache written by batteryListener, so they reflect the
            // last reading received, not one from the registration just made above.
            case 43:
                return CITCoreActivity.getCachedConfigValue(activity, "#cit_battery_state");
            case 47:
                return CITCoreActivity.getCachedConfigValue(activity, "#cit_battery_level");
            // Each audio case falls back to "0" when the activity has no player.
            case 48: {
                AudioPlayerManager player = activity.audioManager;
                return player != null && player.isPlaying() ? "1" : "0";
            }
            case 49: {
                AudioPlayerManager player = activity.audioManager;
                return player != null ? String.valueOf(player.getCurrentPosition()) : "0";
            }
            case 50: {
                AudioPlayerManager player = activity.audioManager;
                return player != null ? String.valueOf(player.getDuration()) : "0";
            }
            case 51:
                return CITCoreActivity.getCachedConfigValue(activity, "app_version");
            case 52:
                return CITCoreActivity.getCachedConfigValue(activity, "app_version_code");
            default:
                return DeviceUtils.getDeviceProperty(activity, type);
        }
    }

    public final java.lang.String resolveStringRef(java.lang.String value) {
        if (!TextUtils.isEmpty(value)) {
            if (value.startsWith("@string/")) {
                return resolveResource(value.replace("@string/", ""));
            }
        }
        return value;
    }

    /**
     * Reads a list passed in the fragment's arguments under key_name + "_list", e.g. "items_list"
     * for "items"; with no arguments, no entry or a null list it returns a new empty list rather
     * than null.
     */
    public final ArrayList<Object> getListArgument(String key_name) {
        Bundle args = fragment.getArguments();
        if (args != null && args.containsKey(key_name + "_list")) {
            ParcelableList data = args.getParcelable(key_name + "_list");
            if (data != null) {
                return (ArrayList<Object>) data.getList();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Evaluates key_name as an expression against the fragment's attributes map through MapLookup.
     * An empty key, a missing fragment or map, or any failure other than NumberFormatException
     * gives an empty string; a NumberFormatException returns the resolved key.
     */
    public final Object getPreviousPageValue(String key_name) {
        try {
            CITGeneratorFragment parent = this.fragment;
            if (parent != null) {
                Map<String, Object> attributes = parent.attributes;
                if (attributes != null) {
                    try {
                        if (!TextUtils.isEmpty(key_name)) {
                            key_name = resolveStringRef(key_name);
                            return ExpressionParser.evaluate(activity, key_name, new MapLookup(attributes));
                        }
                    } catch (Exception e) {
                        if (e instanceof NumberFormatException)
                            return key_name;
                        Logger.log("PageValueResolver" + " getResponseParaValue ", e.getMessage());
                    }
                }
            }
        } catch (Exception ex) {
            Logger.log("PageValueResolver" + " getPreviousPageValue ", ex.getMessage());
        }
        return "";
    }

    /**
     * "nibName" in any case is answered with the fragment's screen name before any evaluation;
     * other keys are evaluated with ResponseLookup over the given list. An empty key or a failure
     * gives an empty string, except NumberFormatException, which returns the resolved key.
     */
    public final Object getResponseValue(ArrayList list, String response_para_key) {
        try {
            if (!TextUtils.isEmpty(response_para_key)) {
                response_para_key = resolveStringRef(response_para_key);
                if ("nibName".equalsIgnoreCase(response_para_key)) {
                    return fragment.getScreenName();
                }
                return ExpressionParser.evaluate(activity, response_para_key, new ResponseLookup(this, list));
            }
        } catch (Exception e) {
            if (e instanceof NumberFormatException)
                return response_para_key;
            Logger.log("PageValueResolver" + " getResponseParaValue ", e.getMessage());
        }
        return "";
    }

    /**
     * Looks up a string resource by name in the app package. Blank names and "accept" or "decline"
     * in any case skip the lookup; an unknown name (identifier 0) or an empty resource returns the
     * name itself as the fallback.
     */
    public final String resolveResource(String key_name) {
        if (CITActivity.isBlank(key_name) || "accept".equalsIgnoreCase(key_name) ||
                "decline".equalsIgnoreCase(key_name)) {
            return key_name;
        }
        int resourceIdLabel = activity.getResources().getIdentifier(key_name, "string", activity.getPackageName());
        if (resourceIdLabel != 0) {
            String value = ResourceHelper.getStringResource(activity, resourceIdLabel);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return key_name;
    }

    public final Object getValueFromSourceType(UiConstants.ParamSource paramSource, String key_name, LinkedHashMap<String, Object> attrs, ArrayList<Object> attributes) {
        String returnValue = "";
        if (paramSource == null) {
            return "";
        }
        try {
            key_name = resolveStringRef(key_name);
            switch (paramSource) {
                case CURRENTPAGE:
                    return getPageControlValue(key_name, false);
                // STATIC ignores key_name and returns attrs' source_value, resolving an @string/
                // reference in it; without a source_value it returns "".
                case STATIC:
                    if (attrs != null && attrs.containsKey("source_value")) {
                        returnValue = String.valueOf(attrs.get("source_value"));
                        if (!TextUtils.isEmpty(returnValue)) {
                            if (returnValue.startsWith("@string/")) {
                                return resolveResource(returnValue.replace("@string/", ""));
                            }
                        }
                    }
                    return returnValue;
                case IMAGE:
                    String tokenValue = AppHelper.getImageName(key_name);
                    if (CITActivity.isBlank(tokenValue)) {
                        tokenValue = "";
                    }
                    return tokenValue;
                // The session lookup reads the cached config value for key_name, and a blank
                // result is normalised to "".
                case SESSION:
                    String sessionType = "";
                    if (attrs.containsKey("SESSION_TYPE")) {
                        sessionType = String.valueOf(attrs.get("SESSION_TYPE"));
                    }

                    tokenValue = getActivityValue(key_name);
                    if (CITActivity.isBlank(tokenValue)) {
                        tokenValue = "";
                    }
                    return tokenValue;
                case CURRENT_TIME_STAMP:
                    long curTime = Calendar.getInstance().getTimeInMillis();
                    Timestamp timestamp = new Timestamp(curTime);
                    return timestamp.toString();
                // Without attrs the device kind comes from key_name, trimmed and upper-cased ("
                // model " becomes "MODEL") before ConfigLookups.deviceTagId maps it to a type
                // code; if that mapping throws IllegalArgumentException, control falls through to
                // type 1, which returns "android". With attrs the kind comes from source_value,
                // and attrs lacking it also fall back to type 1.
                case DEVICE:
                    if (attrs == null) {
                        try {
                            String dtype = String.valueOf(key_name.trim()).toUpperCase(Locale.US);
                            return getDeviceValue(ConfigLookups.deviceTagId(dtype), attrs, attributes);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    } else if (attrs.containsKey("source_value")) {
                        String dtype = String.valueOf(attrs.get("source_value")).toUpperCase(Locale.US);
                        return getDeviceValue(ConfigLookups.deviceTagId(dtype), attrs, attributes);
                    }
                    return getDeviceValue(1, attrs, attributes);

                case DEVICE_TOKEN:
                    return DeviceUtils.getAndroidIdHash(activity);

                case RESPONSE:
                    return getResponseValue(attributes, key_name);
                // When attrs has value "list" in any case, the list passed under key_name +
                // "_list" is returned instead of evaluating an expression.
                case PREVIOUSPAGE:
                    if (attrs != null && attrs.containsKey("value") &&
                            String.valueOf(attrs.get("value")).equalsIgnoreCase("list")) {
                        return getListArgument(key_name);
                    }
                    Object value = getPreviousPageValue(key_name);
                    // Only string results are normalised; maps, lists or other objects from the
                    // expression are returned as they are.
                    if (String.class.isInstance(value)) {
                        tokenValue = (String) value;
                        if (CITActivity.isBlank(tokenValue)) {
                            tokenValue = "";
                        }
                        return tokenValue;
                    } else {
                        return value;
                    }
                default:
                    return "";
            }
        } catch (Exception ex) {
            Logger.log("PageValueResolver" + " getValueFromSourceType ", ex.getMessage());
        }
        return "";
    }

    /**
     * Resolves a parameter map holding both source_type and source_value: source_type is
     * upper-cased and must match a ParamSource name, otherwise valueOf throws and the result is
     * "". The raw value then gets a post-step: for the temp_*_path keys it is wrapped in a
     * FileValue, for the temp_*_path_multiple keys it is parsed as an image list, and a FileValue
     * result is reduced to its remote URL or local path. Maps missing either key give "".
     */
    public final Object getSourceValue(LinkedHashMap<String, Object> paramsAttribs, ArrayList<Object> attributes) {
        try {
            if (paramsAttribs != null && paramsAttribs.containsKey("source_type")
                    && paramsAttribs.containsKey("source_value")
            ) {
                if (!TextUtils.isEmpty(String.valueOf(paramsAttribs.get("source_type")).toUpperCase(Locale.US))) {
                    UiConstants.ParamSource paramSource = UiConstants.ParamSource.valueOf(String.valueOf(paramsAttribs.get("source_type")).toUpperCase(Locale.US));
                    String source_value = String.valueOf(paramsAttribs.get("source_value"));
                    Object returnValue = getValueFromSourceType(paramSource, source_value, paramsAttribs, attributes);

                    if ("temp_audio_path".equalsIgnoreCase(source_value) ||
                            "temp_image_path".equalsIgnoreCase(source_value) ||
                            "temp_video_path".equalsIgnoreCase(source_value)) {
                        FileValue fileValue = new FileValue();
                        fileValue.setFile(new File(String.valueOf(returnValue)));
                        fileValue.setPath(String.valueOf(returnValue));
                        return fileValue;
                    } else if ("temp_audio_path_multiple".equalsIgnoreCase(source_value) ||
                            "temp_image_path_multiple".equalsIgnoreCase(source_value) ||
                            "temp_video_path_multiple".equalsIgnoreCase(source_value)) {
                        return AppHelper.parseImageList(String.valueOf(returnValue));
                    } else if (FileValue.class.isInstance(returnValue)) {
                        FileValue fileValue = (FileValue) returnValue;
                        if (fileValue.remote) {
                            return fileValue.getRemoteUrl();
                        }
                        return fileValue.getPath();
                    }
                    return returnValue;
                }
            }
        } catch (java.lang.Exception ex) {
            Logger.log("PageValueResolver" + "#getValueFromSourceType", ex.getMessage());
        }
        return "";
    }


    public final void setSessionValue(String key, String value, String sessionType) {
        value = resolveStringRef(value);
        boolean temporary = sessionType.equalsIgnoreCase("0");
        CITCoreActivity.setConfigValue(activity, key, value, temporary);
    }

    /**
     * Only CURRENTPAGE and SESSION targets are written; other sources do nothing. The value is
     * cast to String, so a non-string value throws and is only logged, as is an unknown target
     * type.
     */
    public final void setValueToSourceType(String targetType, String targetKey, Object value) {
        try {
            if (!TextUtils.isEmpty(targetType)) {
                UiConstants.ParamSource paramSource = UiConstants.ParamSource.valueOf(String.valueOf(targetType).toUpperCase(Locale.US));
                switch (paramSource) {

                    case CURRENTPAGE:
                        MelmeNixData targetControl = fragment.getControlByName(targetKey);
                        value = resolveStringRef((String) (value));
                        // A control whose description is set acts as a pointer: description names
                        // the parent control and hint the child key, and the value goes through
                        // the parent's setChildValue when that control is a
                        // ChildControlValueSetter. Otherwise the navigation helper sets targetKey
                        // directly.
                        if (targetControl != null && !CITActivity.isBlank(targetControl.description)) {
                            // the value goes to a child of the parent control named by the field
                            String childKey = targetControl.hint;
                            if (!CITActivity.isBlank(targetControl.description)) {
                                Object control = fragment.getControlByName(targetControl.description).control;
                                if (control instanceof ChildControlValueSetter) {
                                    ((ChildControlValueSetter) control).setChildValue(childKey, (String) value, null, -1, null);
                                }
                            }
                        } else {
                            fragment.navigationHelper.setValue(targetKey, (String) value);
                        }
                        break;
                    case SESSION:
                        // Session writes from targets are stored as non-temporary (type "1"),
                        // unlike battery readings.
                        setSessionValue(targetKey, resolveStringRef((String) (value)), "1");
                        break;
                }
            }
        } catch (Exception ex) {
            Logger.log("PageValueResolver" + " setValueToSourceType ", ex.getMessage());
        }
    }

    /**
     * Reads from the same config cache that setSessionValue writes.
     */
    public final String getActivityValue(String key_name) {
        return CITCoreActivity.getCachedConfigValue(activity, key_name);
    }
}
