/*
 * Turns configuration parameter descriptors (maps with source_type, source_value and param_name)
 * into runtime values, and writes values back to the session or to page controls. Each lookup
 * switches on the upper-cased SOURCE_TYPE and then reads one place: a string resource, a literal,
 * device or battery information, session storage, controls on the current fragment, a response
 * list, previous-page data or fragment arguments, or a JSON data file from assets. Expressions go
 * through ExpressionHandler, with an inner callback that supplies each key from the chosen source,
 * and "@string/" values are resolved to localized text first. The activity and fragment passed to
 * the constructor are shared by every method. The battery receiver registered there, and again on
 * every device lookup, stores battery readings in the session, where device lookups later read
 * them.
 */
package com.renmetra.lib.config.parameterhandler;

import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.teldavo.batteryutils.CITBatteryDetail;
import com.teldavo.batteryutils.IBatteryDetailCallback;
import com.teldavo.mediapicker.FileDataPost;
import com.teldavo.mediapicker.SelectedMediaDetails;
import com.teldavo.navigation.CITActivity;
import com.teldavo.phoneutils.ContactUtility;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.teldavo.screennavigation.PrevPageParcelable;
import com.teldavo.utils.CITResourceUtils;
import com.teldavo.utils.ExpressionHandler;
import com.renmetra.lib.baseapp.BaseApplication;
import com.renmetra.lib.config.controldatahandler.ControlDataHandler;
import com.renmetra.lib.config.exception.LOGHB;
import com.renmetra.lib.parsing.HBJSONParser;
import com.renmetra.lib.uicontrols.CITControl;
import com.renmetra.lib.utils.common.CommonUtils;
import com.renmetra.lib.utils.common.ConfigTags;
import com.renmetra.lib.utils.common.ConfigTags.Device;
import com.renmetra.lib.utils.common.ConfigTags.SOURCE_TYPE;
import com.renmetra.lib.utils.common.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * One instance is bound to a single activity and fragment for its whole life. Almost every method
 * dereferences one of them, so both must be non-null and still attached when lookups run.
 */
public class ParametersHandler {
    private static final String LOG = ParametersHandler.class.getName();

    private CITCoreActivity baseActivity;
    private CITCoreFragment citCoreFragment;
    /**
     * Replaced by a new map on every getParameterValuesMap call. That method returns this field
     * itself, so a map returned earlier is not changed by later calls.
     */
    private LinkedHashMap<String, Object> mapParameterValues;
    private BaseApplication clsBaseApplication;
    private CommonUtils clsCommonUtils;
    private HBJSONParser mHbJsonParser;
    /**
     * Keeps the result of the last successful file parse. convertFileData returns it unchanged
     * when the file name is empty or when reading or parsing throws, so such a call yields the
     * previous file's data (null before any parse).
     */
    private ArrayList<Object> listFileData;
    private String strStreamData;
    private CITBatteryDetail citBatteryDetail;
    /**
     * Asset root listing, filled lazily by checkIfInAssets and reused afterwards. It stays null if
     * listing fails, so the listing is tried again on the next check.
     */
    private AssetManager am;
    private List<String> mapList = null;


    /**
     * Writes the plug state, the level and the JSON detail (or "" when null) to the session under
     * the "#cit_battery_*" keys with session type "0". It then unregisters, so each registration
     * produces a single stored reading. getDeviceDetail reads these keys back.
     */
    private IBatteryDetailCallback batteryDetailCallback = new IBatteryDetailCallback() {
        @Override
        public void onBatteryDetailReceived(String plug, String level, JSONObject batteryDetailJSONObj) {
            setSessionValue("#cit_battery_state", plug, "0");
            setSessionValue("#cit_battery_level", level, "0");
            setSessionValue("#cit_battery_detail", batteryDetailJSONObj != null ? batteryDetailJSONObj.toString() : "", "0");
            citBatteryDetail.unRegisterBroadcast(baseActivity);
        }
    };


    /**
     * The battery helper is created before it is registered because the callback uses the
     * citBatteryDetail field to unregister itself. If anything throws (for example, a null
     * activity), the error is only logged and the later fields stay null.
     */
    public ParametersHandler(CITCoreActivity baseActivity, CITCoreFragment citCoreFragment) {
        super();
        try {
            this.baseActivity = baseActivity;
            this.citCoreFragment = citCoreFragment;
            clsBaseApplication = baseActivity.getApp();
            clsCommonUtils = new CommonUtils();
            citBatteryDetail = new CITBatteryDetail(batteryDetailCallback);
            citBatteryDetail.registerBroadcast(baseActivity);
        } catch (Exception exp) {
            LOGHB.e(LOG, exp.getMessage());
        }
    }

    /**
     * Resolves one descriptor for an API request. Unlike getValueFromSourceType, STATIC and IMAGE
     * read source_value from the map through getStaticValue, RESPONSE uses the API-input variant
     * that keeps empty lists and maps, and session media keys become media objects. A null map, a
     * map without source_type, or a source type missing from the switch yields "".
     */
    public Object getValueForApiInputParams(LinkedHashMap<String, Object> mapParameter, ArrayList<Object> listObject, boolean IS_URL_PARAMETER) {
        SelectedMediaDetails objMediaObject;
        String strSourceValue = "";

        if (mapParameter != null && mapParameter.containsKey("source_type")) {
            // source_type must name a SOURCE_TYPE constant in any letter case. Otherwise
            // Enum.valueOf throws IllegalArgumentException, which this method does not catch, so
            // it reaches the caller.
            ConfigTags.SOURCE_TYPE intSourceType = SOURCE_TYPE.valueOf(String.valueOf(mapParameter.get("source_type")).toUpperCase(Locale.US));


            if (mapParameter.containsKey("source_value"))
                strSourceValue = String.valueOf(mapParameter.get("source_value"));


            if (intSourceType == null)
                return "";

            switch (intSourceType) {
                case STATIC:
                    String objectValue = getStaticValue(mapParameter);
                    return (!CITActivity.isEmpty(objectValue))
                            ? objectValue
                            : "";
                case IMAGE:
                    // The source_value first goes through "@string/" resource resolution, and then
                    // CommonUtils.getFormatedImageName formats it.
                    String objImageValue = CommonUtils.getFormatedImageName(getStaticValue(mapParameter));
                    return (!CITActivity.isEmpty(objImageValue))
                            ? objImageValue
                            : "";
                case CURRENTPAGE:
                    return getCurrentPageControlValue(strSourceValue, IS_URL_PARAMETER);
                case DEVICE:

                    // The device field is named by source_value, upper-cased. An unknown name such
                    // as "abc" is returned as the raw text "abc" rather than failing. A missing or
                    // empty source_value falls back to DEVICE_TYPE, which yields "android".
                    if (mapParameter.containsKey("source_value") && !TextUtils.isEmpty(strSourceValue)) {
                        try {
                            return getDeviceDetail(Device.valueOf(strSourceValue.toUpperCase(Locale.US)), mapParameter, listObject);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            return strSourceValue;
                        }
                    } else
                        return getDeviceDetail(Device.DEVICE_TYPE, mapParameter, listObject);
                // The source type DEVICE_TOKEN returns the device UUID. The DEVICE source with
                // value DEVICE_TOKEN instead reads the session key "DEVICE_TOKEN".
                case DEVICE_TOKEN:
                    return getDeviceUUID();
                case CURRENT_TIME_STAMP:
                    return getCurrentTimeStamp();
                case SESSION:
                    // SESSION_TYPE defaults to "1" when the descriptor has none.
                    String strSessionValue = getSessionValue(strSourceValue, mapParameter.containsKey("SESSION_TYPE") ? String.valueOf(mapParameter.get("SESSION_TYPE")) : "1");
                    // Session entries for single captured media hold either file-details JSON or a
                    // plain path. When CommonUtils.getFileDetailsFromJson returns a non-null
                    // result, that parsed object is returned. Otherwise the stored string is
                    // wrapped as both the File and the path of a new SelectedMediaDetails.
                    if ("temp_audio_path".equalsIgnoreCase(strSourceValue) || "temp_image_path".equalsIgnoreCase(strSourceValue) || "temp_video_path".equalsIgnoreCase(strSourceValue)) {
                        objMediaObject = new SelectedMediaDetails();
                        objMediaObject.setSelectedSingleFile(new File(strSessionValue));
                        objMediaObject.setSelectedSingleFilePath(strSessionValue);
                        return (CommonUtils.getFileDetailsFromJson(strSessionValue) != null)
                                ? CommonUtils.getFileDetailsFromJson(strSessionValue)
                                : objMediaObject;
                    } else if ("temp_audio_path_multiple".equalsIgnoreCase(strSourceValue) || "temp_image_path_multiple".equalsIgnoreCase(strSourceValue) || "temp_video_path_multiple".equalsIgnoreCase(strSourceValue)) {
                        // For the multiple-selection keys, the parsed result is returned directly,
                        // with no path fallback, so it may be null.
                        return CommonUtils.getFileDetailsFromJson(strSessionValue);
                    } else {
                        return (!CITActivity.isEmpty(strSessionValue))
                                ? strSessionValue
                                : "";
                    }
                case RESPONSE:
                    return getResponseParaValueForApiInput(listObject, strSourceValue, true);
                case PREVIOUSPAGE:
                    // Previous-page results that are strings are normalized to "" when empty.
                    // Other objects are returned unchanged.
                    Object objectPreviousPageData = getPreviousPageValue(strSourceValue);
                    if (String.class.isInstance(objectPreviousPageData)) {
                        String strPrevPageValue = (String) objectPreviousPageData;
                        return (!CITActivity.isEmpty(strPrevPageValue))
                                ? strPrevPageValue
                                : "";
                    }
                    return objectPreviousPageData;
            }

        }


        return "";
    }

    /**
     * Builds param_name to value pairs in list order. A repeated param_name keeps its first
     * position but takes the later value. Entries that are null, or that lack source_type or
     * param_name, are skipped. Any exception, such as an unknown source_type, stops the loop, and
     * the entries gathered so far are returned.
     */
    public LinkedHashMap<String, Object> getParameterValuesMap(ArrayList<LinkedHashMap<String, Object>> listParameter, ArrayList<Object> listObject) {
        String strSourceValue;
        Object objectSourceValue;


        try {
            mapParameterValues = new LinkedHashMap<String, Object>();
            if (listParameter != null && listParameter.size() > 0) {
                for (Iterator<LinkedHashMap<String, Object>> iteratorParameter = listParameter.iterator(); iteratorParameter.hasNext(); ) {
                    LinkedHashMap<String, Object> mapParameter = iteratorParameter.next();
                    if (mapParameter != null) {
                        if (mapParameter.containsKey("source_type") && mapParameter.containsKey("param_name")) {
                            // Enum.valueOf throws on an unknown name, so one bad source_type ends
                            // the whole loop through the outer catch.
                            ConfigTags.SOURCE_TYPE intSourceType = SOURCE_TYPE.valueOf(String.valueOf(mapParameter.get("source_type")).toUpperCase(Locale.US));
                            // Without source_value the value is "", so the entry is dropped unless
                            // its type is CURRENTPAGE.
                            if (mapParameter.containsKey("source_value"))
                                objectSourceValue = getValueFromSourceType(intSourceType, String.valueOf(mapParameter.get("source_value")), mapParameter, listObject);
                            else
                                objectSourceValue = "";
                            if (intSourceType != null) {
                                strSourceValue = String.valueOf(mapParameter.get("param_name"));
                                // CURRENTPAGE values are stored even when empty, so a blank
                                // control still sends its parameter. Other types are stored only
                                // when they are a FileDataPost or their text is non-empty. A null
                                // value becomes "null" through String.valueOf and is therefore
                                // kept.
                                if (intSourceType == SOURCE_TYPE.CURRENTPAGE) {
                                    mapParameterValues.put(strSourceValue, objectSourceValue);
                                } else if (FileDataPost.class.isInstance(objectSourceValue) || (!TextUtils.isEmpty(String.valueOf(objectSourceValue))))
                                    mapParameterValues.put(strSourceValue, objectSourceValue);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LOGHB.e(LOG + " #getParameterValuesMap", e.getMessage());
        }

        return mapParameterValues;
    }

    public Object getValueFromSourceType(ConfigTags.SOURCE_TYPE intSourceType, String strSourceValue, LinkedHashMap<String, Object> mapParameter, ArrayList<Object> listObject) {
        Object objectSourceValue = "";


        if (intSourceType == null) {
            return objectSourceValue;
        }
        try {
            /* Resolve multi-language keys such as @string/name_string to their localized value */
            strSourceValue = getMultiLanguageString(strSourceValue);
            switch (intSourceType) {
                case DEVICE_TOKEN:
                    objectSourceValue = getDeviceUUID();
                    break;
                case CURRENT_TIME_STAMP:
                    objectSourceValue = getCurrentTimeStamp();
                    break;
                case CURRENTPAGE:
                    objectSourceValue = getCurrentPageControlValue(strSourceValue, false);
                    break;
                case SESSION:
                    // This dereferences mapParameter, so a null map throws here, and the outer
                    // catch returns "".
                    String strSessionValue = getSessionValue(strSourceValue, mapParameter.containsKey("SESSION_TYPE") ? String.valueOf(mapParameter.get("SESSION_TYPE")) : "1");
                    objectSourceValue = (!CITActivity.isEmpty(strSessionValue))
                            ? strSessionValue
                            : "";

                    break;
                case DEVICE:
                    // With no map, the already resolved strSourceValue is trimmed and used as the
                    // device field name, and an unknown name falls back to DEVICE_TYPE
                    // ("android"). With a map, the raw source_value is parsed without a fallback,
                    // so an unknown name ends in the outer catch and gives "".
                    if (mapParameter == null) {
                        try {
                            objectSourceValue = getDeviceDetail(Device.valueOf(String.valueOf(strSourceValue.trim()).toUpperCase(Locale.US)), mapParameter, listObject);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            objectSourceValue = getDeviceDetail(Device.DEVICE_TYPE, mapParameter, listObject);
                        }
                    } else {
                        if (mapParameter.containsKey("source_value")) {
                            objectSourceValue = getDeviceDetail(Device.valueOf(String.valueOf(mapParameter.get("source_value")).toUpperCase(Locale.US)), mapParameter, listObject);
                        } else {
                            objectSourceValue = getDeviceDetail(Device.DEVICE_TYPE, mapParameter, listObject);
                        }
                    }

                    break;
                case RESPONSE:
                    objectSourceValue = getResponseParaValue(listObject, strSourceValue, true);
                    break;
                case PREVIOUSPAGE:
                    // A descriptor whose "value" equals "list" in any case reads the parcelable
                    // list argument instead of evaluating an expression.
                    if (mapParameter != null && mapParameter.containsKey("value") && String.valueOf(mapParameter.get("value")).equalsIgnoreCase("list")) {
                        objectSourceValue = getPreviousPageListValue(strSourceValue);
                    } else {
                        objectSourceValue = getPreviousPageValue(strSourceValue);
                        if (String.class.isInstance(objectSourceValue)) {
                            String strPrevPageValue = (String) objectSourceValue;
                            objectSourceValue = (!CITActivity.isEmpty(strPrevPageValue))
                                    ? strPrevPageValue
                                    : "";
                        }
                    }
                    break;
                case STATIC:
                    objectSourceValue = getStaticValue(mapParameter);
                    break;
                case IMAGE:
                    // Unlike STATIC, IMAGE formats the resolved strSourceValue parameter and not
                    // the map entry.
                    String strImageName = CommonUtils.getFormatedImageName(strSourceValue);
                    objectSourceValue = (!CITActivity.isEmpty(strImageName))
                            ? strImageName
                            : "";
                    break;

            }

        } catch (Exception e) {
            LOGHB.e(LOG + " getValueFromSourceType ", e.getMessage());
        }

        return objectSourceValue;
    }


    /**
     * Delegates to the fragment, so citCoreFragment must be non-null.
     */
    protected ControlDataHandler getControlDataHandler() {
        return this.citCoreFragment.getControlDataHandler();
    }

    /**
     * Resolves a full descriptor and then adapts media results. The single-media session keys are
     * wrapped into a SelectedMediaDetails built from the resolved path. The multiple-media keys
     * are parsed from JSON. A SelectedMediaDetails result is reduced to its media list or its
     * single path, depending on isMultipleSelection. Any failure returns "".
     */
    public Object getValueFromSourceType(LinkedHashMap<String, Object> mapParameter, ArrayList<Object> listObject) {
        Object objectSourceValue = "";
        SelectedMediaDetails objMediaObject;
        try {
            // Both source_type and source_value must be present and source_type non-empty.
            // Otherwise the initial "" is returned without any lookup.
            if (mapParameter != null && mapParameter.containsKey("source_type") && mapParameter.containsKey("source_value") && !TextUtils.isEmpty(String.valueOf(mapParameter.get("source_type")).toUpperCase(Locale.US))) {
                ConfigTags.SOURCE_TYPE intSourceType = SOURCE_TYPE.valueOf((String.valueOf(mapParameter.get("source_type"))).toUpperCase(Locale.US));
                String strSourceValue = String.valueOf(mapParameter.get("source_value"));
                objectSourceValue = getValueFromSourceType(intSourceType, strSourceValue, mapParameter, listObject);
                if ("temp_audio_path".equalsIgnoreCase(strSourceValue) || "temp_image_path".equalsIgnoreCase(strSourceValue) || "temp_video_path".equalsIgnoreCase(strSourceValue)) {
                    objMediaObject = new SelectedMediaDetails();
                    objMediaObject.setSelectedSingleFile(new File(String.valueOf(objectSourceValue)));
                    objMediaObject.setSelectedSingleFilePath(String.valueOf(objectSourceValue));
                    objectSourceValue = objMediaObject;
                } else if ("temp_audio_path_multiple".equalsIgnoreCase(strSourceValue) || "temp_image_path_multiple".equalsIgnoreCase(strSourceValue) || "temp_video_path_multiple".equalsIgnoreCase(strSourceValue))
                    objectSourceValue = CommonUtils.getFileDetailsFromJson(String.valueOf(objectSourceValue));
                else if (SelectedMediaDetails.class.isInstance(objectSourceValue)) {
                    objMediaObject = (SelectedMediaDetails) objectSourceValue;
                    if (objMediaObject.isMultipleSelection())
                        objectSourceValue = objMediaObject.getListResponseSelectedMedia();
                    else
                        objectSourceValue = objMediaObject.getSelectedSingleFilePath();
                }
            }
        } catch (Exception e) {
            LOGHB.e(LOG + "#getValueFromSourceType", e.getMessage());
            return "";
        }
        return objectSourceValue;
    }

    /**
     * Resolves list-valued sources. STATIC loads the data file that source_value names.
     * PREVIOUSPAGE reads the "<key>_list" argument. RESPONSE returns the whole listObject for an
     * empty path, or the child at that path when it is an ArrayList, and otherwise falls back to
     * the static file. Other types, a null type (which throws in the switch) and exceptions give
     * an empty list. The STATIC branches can return null.
     */
    public ArrayList<Object> getListValueFromSourceType(ConfigTags.SOURCE_TYPE intSourceType, String strSourceValue, LinkedHashMap<String, Object> mapParameter, ArrayList<Object> listObject) {
        Object objectSourceValue;
        try {
            switch (intSourceType) {
                case STATIC:
                    return getStaticListValue(mapParameter);
                case PREVIOUSPAGE:
                    return getPreviousPageListValue(strSourceValue);
                case RESPONSE:
                    if (TextUtils.isEmpty(strSourceValue)) {
                        return listObject;
                    } else {
                        objectSourceValue = CommonUtils.getChildMapData(listObject, strSourceValue);
                        if (ArrayList.class.isInstance(objectSourceValue)) {
                            return (ArrayList<Object>) objectSourceValue;
                        } else
                            return getStaticListValue(mapParameter);
                    }
            }
        } catch (Exception e) {
            LOGHB.e(LOG + " getListValueFromSourceType ", e.getMessage());
        }
        return (new ArrayList<Object>());
    }


    /**
     * Reads "<fileName>.json" from the assets "data/" folder and parses it into a list. When
     * localization is on and a folder named "data-<language>" exists at the asset root, that
     * folder is used instead. For example, locale language "fr" with name "menu" reads
     * "data-fr/menu.json", and it reads "data/menu.json" when no "data-fr" entry exists. A name
     * that already ends in ".json" is not extended.
     */
    protected ArrayList<Object> convertFileData(String fileName) {
        String strAssetFileFolder = "data/";
        try {
            if (!TextUtils.isEmpty(fileName)) {
                if (!TextUtils.isEmpty(strAssetFileFolder) && clsBaseApplication.isLocalizationRequired()) {
                    String strLanguage = "-" + baseActivity.getResourcesCIT().getConfiguration().locale.getLanguage();
                    String strLanguageSpecificFilePath = "data" + strLanguage;
                    if (checkIfInAssets(strLanguageSpecificFilePath)) {
                        strAssetFileFolder = strLanguageSpecificFilePath + File.separator;
                    }
                }

                if(fileName.endsWith(".json"))
                    strStreamData = clsCommonUtils.getStringFromConfigFile(baseActivity, strAssetFileFolder + fileName);
                else
                    strStreamData = clsCommonUtils.getStringFromConfigFile(baseActivity, strAssetFileFolder + fileName+".json");
                // A new parser is created per call, and its result replaces listFileData only when
                // parsing succeeds.
                mHbJsonParser = new HBJSONParser();
                listFileData = mHbJsonParser.parseData(strStreamData);
            }
        } catch (Exception exp) {
            LOGHB.e(LOG + " convertFileData ", exp.getMessage());
        }
        return listFileData;
    }

	/*Check if there's language specific folder for config file, if not then fallback to base config directory.*/
	private boolean checkIfInAssets(String filePath) {
		// The asset root is listed only once per instance, and later checks search the cached
		// names. If listing throws IOException, the check answers false, so the base "data/"
		// folder is used.
		if (mapList == null) {
			am = baseActivity.getResourcesCIT().getAssets();
			try {
				mapList = Arrays.asList(am.list(""));
			} catch (IOException e) {
			}
		}
		return mapList != null && mapList.contains(filePath);

	}


    /**
     * Arguments are stored under the key with "_list" appended. For example, key "items" reads the
     * PrevPageParcelable at "items_list" and returns its object value as a list. A missing bundle,
     * a missing entry or a null parcelable gives an empty list.
     */
    public ArrayList<Object> getPreviousPageListValue(String key) {
        ArrayList<Object> objectValue = new ArrayList<Object>();
        Bundle bundle = this.citCoreFragment.getArguments();
        if (bundle != null && bundle.containsKey(key + "_list")) {
            PrevPageParcelable intentPrevPageData = bundle.getParcelable(key + "_list");
            if (intentPrevPageData != null) {
                objectValue = (ArrayList<Object>) intentPrevPageData.getObjectValue();
            }
        }
        return objectValue;
    }

    public String getCurrentTimeStamp() {
        // java.sql.Timestamp.toString gives the local time as yyyy-mm-dd hh:mm:ss.fffffffff, with
        // trailing zeros of the fraction removed.
        Timestamp instant = new Timestamp(Calendar.getInstance().getTimeInMillis());
        return instant.toString();
    }

    /**
     * Evaluates an expression whose keys are control identifiers, asking the fragment for each
     * control's data. IS_URL_PARAMETER is passed on to that lookup. A NumberFormatException during
     * evaluation returns the resolved expression text itself. Any other failure is logged and
     * gives "".
     */
    public Object getCurrentPageControlValue(String expression, final boolean IS_URL_PARAMETER) {
        try {
			/* Resolve multi-language keys such as @string/name_string to their localized value */
            expression = getMultiLanguageString(expression);
            return ExpressionHandler.getExpressionValue(baseActivity, expression, new ExpressionHandler.IExpressionValue() {
                @Override
                public Object getValueForKey(String key) {
                    return citCoreFragment.getDataFromControlObject(key, IS_URL_PARAMETER);
                }
            });


        } catch (Exception exp) {
            if (exp instanceof NumberFormatException)
                return expression;
            LOGHB.e(LOG + " getCurrentPageControlValue ", exp.getMessage());
        }
        return "";
    }

    /**
     * A new CommonUtils is created per call, and the activity is passed for the UUID lookup.
     */
    public String getDeviceUUID() {
        return (new CommonUtils()).getDeviceUUID(baseActivity);
    }

    /**
     * Maps a Device field to text. Each call registers the battery receiver again, and the
     * callback unregisters it after one reading. The battery fields read the session keys that
     * this callback writes, so a call returns the last reading stored, not one taken during the
     * call.
     */
    public String getDeviceDetail(Device enumDevice, LinkedHashMap<String, Object> mapParameter, ArrayList<Object> listObject) {

        String strValue = "";
        if (citBatteryDetail != null) {
            citBatteryDetail.registerBroadcast(baseActivity);
        }
        switch (enumDevice) {

            case UDID:
            case DEVICE_UUID:
                return getDeviceUUID();

            // Read from the session key "DEVICE_TOKEN", not computed like DEVICE_UUID.
            case DEVICE_TOKEN:
                return getSessionValue("DEVICE_TOKEN", "1");

            // Audio fields give "0" (not playing, or position or duration 0) when the activity has
            // no audio player.
            case IS_AUDIO_PLAYING:
                return baseActivity.getAudioPlayer() != null && baseActivity.getAudioPlayer().isPlaying() ? "1" : "0";

            case AUDIO_TRACK_CURRENT_POSITION:
                return baseActivity.getAudioPlayer() != null ? String.valueOf(baseActivity.getAudioPlayer().getTrackCurrentPosition()) : "0";

            case AUDIO_TRACK_TOTAL_DURATION:
                return baseActivity.getAudioPlayer() != null ? String.valueOf(baseActivity.getAudioPlayer().getTrackDuration()) : "0";

            case DEVICETYPE:
            case DEVICE_TYPE:
                return "android";
            // IPHONE_TYPE answers with the Android model name from Build.MODEL.
            case IPHONE_TYPE:
                return Build.MODEL;
            case DEVICE_VERSION:
                return String.valueOf(Build.VERSION.SDK_INT);

            case BRAND:
                return String.valueOf(Build.BRAND);

            case MANUFACTURE:
                return String.valueOf(Build.MANUFACTURER);
            case DEVICE_MANUFACTURE:
                return Build.MANUFACTURER;
            // Each of full_name, CONTACT_EMAIL and MOBILE_NUMBER must be a nested descriptor map,
            // which is resolved recursively through getValueFromSourceType. A missing one counts
            // as "". The contact id is then looked up from the three strings. A null descriptor
            // returns null rather than "".
            case CONTACT_ID:
                if (mapParameter != null) {
                    String strFullName = (mapParameter.containsKey("full_name")) ? String.valueOf(getValueFromSourceType((LinkedHashMap<String, Object>) mapParameter.get("full_name"), listObject)) : "";
                    String strContactEmail = (mapParameter.containsKey("CONTACT_EMAIL")) ? String.valueOf(getValueFromSourceType((LinkedHashMap<String, Object>) mapParameter.get("CONTACT_EMAIL"), listObject)) : "";
                    String strMobileNumber = (mapParameter.containsKey("MOBILE_NUMBER")) ? String.valueOf(getValueFromSourceType((LinkedHashMap<String, Object>) mapParameter.get("MOBILE_NUMBER"), listObject)) : "";

                    return (new ContactUtility(baseActivity, null, null)).getContactId(strFullName, strMobileNumber, strContactEmail);
                }
                return null;
            // Battery and app version fields read session keys and leave through the break,
            // returning the stored string.
            case DEVICE_BATTERY_LEVEL:
                strValue = CITCoreActivity.getSessionValue(baseActivity, "#cit_battery_level");
                break;
            case DEVICE_BATTERY_STATE:
                strValue = CITCoreActivity.getSessionValue(baseActivity, "#cit_battery_state");
                break;

            case APP_VERSION:
                strValue = CITCoreActivity.getSessionValue(baseActivity, "app_version");
                break;
            case APP_VERSION_CODE:
                strValue = CITCoreActivity.getSessionValue(baseActivity, "app_version_code");
                break;
            // Any field not listed above is delegated to DeviceInfo.
            default:
                return DeviceInfo.getDeviceInfo(baseActivity, enumDevice);

        }
        return strValue;
    }

    /**
     * Reads the activity's session storage by key only. The sessionType argument does not change
     * the lookup.
     */
    public String getSessionValue(String key, String sessionType) {
        String strValue = "";
        strValue = CITCoreActivity.getSessionValue(baseActivity, key);
        return strValue;
    }

    /**
     * Treats strKey as a string resource name in the app package. If there is no such resource, or
     * its text is empty, the key itself is returned, so "welcome" without a resource yields
     * "welcome". The values "accept" and "decline", in any case, skip the lookup and are returned
     * unchanged.
     */
    public String getStaticValue(String strKey) {
        String strValue = strKey;

        if (!CITActivity.isEmpty(strKey) && !"accept".equalsIgnoreCase(strKey) && !"decline".equalsIgnoreCase(strKey)) {
            int resId = baseActivity.getResourcesCIT().getIdentifier(strKey, "string", baseActivity.getPackageName());
            if (resId != 0) {
                String sMessge = CITResourceUtils.getStringFromResource(baseActivity.getContextCIT(), resId);
                if (!TextUtils.isEmpty(sMessge)) {
                    strValue = sMessge;
                }
            }
        }

        return strValue;
    }

    public String getStaticValue(LinkedHashMap<String, Object> mapParameter) {
        String strValue = "", strSourceValue = "";

        if (mapParameter != null && mapParameter.containsKey("source_value")) {
            strSourceValue = String.valueOf(mapParameter.get("source_value"));
            if (!TextUtils.isEmpty(strSourceValue) && mapParameter.containsKey("source_value") && strSourceValue.startsWith("@string/"))
                strValue = getStaticValue(strSourceValue.replace("@string/", ""));
            else
                strValue = strSourceValue;
        }
        return strValue;
    }

    /**
     * The source_value is first tried as a resource name, and the result names the data file
     * passed to convertFileData. Without source_value this returns null.
     */
    public ArrayList<Object> getStaticListValue(LinkedHashMap<String, Object> mapParameter) {
        ArrayList<Object> listValue = null;

        if (mapParameter != null && mapParameter.containsKey("source_value")) {
            listValue = convertFileData(getStaticValue(String.valueOf(mapParameter.get("source_value"))));
        }
        return listValue;
    }

    /**
     * Evaluates an expression against response data for API input. The special expression
     * "nibName" in any case returns the fragment's layout name without evaluation. A
     * NumberFormatException returns the expression text. Other failures and an empty expression
     * give "".
     */
    public Object getResponseParaValueForApiInput(final ArrayList<Object> listObject, String expression, boolean IS_URL_PARAMETER) {
        try {
            expression = getMultiLanguageString(expression);
            if(!TextUtils.isEmpty(expression)) {
				if ("nibName".equalsIgnoreCase(expression)) {
					return citCoreFragment.getFragmentLayoutName();
				}
				return ExpressionHandler.getExpressionValue(baseActivity, expression, new ExpressionHandler.IExpressionValue() {
					@Override
					public Object getValueForKey(String key) {
						// Map the misspelled config key to the correct one
						if ("APP_LUNCHES_WITH_PUSH_NOTIFICATION".equalsIgnoreCase(key)) {
							key = "APP_LAUNCHES_WITH_PUSH_NOTIFICATION";
						}
						Object objValue = CommonUtils.getChildMapData(listObject, key);
						if (String.class.isInstance(objValue)) {
							String strValue = String.valueOf(objValue);
							// The not-found sentinel is not returned. Because it is neither a
							// number, a boolean, a map nor a list, the callback ends with "".
							if (!"###KEY_NOTFOUND###".equalsIgnoreCase(strValue)) {
								return strValue;
							}
						}
						// Numbers and booleans become text, for example Integer 5 becomes "5".
						// Maps and lists are passed through even when empty, which differs from
						// getResponseParaValue.
						if (Integer.class.isInstance(objValue) || Boolean.class.isInstance(objValue) || Float.class.isInstance(objValue) || Double.class.isInstance(objValue)) {
							return String.valueOf(objValue);
						} else if (LinkedHashMap.class.isInstance(objValue) || ArrayList.class.isInstance(objValue)) {
							return objValue;
						}

						return "";
					}
				});
			}

        } catch (Exception exp) {
            if (exp instanceof NumberFormatException)
                return expression;
            LOGHB.e(LOG + " getResponseParaValue ", exp.getMessage());
        }
        return "";
    }

    /**
     * Resolves multi-language keys in the expression before evaluating it against the response data.
     */
    public Object getResponseParaValue(final ArrayList<Object> listObject, String expression, boolean IS_URL_PARAMETER) {
        // Same evaluation as the API-input variant, with two differences: an empty expression
        // returns "" before any "@string/" resolution, and empty lists or maps found for a key are
        // turned into "" rather than returned.
        try {
            if (!TextUtils.isEmpty(expression)) {
                expression = getMultiLanguageString(expression);
				if ("nibName".equalsIgnoreCase(expression)) {
					return citCoreFragment.getFragmentLayoutName();
				}
                return ExpressionHandler.getExpressionValue(baseActivity, expression, new ExpressionHandler.IExpressionValue() {
                    @Override
                    public Object getValueForKey(String key) {
                        // Map the misspelled config key to the correct one
                        if ("APP_LUNCHES_WITH_PUSH_NOTIFICATION".equalsIgnoreCase(key)) {
                            key = "APP_LAUNCHES_WITH_PUSH_NOTIFICATION";
                        }
                        Object objValue = CommonUtils.getChildMapData(listObject, key);
                        // An empty list or map fails its size check and falls through. It is not a
                        // number type, so it ends as "".
                        if (ArrayList.class.isInstance(objValue)) {
                            ArrayList<Object> listData = (ArrayList<Object>) objValue;
                            if (!listData.isEmpty()) {
                                return listData;
                            }
                        } else if (LinkedHashMap.class.isInstance(objValue)) {
                            LinkedHashMap<String, Object> mapData = (LinkedHashMap<String, Object>) objValue;
                            if (!mapData.isEmpty()) {
                                return mapData;
                            }
                        } else if (String.class.isInstance(objValue)) {
                            String strValue = String.valueOf(objValue);
                            if (!"###KEY_NOTFOUND###".equalsIgnoreCase(strValue)) {
                                return strValue;
                            }
                        }
                        if (Integer.class.isInstance(objValue) || Boolean.class.isInstance(objValue) || Float.class.isInstance(objValue) || Double.class.isInstance(objValue)) {
                            return String.valueOf(objValue);
                        }
                        return "";
                    }
                });
            }
        } catch (Exception exp) {
            if (exp instanceof NumberFormatException)
                return expression;
            LOGHB.e(LOG + " getResponseParaValue ", exp.getMessage());
        }
        return "";
    }

    /**
     * Resolves multi-language keys in the expression before evaluating it against the previous page data.
     */
    public Object getPreviousPageValue(String expression) {
        // Evaluates an expression against the fragment's previous-page data map. A missing
        // fragment, a missing map or an empty expression gives "". Keys that are absent or map to
        // null count as "". A NumberFormatException returns the expression text.
        String strValue = "";
        try {
            if (this.citCoreFragment != null) {
                final Map mapPreviousPageData = citCoreFragment.getPreviousPageData();
                if (mapPreviousPageData != null) {
                    try {
                        if (!TextUtils.isEmpty(expression)) {
                            expression = getMultiLanguageString(expression);
                            return ExpressionHandler.getExpressionValue(baseActivity, expression, new ExpressionHandler.IExpressionValue() {
                                @Override
                                public String getValueForKey(String key) {
                                    Object objContainerObject = null;
                                    if (mapPreviousPageData.containsKey(key)) {
                                        objContainerObject = mapPreviousPageData.get(key);
                                    }
                                    if (objContainerObject == null) {
                                        objContainerObject = "";
                                    }
                                    if (String.class.isInstance(objContainerObject)) {
                                        String strValue = String.valueOf(objContainerObject);
                                        if (!"###KEY_NOTFOUND###".equalsIgnoreCase(strValue)) {
                                            return strValue;
                                        }
                                    } else if (SelectedMediaDetails.class.isInstance(objContainerObject)) {
                                        // A media object is turned into its toString text, because
                                        // this callback returns only strings.
                                        return String.valueOf(mapPreviousPageData.get(key));
                                    }
                                    // Numbers and booleans become their text. Any other type, and
                                    // the not-found sentinel, end as "".
                                    if (Integer.class.isInstance(objContainerObject) || Boolean.class.isInstance(objContainerObject) || Float.class.isInstance(objContainerObject) || Double.class.isInstance(objContainerObject)) {
                                        return String.valueOf(objContainerObject);
                                    }
                                    return "";
                                }
                            });

                        }
                    } catch (Exception exp) {
                        if (exp instanceof NumberFormatException)
                            return expression;
                        LOGHB.e(LOG + " getResponseParaValue ", exp.getMessage());
                    }
                }
            }
        } catch (Exception exp) {
            LOGHB.e(LOG + " getPreviousPageValue ", exp.getMessage());
        }
        return strValue;
    }

    public void setSessionValue(String key, String value, String sessionType) {
        value = getMultiLanguageString(value);
        CITCoreActivity.saveSessionValue(baseActivity, key, value, sessionType.equalsIgnoreCase("0"));
    }

    /**
     * Writes a value to the named target. Only SESSION and CURRENTPAGE are handled, and both
     * require the value to be a String; any other object throws ClassCastException, which is
     * logged. SESSION saves with type "1". Unknown or other source types do nothing.
     */
    public void setValueToSourceType(String sourceType, String receiverId, Object value) {
        try {
            if (!TextUtils.isEmpty(sourceType)) {
                ConfigTags.SOURCE_TYPE intSourceType = SOURCE_TYPE.valueOf((String.valueOf(sourceType)).toUpperCase(Locale.US));
                switch (intSourceType) {
                    case SESSION:
                        String strValue = getMultiLanguageString((String) value);
                        setSessionValue(receiverId, strValue, "1");
                        break;
                    case CURRENTPAGE:
                        CITControl citControl = citCoreFragment.findControlByID(receiverId);
                        String strObjectValue = getMultiLanguageString((String) value);
                        // When the control is not found or is not inside a list view, the control
                        // data handler sets the value by receiverId. Otherwise the value is
                        // written into the list control's own data.
                        if (citControl == null || CITActivity.isEmpty(citControl.getListViewId())) {
                            getControlDataHandler().setDataToReceiverId(receiverId, strObjectValue);
                        } else {
                            CommonUtils.checkAndSetValueToListData(this.citCoreFragment, strObjectValue, citControl.getHbData(), null, citControl);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            LOGHB.e(LOG + " setValueToSourceType ", e.getMessage());
        }
    }

    /* Resolves multi-language keys such as @string/name_string to their localized value */
    public String getMultiLanguageString(String strValue) {
        // Only values starting with "@string/" are changed. For example, "@string/app_title"
        // becomes the "app_title" resource text, or "app_title" when no such resource exists.
        // Null, empty and other strings are returned unchanged.
        if (!TextUtils.isEmpty(strValue) && strValue.startsWith("@string/")) {
            strValue = getStaticValue(strValue.replace("@string/", ""));
        }
        return strValue;
    }


    /**
     * Loads a data file and, when keyValue is given, narrows it to the child at that path if the
     * child is an ArrayList. If the child is anything else, the whole file's data is returned. An
     * empty file name returns null, and so does any exception.
     */
    public ArrayList<Object> getDataFileData(String fileName, String keyValue) {
        ArrayList<Object> listData = null;
        try {

            if (!TextUtils.isEmpty(fileName)) {
                listData = convertFileData(fileName);
                CommonUtils commonUtils = new CommonUtils();
                if (!TextUtils.isEmpty(keyValue)) {
                    Object object = commonUtils.getChildMapData(listData, keyValue);
                    if (ArrayList.class.isInstance(object)) {
                        listData = (ArrayList<Object>) object;
                    }
                }
            }
        } catch (Exception e) {
            LOGHB.e(LOG + " getDataFileData ", e.getMessage());
            return null;
        }
        return listData;
    }
}
