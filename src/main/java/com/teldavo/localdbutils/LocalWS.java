/*
 * Runs locally configured web service flows against a local database instead of a remote server. A
 * data source name is looked up in sys_ws_master to get its starting flow id. Rows of sys_ws_flow
 * are then walked recursively: each row's eFlowType chooses an action (query, remote function
 * call, condition, loop, break or continue, variable assignment, local notification, finish), and
 * its true or false child id chooses the next row. One mutable parameter map travels through every
 * step, collecting results and carrying control flags, and a FINISH step reshapes it into a
 * data/settings result. ExecuteLocalWs runs a flow either synchronously or on an AsyncTask, wraps
 * the map into a DBResponse with a Gson JSON string, and hands it to the ILocalWsListner; call
 * context such as the data source, base URL and DBManager is kept in fields of one shared
 * instance, so each run overwrites the previous run's values.
 */
package com.teldavo.localdbutils;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.teldavo.apicall.model.FileDetail;
import com.teldavo.apicall.utils.WSResponse;
import com.teldavo.cit.R;
import com.teldavo.cloning.DeepCopy;
import com.teldavo.lib.database.DBManager;
import com.teldavo.localnotification.LocalNotification;
import com.teldavo.navigation.CITActivity;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.utils.CITResourceUtils;
import com.teldavo.utils.HiddenConditionUtils;
import com.teldavo.utils.alert.CITAlert;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.renmetra.lib.config.exception.LOGHB;
import com.renmetra.lib.parsing.HBJSONParser;
import com.renmetra.lib.uicontrols.CITControl;
import com.renmetra.lib.utils.common.CommonUtils;
import com.renmetra.lib.utils.common.ConfigTags;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalWS {
    /**
     * Sentinel key that each flow step writes into the parameter map, holding that step's batch
     * looping key or "" when it has none; FINISH removes it before the result is built.
     */
    private static final String KEY_BATCH_OPERATION = "batch_opertaionXXXXXX";
    /**
     * Key stamped on the first row of a reshaped function response with the number of data rows; a
     * NUMBER loop reads it, and a value of 0 marks that lone row as a placeholder to skip.
     */
    private final String TOTAL_COUNT_CHECK_KEY = "@@##listdataCount@@##";
    /**
     * Call parameters keyed by wsUrl, so a later call with the same URL replaces the earlier
     * entry; processResult reads it to hide the dialog and to pass to the listener.
     */
    private LinkedHashMap<String, LocalApiParams> mapApiParams;

    /**
     * The single instance handed out by newInstance.
     */
    private static LocalWS localWS;
    /**
     * Held weakly so this long-lived singleton does not keep an activity alive; every use
     * re-checks get() for null and stops or skips work when the activity is gone.
     */
    private WeakReference<CITCoreActivity> activityWeakReference;
    private ILocalWsListner localWsListner;
    /**
     * Overwritten on each execute call; getFinalUrl reads both, and getDetailsFromDb reads
     * datasourceUrl instead of its own parameter.
     */
    private String datasourceUrl,remoteApibaseUrl;
    private Map<String, Object> mapInputParams;
    private DBManager db;
    private ConfigTags.CONTROL_EVENTS actionEvents;
    /**
     * Output settings for the current run: reset in getDataFromDB, passed to the query handler at
     * QUERY steps, filled at FINISH, and attached to the result under "settings".
     */
    private LinkedHashMap<String, Object> mapSettings;
    /**
     * Recreated at every flow step with the current activity and db; handleIteration,
     * getCounterValue and the notification delete path use whichever instance the latest step
     * created.
     */
    private HBQueryHandler hbQueryHandler;
    /**
     * Break and continue flags carried inside the parameter map: BREAK and CONTINUE steps set
     * them, and addIterations checks them after each loop row to stop the loop or drop that row.
     */
    private static final String KEY_BREAK_POINT = "isBreakPointXXXXXXX";
    private static final String KEY_CONTINUE_POINT = "isContinuePointXXXXXXX";

    /**
     * Normally reached through newInstance; the map of call parameters starts empty.
     */
    public LocalWS(final CITCoreActivity activity) {
        this.activityWeakReference = new WeakReference<>(activity);
        mapApiParams = new LinkedHashMap<>();
    }

    /**
     * Lazily creates the shared instance; when a different activity asks, only the weak reference
     * is swapped, and every other field keeps the values of the last run.
     */
    public static LocalWS newInstance(CITCoreActivity activity) {
        if (localWS == null) {
            localWS = new LocalWS(activity);
        } else if (localWS.activityWeakReference.get() != activity) {
            localWS.activityWeakReference = new WeakReference<>(activity);
        }
        return localWS;
    }

    /**
     * Registers the parameters under their wsUrl before starting, because processResult looks them
     * up by that URL when the background run finishes.
     */
    public void executeLocalWs(ILocalWsListner localWsListner, LocalApiParams apiParams) {
        mapApiParams.put(apiParams.wsUrl, apiParams);
        executeLocalWs(apiParams.strDataSourceKey, apiParams.wsUrl, apiParams.mapInputParams, apiParams.dbManager, localWsListner, apiParams.urlBase, apiParams.clsControlWidget, apiParams.actionEvents, apiParams.pd, apiParams);
    }

    /**
     * Runs the flow on the calling thread and returns the response directly; processResult is
     * never called here, so no listener callback or configuration dialog follows. The listener
     * passed on is whatever an earlier async call left in the field.
     */
    public DBResponse executeSyncLocalWs(LocalApiParams params) {
        mapApiParams.put(params.wsUrl, params);
        datasourceUrl = params.wsUrl;
        remoteApibaseUrl = params.urlBase;
        mapInputParams = params.mapInputParams;
        db = params.dbManager;
        actionEvents = params.actionEvents;
        // The progress dialog is hidden before the query work starts, since this path never
        // reaches processResult, which is where the async path hides it.
        params.hideDialog();
        return new ExecuteLocalWs(datasourceUrl,mapInputParams, db, localWsListner, remoteApibaseUrl,params).executeSync();
    }

    /**
     * Copies the call context into fields that later helpers read, then starts the background run;
     * the remaining values reach the listener through apiParams.
     */
    private void executeLocalWs(String strDataSourceKey, String datasourceUrl, Map<String, Object> mapInputParams, DBManager db, ILocalWsListner localWsListner, String remoteApibaseUrl, CITControl clsControlWidget, ConfigTags.CONTROL_EVENTS actionEvents, ProgressDialog pd,LocalApiParams apiParams) {
        this.datasourceUrl = datasourceUrl;
        this.remoteApibaseUrl = remoteApibaseUrl;
        this.mapInputParams = mapInputParams;
        this.localWsListner = localWsListner;
        this.db = db;
        // Must be assigned before ExecuteLocalWs is built, because its constructor copies
        // LocalWS.this.actionEvents rather than taking it as an argument.
        this.actionEvents = actionEvents;
        new ExecuteLocalWs(datasourceUrl, mapInputParams, db, localWsListner, remoteApibaseUrl,apiParams).executeAsync();
    }

    /**
     * Runs one flow: validates the name, stores the context in fields, finds the master row and
     * walks the flow from its iWSFlowId. Steps write into the caller's mapInputParams in place.
     * Returns null when the name is empty, no master row exists, or an exception is thrown;
     * ExecuteLocalWs treats null as missing configuration.
     */
    public Map<String, Object> getDataFromDB(String datasourceUrl, Map<String, Object> mapInputParams, DBManager db, ILocalWsListner localWsListner, String remoteApibaseUrl) {
        try {
            // Thrown only to reach the catch below, so an empty name yields null.
            if (TextUtils.isEmpty(datasourceUrl))
                throw new Exception("Data source name is null or empty");
            this.datasourceUrl = datasourceUrl;
            this.remoteApibaseUrl = remoteApibaseUrl;
            this.mapInputParams = mapInputParams;
            this.localWsListner = localWsListner;
            this.db = db;
            LinkedHashMap<String, Object> map = getDetailsFromDb(datasourceUrl);
            // A fresh settings map before any step runs, so settings from a previous run do not
            // leak into this one.
            mapSettings = new LinkedHashMap<>();

            // Without a master row nothing is walked and null is returned.
            if (map != null && map.containsKey("ws_master")) {
                LinkedHashMap<String, Object> wsMasterMap = (LinkedHashMap<String, Object>) map.get("ws_master");
                String strFlowId ="";
                // With an empty master row the id stays "", the flow lookup yields no row, and the
                // input map comes back unchanged.
                if(wsMasterMap!=null && !wsMasterMap.isEmpty())
                    strFlowId =  getWsFlowId(wsMasterMap);
                CommonUtils.printMap("#Params#getDataFromDB",mapInputParams);
                return handleFlowRecursivelyWithFlowId(strFlowId,mapInputParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Interprets one flow row, then recurses into the child id it picked, so recursion depth grows
     * by one per step. It returns the map that the chain finished with, which FINISH may replace
     * with a new object. Any exception escaping a case returns the map as it stood, with no
     * further steps.
     */
    private Map<String,Object> handleFlowRecursivelyWithFlowId(String iFlowId,Map<String,Object> mapParams){
        try{
            LinkedHashMap<String, Object> wsTableFlowDetails = getWsTableFlowDetails(iFlowId);
            String strFlowForIteration=null;
            boolean isCondition = true;
            // The chain ends here, returning the map untouched, when the activity is gone or the
            // id matches no row.
            if (activityWeakReference.get() == null || wsTableFlowDetails == null || wsTableFlowDetails.isEmpty())
                return mapParams;
            // The column is upper-cased with a fixed US locale and must equal a FlowType name; an
            // unknown or missing type throws IllegalArgumentException, which the outer catch turns
            // into an early return.
            FlowType fType = FlowType.valueOf(String.valueOf(wsTableFlowDetails.get("eFlowType")).toUpperCase(mLocale));
            // A missing or unparsable tSettingsJSON yields null, and each case below checks for
            // that.
            JSONObject jSetting = getSettingsDesc(wsTableFlowDetails.containsKey("tSettingsJSON") ? String.valueOf(wsTableFlowDetails.get("tSettingsJSON")) : "");
            // Overwritten at every step, so the map always carries the batch key of the step being
            // run.
            mapParams.put(KEY_BATCH_OPERATION,getBatchOpertionKey(wsTableFlowDetails));
            // Seeded only when absent, so a flag already set by an earlier step in the same loop
            // iteration survives until addIterations reads it.
            if (!mapParams.containsKey(KEY_BREAK_POINT))
                mapParams.put(KEY_BREAK_POINT,false);
            if (!mapParams.containsKey(KEY_CONTINUE_POINT))
                mapParams.put(KEY_CONTINUE_POINT,false);
            hbQueryHandler = new HBQueryHandler(activityWeakReference.get(), db);
            switch (fType) {
                case QUERY:
                    ArrayList<Object> list = null;
                    try {
                        // A failed query leaves the list null; the flow still moves on along the
                        // true branch.
                        list = hbQueryHandler.executeQueryBySettings(mapParams, jSetting, mapSettings);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (list != null && list.size() > 0) {
                        // The whole result list goes under the step's vFlowLabel, and each row's
                        // columns are also merged flat into the map so later steps can name them
                        // directly. With rows {id:1} and {id:2} the map ends with id=2, since
                        // later rows overwrite earlier ones.
                        mapParams.put(String.valueOf(wsTableFlowDetails.get("vFlowLabel")), list);
                        for (Object object : list) {
                            if (object instanceof LinkedHashMap)
                                mapParams.putAll((LinkedHashMap<String, Object>) object);
                        }
                    }
                    // A query step always continues on its true child.
                    strFlowForIteration = getNextChildFalseId(wsTableFlowDetails, true);
                    break;
                case FUNCTION:
                case RAC:

                    // Without settings no next id is set, so the flow stops after this step.
                    if (jSetting == null)
                        break;
                    JSONObject jsonObjectFunctionParams = jSetting.optJSONObject("function");
                    String strUrl = "";
                    if (jsonObjectFunctionParams != null && jsonObjectFunctionParams.has("function_name")) {
                        strUrl = jsonObjectFunctionParams.getString("function_name");
                    }
                    // Turns a relative function name into a full URL using remoteApibaseUrl.
                    strUrl = getFinalUrl(strUrl);
                    // The cast holds because getInputParameters always builds a LinkedHashMap.
                    LinkedHashMap<String, Object> inputParamsMap = (LinkedHashMap<String, Object>) getInputParameters(mapParams, jsonObjectFunctionParams != null ? jsonObjectFunctionParams.optJSONArray("map_params") : null);
                    if (activityWeakReference.get() != null) {
                        // The request goes through the activity; the checks below re-read the weak
                        // reference because the activity can disappear during the call.
                        WSResponse<String> listWSResponse = activityWeakReference.get().localRacCall(strUrl, inputParamsMap);
                        if (activityWeakReference.get() != null && listWSResponse != null) {
                            if (listWSResponse.getResponseCode() == 200) {

                                HBJSONParser parser = new HBJSONParser();

                                // Parsing and filtering use HBJSONParser and CommonUtils; single
                                // values are merged into the map, and the filtered list is stored
                                // under the step's label.
                                ArrayList<Object> result = parser.parseData(listWSResponse.getResponse());
                                CommonUtils utils = new CommonUtils();
                                Map<String, Object> mapData = utils.getFilteredDataResponse(result);

                                mapParams.putAll(mapData);
                                ArrayList<Object> response = utils.getFilteredResponse(result);
                                mapParams.put(String.valueOf(wsTableFlowDetails.get("vFlowLabel")), response);
                                // Only a 200 response continues the flow; error paths show an
                                // alert and leave the next id null, ending the chain.
                                strFlowForIteration = getNextChildFalseId(wsTableFlowDetails, true);
                            } else {
                                if (activityWeakReference.get() != null) {

                                    String strMessage = listWSResponse.getErrorMessage();

                                    // A code of -1000 is treated as no network: the app's
                                    // configured message is used, falling back to the no-internet
                                    // string resource.
                                    if (-1000 == listWSResponse.getResponseCode()) {
                                        strMessage = activityWeakReference.get().getApp().getNoNetworkMessage();
                                        if (CITActivity.isEmpty(strMessage)) {
                                            strMessage = activityWeakReference.get().getMessageFromString(R.string.str_cit_no_internet_connection);
                                        }

                                    }

                                    // Sent through alertHandler, because this code may run on an
                                    // AsyncTask thread and the alert has to be shown on the
                                    // handler's thread.
                                    Message message = new Message();
                                    message.what = 0;
                                    message.obj = strMessage;
                                    alertHandler.sendMessage(message);

                                }
                            }
                        } else if (activityWeakReference.get() != null) {
                            // A null response means no reply at all; the URL is added to the text
                            // only when logging is enabled.
                            String strMessage =
                                    LOGHB.ENABLE_LOG ? "Can not connect to the server while connecting to " + strUrl : "Can not connect to the server";
                            Message message = new Message();
                            message.what = 0;
                            message.obj = strMessage;
                            alertHandler.sendMessage(message);

                        }
                    }
                    break;


                // Does nothing and sets no next id, so a flow reaching this type stops here.
                case NOTIFY_EMAIL:
                    break;
                // Terminal step: strips internal keys and plain values, gathers output settings
                // from the step's JSON, and reshapes the map. No next id is set, so the recursion
                // unwinds from here.
                case FINISH:
                    try {
                        mapParams.remove(KEY_BATCH_OPERATION);
                        mapParams.remove(KEY_BREAK_POINT);
                        mapParams.remove(KEY_CONTINUE_POINT);
                        // Plain String/Integer values are not part of the final output
                        ArrayList<String> removeKeys = new ArrayList<>();
                        for (String key : ((LinkedHashMap<String, Object>) mapParams).keySet()) {
                            // Only String and Integer values are dropped. For {name:"a", count:3,
                            // rows:[...], ok:true}, only rows and ok remain; Long, Double, lists
                            // and maps also stay.
                            if (mapParams.get(key) instanceof String || mapParams.get(key) instanceof Integer)
                                removeKeys.add(key);
                        }
                        for (String key : removeKeys) {
                            mapParams.remove(key);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With no settings JSON the stripped map is returned without the data/settings
                    // wrapping.
                    if (jSetting != null) {
                        if (jSetting.has("output_fields") && !jSetting.isNull("output_fields")) {
                            JSONArray jArrayFields = jSetting.getJSONArray("output_fields");
                            if (jArrayFields != null && jArrayFields.length() > 0) {
                                // The output field list is stored under "fields" and passed on to
                                // getFilteredArray.
                                mapSettings.put("fields", JsonHelper.toList(jSetting.getJSONArray("output_fields")));
                            }
                        }
                        if (jSetting.has("setting_fields")) {
                            JSONObject jObjSettingFields = jSetting.getJSONObject("setting_fields");
                            Iterator<String> settingKeys = jObjSettingFields.keys();
                            while (settingKeys.hasNext()) {
                                String key = settingKeys.next();
                                // Every setting_fields entry is copied as a string into the
                                // settings that travel with the result.
                                mapSettings.put(key, jObjSettingFields.getString(key));
                            }
                        }
                        if (jSetting.has("output_alias") && !jSetting.isNull("output_alias") && jSetting.get("output_alias") instanceof JSONObject) {
                            JSONObject jObjAlias = jSetting.getJSONObject("output_alias");
                            if (jObjAlias != null && jObjAlias.length() > 0) {
                                // The alias object becomes a key-renaming map that
                                // prepareFinalResult applies to the output.
                                mapSettings.put("output_alias", JsonHelper.toMap(jObjAlias));
                            }
                        }
                        // The reshaped result may be a new map object, which is why
                        // handleFlowRecursivelyWithFlowId reassigns its return value.
                        mapParams = prepareFinalResult(jSetting, mapParams, mapSettings);
                    }
                    break;
                case PUSH_NOTIFICATION_1:
                case PUSHNOTIFY:

                    if (jSetting != null && jSetting.has("push")) {
                        String strType = "";
                        boolean isSucess = false;
                        JSONObject jObjPush = jSetting.optJSONObject("push");
                        // The type is upper-cased with the US locale so it matches the case labels
                        // below whatever the device locale.
                        strType = jObjPush.optString("type").toUpperCase(Locale.US);

                        LOGHB.i("LOCAL_NOTIFICATION", "Type:" + strType);
                        // ADD and EDIT both go through the add path; an unknown type leaves
                        // isSucess false and records an error whose verb is empty.
                        switch (strType) {

                            case "ADD":
                                strType = "Added";
                                isSucess = handleAddLocalNotification(jObjPush, mapParams);
                                break;
                            case "EDIT":
                                strType = "Edited";
                                isSucess = handleAddLocalNotification(jObjPush, mapParams);
                                break;
                            case "DELETE":
                                strType = "Deleted";
                                isSucess = handleDeleteLocalNotification(jObjPush, mapParams);
                                break;
                            default:
                                strType = "";
                                break;
                        }

                        // Merges success, message and count keys into the flow map, overwriting
                        // any earlier keys with those names; a successful ADD gives "Local
                        // Notification Added successfully.".
                        if (isSucess) {
                            mapParams.putAll(getSuccessArrayWithMessage(String.format("Local Notification %s successfully.", strType)));
                        } else {
                            mapParams.putAll(getErrorArrayWithMessage(String.format("Local Notification Not %s.", strType)));
                        }

                    }
                    // Notification steps continue on the true child whether or not they succeeded.
                    strFlowForIteration = getNextChildFalseId(wsTableFlowDetails, true);
                    break;

                // Chooses a branch: the true child when the conditions hold under the "satisfy"
                // mode, otherwise the false child. Without conditions or type no next id is set
                // and the flow stops.
                case CONDITION:
                    boolean isValidationPassed = false;
                    if (jSetting != null && jSetting.has("conditions") && jSetting.has("type")) {
                        String strSatisfyType = jSetting.optJSONObject("type").optString("satisfy");
                        try {
                            // A validation exception leaves isValidationPassed false, sending the
                            // flow down the false branch.
                            isValidationPassed = hbQueryHandler.validateAllConditions(jSetting.getJSONArray("conditions"), mapParams, strSatisfyType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        strFlowForIteration = getNextChildFalseId(wsTableFlowDetails, isValidationPassed);
                    }
                    break;
                // Runs the loop body once per selected item through handleIteration, then resumes
                // at the true child of the row named by end_id, not at this row's own child.
                case STARTLOOP:
                    JSONObject jsonObjectLoop = jSetting != null ? jSetting.optJSONObject("loop") : null;
                    if (jsonObjectLoop != null && jsonObjectLoop.has("loop_name")) {
                        handleIteration(wsTableFlowDetails, mapParams, jsonObjectLoop);
                        // getString throws when end_id is absent; the outer catch then returns the
                        // map, with the loop body already run.
                        String itFlowId = jsonObjectLoop.getString("end_id");
                        LinkedHashMap<String, Object> itWsTableFlowDetails = getWsTableFlowDetails(itFlowId);
                        if (itWsTableFlowDetails != null && !itWsTableFlowDetails.isEmpty()) {
                            strFlowForIteration = getNextChildFalseId(itWsTableFlowDetails, isCondition);
                        }
                    }
                    break;
                // Stops this recursive chain so the map goes back to addIterations; continuing
                // after the loop is handled by the STARTLOOP step through end_id.
                case ENDLOOP:
                    return mapParams;
                // When the conditions hold, the break flag is set and the false child is followed;
                // otherwise the true child. Unlike CONDITION, a validation exception here escapes
                // to the outer catch and ends the chain.
                case BREAK:
                    if ((jSetting != null && jSetting.has("conditions") && jSetting.has("type"))) {
                        String strSatisfyType = jSetting.optJSONObject("type").optString("satisfy");
                        isValidationPassed = hbQueryHandler.validateAllConditions(jSetting.getJSONArray("conditions"),mapParams,strSatisfyType);
                        mapParams.put(KEY_BREAK_POINT,isValidationPassed);
                        strFlowForIteration = getNextChildFalseId(wsTableFlowDetails,!isValidationPassed);
                    }
                    break;
                // Same shape as BREAK, but sets the continue flag, which makes addIterations drop
                // the current row instead of ending the loop.
                case CONTINUE:
                    if ((jSetting != null && jSetting.has("conditions") && jSetting.has("type"))) {
                        String strSatisfyType = jSetting.optJSONObject("type").optString("satisfy");
                        isValidationPassed = hbQueryHandler.validateAllConditions(jSetting.getJSONArray("conditions"),mapParams,strSatisfyType);
                        mapParams.put(KEY_CONTINUE_POINT,isValidationPassed);
                        strFlowForIteration = getNextChildFalseId(wsTableFlowDetails,!isValidationPassed);
                    }
                    break;
                // Assigns each entry of "variables" into the map in order, so a later assignment
                // can read a value set by an earlier one; always continues on the true child.
                case VARIABLE:
                    try{
                        JSONArray jsonArray = jSetting !=null ? jSetting.optJSONArray("variables") : null;
                        if(jsonArray!=null){
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                if(jsonObject!=null){
                                    addVariables(jsonObject.optJSONObject("variable"),jsonObject.optJSONObject("assignee"),mapParams);
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    strFlowForIteration = getNextChildFalseId(wsTableFlowDetails,true);

                    break;
                default:
                    break;


            }

            // An empty or null next id ends the chain; otherwise the result of the rest of the
            // chain becomes this step's result.
            if (!TextUtils.isEmpty(strFlowForIteration)) {
                mapParams = handleFlowRecursivelyWithFlowId(strFlowForIteration, mapParams);
            }

            return mapParams;
        }catch (Exception e){
            e.printStackTrace();
        }

        return mapParams;
    }

    /**
     * Builds the request parameters for a function step. lang_id comes first, while the activity
     * is alive, as the upper-cased language code or "EN". Then each map_params entry {code, value}
     * copies mapParams[value] under code, and entries whose value key is absent are skipped. For
     * [{code:"user", value:"id"}] with id="7" the result is {lang_id:"EN", user:"7"}.
     */
    private Map<String, Object> getInputParameters(Map<String, Object> mapParams, JSONArray mapParamsJsonArray) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (activityWeakReference.get()!=null)
        map.put("lang_id", TextUtils.isEmpty(activityWeakReference.get().getCurrentLanguageCode()) ? "EN" : activityWeakReference.get().getCurrentLanguageCode().trim().toUpperCase(Locale.US));
        try {
            if (mapParamsJsonArray != null && mapParamsJsonArray.length() > 0) {
                int size = mapParamsJsonArray.length();
                for (int i = 0; i < size; i++) {
                    // A non-object element throws JSONException, which ends the loop; the entries
                    // gathered so far are still returned.
                    JSONObject jsonObject = mapParamsJsonArray.getJSONObject(i);
                    if (jsonObject.has("value")) {
                        if (mapParams.containsKey(jsonObject.getString("value"))) {
                            Object object = mapParams.get(jsonObject.getString("value"));
                            if (object instanceof String) {
                                String data = String.valueOf(object);
                                if (data != null) {

                                    // Strings containing the marker "cit_local_img" are sent as
                                    // File objects so they travel as file uploads rather than
                                    // text.
                                    if (data.contains("cit_local_img")) {
                                        File file = new File(data);

                                        map.put(jsonObject.getString("code"), file);
                                    } else
                                        map.put(jsonObject.getString("code"), data);
                                }

                            } else if (object instanceof File) {
                                File file = (File) object;
                                map.put(jsonObject.getString("code"), file);
                            } else if (object instanceof FileDetail) {
                                FileDetail fileDetail = (FileDetail) object;
                                map.put(jsonObject.getString("code"), fileDetail);
                            } else {
                                try {
                                    // Other values such as lists or maps are sent as Gson JSON
                                    // text; if Gson fails, the raw object is passed on.
                                    String strData = new Gson().toJson(object);
                                    map.put(jsonObject.getString("code"), strData);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    map.put(jsonObject.getString("code"), object);
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Reshapes a parsed response whose first element is a map with "data" and "settings". The
     * first data row, changed in place, receives every settings key plus the row count under
     * TOTAL_COUNT_CHECK_KEY, so three rows give a count of 3. Empty data becomes a one-element
     * list holding only the settings and a count of 0. Any other shape, or a failure, returns the
     * input unchanged.
     */
    private ArrayList<Object> getFilteredResponse(ArrayList<Object> result) {

        try {
            if (result != null && !result.isEmpty()) {
                int size = result.size();
                Object object = result.get(0);
                if (object instanceof LinkedHashMap) {
                    LinkedHashMap<String, Object> map = (LinkedHashMap<String, Object>) object;
                    if (!map.isEmpty()) {

                        LinkedHashMap<String, Object> mapSetting = null;
                        if (map.containsKey("settings")) {
                            mapSetting = (LinkedHashMap<String, Object>) map.get("settings");
                        }
                        if (map.containsKey("data")) {
                            ArrayList<Object> mapArrayList = new ArrayList<>();
                            Object obj = map.get("data");
                            LinkedHashMap<String, Object> mapData = new LinkedHashMap<>();
                            if (obj instanceof ArrayList) {
                                mapArrayList = (ArrayList<Object>) obj;
                                if (!mapArrayList.isEmpty()) {
                                    mapData = (LinkedHashMap<String, Object>) mapArrayList.get(0);
                                }
                            }
                            // Guards against a null first element in the data list.
                            mapData = mapData == null ? new LinkedHashMap<String, Object>() : mapData;
                            if (mapSetting != null) {
                                for (String key : mapSetting.keySet()) {
                                    mapData.put(key, mapSetting.get(key));
                                }
                            }
                            if (mapArrayList.isEmpty()) {
                                mapData.put(TOTAL_COUNT_CHECK_KEY, 0);
                                mapArrayList = new ArrayList<>();
                                mapArrayList.add(mapData);
                            } else {
                                mapData.put(TOTAL_COUNT_CHECK_KEY, mapArrayList.size());
                                mapArrayList.set(0, mapData);
                            }
                            return mapArrayList;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * An empty name is returned as is, and so is an https name, but only while datasourceUrl is
     * itself an http URL. Every other name, absolute or not, gets remoteApibaseUrl prefixed, so
     * base B and name N give B followed by N.
     */
    private String getFinalUrl(String strUrl) {
        if (TextUtils.isEmpty(strUrl) || ((URLUtil.isHttpsUrl(strUrl)) && URLUtil.isHttpUrl(datasourceUrl)))
            return strUrl;
        return remoteApibaseUrl + strUrl;
    }

    /**
     * Builds the final shape. When output_keys is present, keys outside it are dropped. If exactly
     * one key remains, its value, a map wrapped in a one-element list, moves to "data" next to
     * "settings". Otherwise the remaining keys are nested under "data", or an empty map when no
     * output_keys filter was given. Example: output_keys ["users"] and {users:[...], ok:true} give
     * {data:[...], settings:{...}}.
     */
    private Map<String, Object> prepareFinalResult(JSONObject jSetting, Map<String, Object> mapParams, LinkedHashMap<String, Object> mapSettings) throws InvocationTargetException {
        try {
            LinkedHashMap<String, Object> mapAlias = (LinkedHashMap<String, Object>) mapSettings.get("output_alias");
            ArrayList<Object> fields = (ArrayList<Object>) mapSettings.get("fields");

            if (mapParams == null)
                return mapParams;

            // Stays true unless an output_keys array is found; the multi-key branch then puts an
            // empty map under data.
            boolean isFilterCancel = true;


            if (jSetting != null && jSetting.has("output_keys")) {
                JSONArray jArray = jSetting.optJSONArray("output_keys");

                if (jArray != null) {

                    isFilterCancel = false;

                    // Keys to drop are gathered first and removed afterwards, so the key set is
                    // never changed while it is being iterated.
                    ArrayList<String> removeKey = new ArrayList<>();
                    List<Object> mapKeysList = JsonHelper.toList(jArray);

                    if (mapKeysList != null) {

                        Set<String> keySet = mapParams.keySet();

                        for (String key : keySet) {

                            if (!mapKeysList.contains(key)) {

                                if (mapParams.containsKey(key)) {

                                    removeKey.add(key);
                                }
                            }
                        }

                        for (String key : removeKey) {
                            mapParams.remove(key);
                        }
                    }

                }
            }

            // Exactly one entry left: that value itself becomes the data.
            if (mapParams.size() == 1) {

                if ((mapSettings.containsKey("output_alias"))) {
                    // Renaming runs on the whole map recursively, and the alias entry is then
                    // taken out of the settings so it is not sent with the result.
                    mapParams = (Map<String, Object>) getFilteredArray(mapParams, mapAlias, fields);
                    mapSettings.remove("output_alias");
                }

                if (mapParams == null)
                    return mapParams;

                for (String key : mapParams.keySet()) {
                    Object object = mapParams.get(key);
                    // A single object is wrapped in a list so data is list-shaped, like a query
                    // result.
                    if (object instanceof Map) {
                        ArrayList<Object> list = new ArrayList<>();
                        list.add(object);
                        object = list;
                    }

                    // Safe here because the map held exactly one entry, so the iterator has no
                    // next entry to visit after this change.
                    mapParams.remove(key);
                    mapParams.put("data", object);
                    mapParams.put("settings", mapSettings);
                }
            } else {
                if ((mapSettings.containsKey("output_alias"))) {
                    mapParams = (Map<String, Object>) getFilteredArray(mapParams, mapAlias, fields);
                    mapSettings.remove("output_alias");
                }
                // The entries are copied into a new map before clear(), because clearing first
                // would empty the same map that is being nested.
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                if (!isFilterCancel) {
                    map.putAll(mapParams);
                }
                mapParams.clear();
                mapParams.put("data", map);
                mapSettings.remove("output_alias");
                mapParams.put("settings", mapSettings);
            }
        } catch (Exception e) {
            // Any failure returns the map as far as it had been changed.
            Log.e("", "");
        }
        return mapParams;
    }

    /**
     * Renames keys by alias, recursively. Maps: each aliased key moves to its alias (the old key
     * is dropped unless the two match ignoring case), and every value that is not a String or
     * Boolean is processed again. Lists are rewritten element by element in place, and other
     * values come back unchanged. With alias {id:"user_id"}, {id:5, name:"a"} becomes {name:"a",
     * user_id:5}, with the renamed key moved to the end.
     */
    private Object getFilteredArray(Object object, LinkedHashMap<String, Object> mapAlias, ArrayList<Object> list) throws InvocationTargetException {

        try {
            if (object instanceof Map) {
                Map<String, Object> map = new LinkedHashMap<>();
                LinkedHashMap<String, Object> hMap = (LinkedHashMap<String, Object>) object;

                // Iterates over one clone while changing another, so renaming never changes the
                // map being iterated; the clones are shallow, so nested lists are still rewritten
                // in place.
                LinkedHashMap<String, Object> hMapAll = (LinkedHashMap<String, Object>) hMap.clone();
                LinkedHashMap<String, Object> hMapResult = (LinkedHashMap<String, Object>) hMap.clone();

                Set<String> keys = hMapAll.keySet();

                for (String key : keys) {
                    Object objectVal = hMapResult.get(key);
                    if (mapAlias.containsKey(key)) {
                        hMapResult.put(String.valueOf(mapAlias.get(key)), objectVal);
                        if (!key.equalsIgnoreCase(String.valueOf(mapAlias.get(key)))) {
                            hMapResult.remove(key);
                        }
                        // Later writes for this entry use the renamed key.
                        key = String.valueOf(mapAlias.get(key));
                    }

                    if (!(objectVal instanceof String) && !(objectVal instanceof Boolean)) {
                        hMapResult.put(key, getFilteredArray(objectVal, mapAlias, list));
                    }
                }
                return hMapResult;
            } else if (object instanceof ArrayList) {
                ArrayList lstData = (ArrayList) object;
                if (!lstData.isEmpty()) {
                    int size = lstData.size();
                    for (int j = 0; j < size; j++) {
                        lstData.set(j, getFilteredArray(lstData.get(j), mapAlias, list));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * Returns iChildTrueFlowId when isCondition is true, else iChildFalseFlowId, or "" when that
     * column is absent; a column that is present but null becomes the text "null".
     */
    private String getNextChildFalseId(LinkedHashMap<String, Object> mapFlowChild, boolean isCondition) {
        String strFalseFlowId = "";
        if (isCondition) {
            if (mapFlowChild.containsKey("iChildTrueFlowId")) {
                strFalseFlowId = String.valueOf(mapFlowChild.get("iChildTrueFlowId"));
            }
        } else if (mapFlowChild.containsKey("iChildFalseFlowId")) {
            strFalseFlowId = String.valueOf(mapFlowChild.get("iChildFalseFlowId"));
        }
        return strFalseFlowId;
    }

    /**
     * Returns null for empty or unparsable text, so callers only need to check for null.
     */
    private JSONObject getSettingsDesc(String strSettings) {
        JSONObject jSetting = null;
        try {
            if (!TextUtils.isEmpty(strSettings))
                jSetting = new JSONObject(strSettings);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSetting;
    }

    /**
     * Loads the first sys_ws_flow row with the given id, which is inserted unquoted; null when
     * none is found or the query fails.
     */
    private LinkedHashMap<String, Object> getWsTableFlowDetails(String iFlowId) {
        try {
            ArrayList<Object> flowResult = db.getAllData("SELECT * FROM sys_ws_flow flow WHERE flow.iWSFlowId = " + iFlowId).getData();
            if (flowResult != null && (!flowResult.isEmpty())) {
                return (LinkedHashMap<String, Object>) flowResult.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up the master row by the datasourceUrl field, not the parameter, so getDataFromDB must
     * set that field first. The first master row goes under ws_master, and that master's first
     * flow row and first params row go under ws_flow and ws_messages. With no master the id stays
     * "" for the later queries. Always returns a map, which may be empty.
     */
    public LinkedHashMap<String, Object> getDetailsFromDb(String datasource) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        try {
            String iWSMasterId = "";
            ArrayList<Object> masterResult = db.getAllData("SELECT * FROM sys_ws_master WHERE vWSFunction  = " + "'" + datasourceUrl + "'").getData();
            if (masterResult != null && (!masterResult.isEmpty())) {
                map.put("ws_master", masterResult.get(0));
                iWSMasterId = getWsMasterId((LinkedHashMap<String, Object>) masterResult.get(0));
            }

            ArrayList<Object> flowResult = db.getAllData("SELECT * FROM sys_ws_flow flow WHERE flow.iWSMasterId =" + "'" + iWSMasterId + "'").getData();
            if (flowResult != null && (!flowResult.isEmpty())) {
                map.put("ws_flow", flowResult.get(0));
            }

            ArrayList<Object> paramsResult = db.getAllData("SELECT * FROM sys_ws_params flow WHERE flow.iWSMasterId = " + "'" + iWSMasterId + "'").getData();
            if (paramsResult != null && (!paramsResult.isEmpty())) {
                map.put("ws_messages", paramsResult.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * "" when the row or column is missing, so the later lookups search for an empty id.
     */
    private String getWsMasterId(LinkedHashMap<String, Object> linkedHashMap) {
        String strId = "";
        if (linkedHashMap != null && linkedHashMap.containsKey("iWSMasterId"))
            strId = String.valueOf(linkedHashMap.get("iWSMasterId"));
        return strId;
    }

    /**
     * Reads the master row's iWSFlowId, which names the flow step where a run starts; "" when
     * absent.
     */
    private String getWsFlowId(LinkedHashMap<String, Object> linkedHashMap) {
        String strId = "";
        if (linkedHashMap != null && linkedHashMap.containsKey("iWSFlowId"))
            strId = String.valueOf(linkedHashMap.get("iWSFlowId"));
        return strId;
    }

    /**
     * Picks the list named by loop_name, chooses items by iterate_type, runs the loop body for
     * each through addIterations, and stores the collected results back under that name, replacing
     * the source list. A missing list means one pass over the whole parameter map; JSON text is
     * parsed into a list; any other non-list, or an empty list, runs nothing.
     */
    private void handleIteration(LinkedHashMap<String, Object> map, Map<String, Object> mapInputParams, JSONObject jsonObjectLoop) {
        try {
            String strIterationName = "";
            Object objectIterateList = null;
            strIterationName = jsonObjectLoop.optString("loop_name");
            // A dotted path keeps only its last segment, so "orders.items" becomes "items"; a name
            // starting with a dot is left as is.
            if (strIterationName != null) {
                int i = strIterationName.indexOf(".");
                if (i > 0) {
                    strIterationName = strIterationName.substring(strIterationName.lastIndexOf(".") + 1);
                }
            }
            objectIterateList = mapInputParams.get(strIterationName);

            // With no list under that name, the body runs once using the current parameters as the
            // only row.
            if (objectIterateList == null) {
                List<Map<String, Object>> rowList = new ArrayList<>();
                rowList.add(mapInputParams);
                objectIterateList = rowList;
            }

            // JSON text and JSONArray values are turned into a java List through their string
            // form; when parsing fails the value is kept, and a non-list value skips the loop.
            if (objectIterateList instanceof String || objectIterateList instanceof JSONArray) {
                try {
                    objectIterateList = CommonUtils.toList(new JSONArray(String.valueOf(objectIterateList)));
                } catch (JSONException e) {
                    LOGHB.e("#handleIteration#","Object type not even JSONArrays");
                }
            }

            if (objectIterateList instanceof List) {


                String iterationType = jsonObjectLoop.optString("iterate_type");

                // Defaults to ARRAY when no iterate_type is given.
                if (TextUtils.isEmpty(iterationType))
                    iterationType = IterationType.ARRAY.name();

                // An unknown type throws IllegalArgumentException, which the outer catch logs,
                // skipping the loop.
                IterationType type = IterationType.valueOf(String.valueOf(iterationType).toUpperCase(mLocale));
                LOGHB.i("LocaleWS", "Iteration Type ==" + iterationType);
                List<Object> lstIterate = (List<Object>) objectIterateList;

                ArrayList<Object> listIterate = new ArrayList<>();

                if (lstIterate.isEmpty())
                    return;

                switch (type) {
                    case ARRAY:
                        listIterate.addAll(lstIterate);
                        break;
                    // Takes items for indexes start to end-1, where end comes from
                    // number.end_point. Indexes past the list reuse the first item, so a list of 2
                    // with end 4 yields items 0, 1, 0, 0.
                    case NUMBER:
                        try {
                            boolean isIgnoreOne = false;
                            if (lstIterate.get(0) instanceof LinkedHashMap) {
                                LinkedHashMap<String, Object> hashMap = (LinkedHashMap<String, Object>) lstIterate.get(0);
                                if (hashMap != null && hashMap.containsKey(TOTAL_COUNT_CHECK_KEY)) {

                                    int size = Integer.parseInt(String.valueOf(hashMap.get(TOTAL_COUNT_CHECK_KEY)));

                                    // A count of 0 means the only row is the placeholder added by
                                    // getFilteredResponse, so iteration starts at index 1.
                                    if (size == 0)
                                        isIgnoreOne = true;
                                }
                            }

                            int start = isIgnoreOne ? 1 : 0;

                            // optString on a nested object returns its JSON text, which is parsed
                            // again here.
                            JSONObject jsonObjectOperatorNumber = new JSONObject(jsonObjectLoop.optString("number"));
                            JSONObject jsonObjectEnd = new JSONObject(jsonObjectOperatorNumber.optString("end_point"));

                            int end = getCounterValue(jsonObjectEnd, mapInputParams);

                            for (int counter = start; counter < end; counter++) {
                                if (lstIterate.size() > counter) {
                                    listIterate.add(lstIterate.get(counter));
                                } else
                                    listIterate.add(lstIterate.get(0));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Uses a start point, an end point, a step (counter, default 1) and an
                    // operator. The condition compares the running start with end, while i picks
                    // consecutive indexes. With start 0, end 6 and step 2, an operator that holds
                    // for (0,6), (2,6) and (4,6) but not (6,6) takes indexes 0, 1 and 2.
                    case CUSTOM:

                        try {
                            JSONObject jsonObjectCustom = new JSONObject(jsonObjectLoop.optString("custom"));
                            int counter = jsonObjectCustom.optInt("counter", 1);

                            JSONObject jsonObjectStart = new JSONObject(jsonObjectCustom.optString("start_point"));
                            JSONObject jsonObjectEnd = new JSONObject(jsonObjectCustom.optString("end_point"));
                            int start = getCounterValue(jsonObjectStart, mapInputParams);
                            int end = getCounterValue(jsonObjectEnd, mapInputParams);

                            // Negative start or end values are clamped to 0.
                            end = end < 0 ? 0 : end;
                            start = start < 0 ? 0 : start;

                            String strOperator = jsonObjectCustom.optString("operator");

                            try {
                                // An operator name that matches no ConditionOperator is only
                                // logged, and no items are selected.
                                HBQueryHandler.ConditionOperator operator = HBQueryHandler.ConditionOperator.valueOf(strOperator.toUpperCase(mLocale));

                                for (int i = start; hbQueryHandler.isValidateCondition(operator, String.valueOf(start), String.valueOf(end)); i++, start = start + counter) {
                                    if (lstIterate.size() > i) {
                                        listIterate.add(lstIterate.get(i));
                                    } else
                                        listIterate.add(lstIterate.get(0));
                                }
                            } catch (Exception e) {
                                LOGHB.e("LocalWS", "Invalid operator :::" + strOperator);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }

                // Each row's final map is collected here, then stored under the loop name in the
                // parameter map.
                ArrayList<Object> listResult = new ArrayList<>();
                addIterations(listIterate, map, mapInputParams, listResult);
                mapInputParams.put(strIterationName, listResult);
            }
        } catch (Exception e) {
            // Any failure is only logged with the loop settings; the parameter map keeps whatever
            // was written so far.
            LOGHB.e("LocaleWS", "Error jSetting ==" + jsonObjectLoop);
        }
    }

    /**
     * Resolves a loop bound: "static" reads value as an int (0 when missing or non-numeric),
     * "other" resolves value as an expression through hbQueryHandler, and any other type reads
     * value as a path into mapParams. A non-numeric result gives 0. The "other" path needs
     * hbQueryHandler, which is only assigned once a flow step has run.
     */
    public int getCounterValue(JSONObject jsonObjectOperand1, Map<String, Object> mapParams) {
        if (jsonObjectOperand1.optString("type").equalsIgnoreCase("static")) {
            return jsonObjectOperand1.optInt("value");
        } else if (jsonObjectOperand1.optString("type").equalsIgnoreCase("other")) {
            int start = 0;
            try {
                start = Integer.parseInt(hbQueryHandler.processVariables(jsonObjectOperand1.optString("value"), mapParams,null));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return start;
        } else {
            int start = 0;
            try {
                start = Integer.parseInt(String.valueOf(CommonUtils.getChildMapData(mapParams, jsonObjectOperand1.optString("value"))));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return start;
        }
    }

    /**
     * Runs the loop body for each selected item. Without a batch key, each row starts from
     * DeepCopy.copy results of the parameters and the item, so item keys override same-named
     * parameters. A break flag ends the loop while keeping the rows collected so far, and a
     * continue flag drops only that row. With a batch key, the body runs once with the whole item
     * list under that key.
     */
    private void addIterations(ArrayList<Object> listResult, LinkedHashMap<String, Object> mapFlowChild, Map<String, Object> mapInputParams, ArrayList<Object> listResultFinal) {
        try {
            if (listResult == null || listResult.size() == 0)
                return;

            // The key comes from the STARTLOOP row's own settings.
            String iterationKey = getBatchOpertionKey(mapFlowChild);

            String nextChildFalseId;
            if (TextUtils.isEmpty(iterationKey)) {

                for (Object object : listResult) {
                    LinkedHashMap<String, Object> mapInput = new LinkedHashMap<>();
                    mapInput.putAll((Map<? extends String, ?>) DeepCopy.copy(mapInputParams));
                    // Items must be maps; anything else throws ClassCastException, which ends the
                    // loop with the rows collected so far.
                    mapInput.putAll((Map<? extends String, ?>) DeepCopy.copy(object));
                    // The body starts at the STARTLOOP row's true child and runs until an ENDLOOP,
                    // FINISH or missing child ends that chain.
                    nextChildFalseId = getNextChildFalseId(mapFlowChild, true);

                    Map<String, Object> mapFinalParams = handleFlowRecursivelyWithFlowId(nextChildFalseId, mapInput);
                    if(mapFinalParams.containsKey(KEY_BREAK_POINT) && (boolean) mapFinalParams.get(KEY_BREAK_POINT)){
                        LOGHB.e("LocalWS","Break!! From this record : " );
                        return;
                    }
                    if(mapFinalParams.containsKey(KEY_CONTINUE_POINT) && (boolean) mapFinalParams.get(KEY_CONTINUE_POINT)){
                        LOGHB.e("LocalWS","Contiue!! This record not added : " );
                        continue;
                    }
                    listResultFinal.add(mapFinalParams);
                }
            } else {
                LinkedHashMap<String, Object> mapInput = new LinkedHashMap<>();
                mapInput.putAll((Map<? extends String, ?>) DeepCopy.copy(mapInputParams));
                // In batch mode, break and continue flags in the returned map are not checked; its
                // single result is always added.
                mapInput.put(iterationKey, listResult);
                nextChildFalseId = getNextChildFalseId(mapFlowChild, true);
                listResultFinal.add(handleFlowRecursivelyWithFlowId(nextChildFalseId, mapInput));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns batch_looping_key when batch_insert equals "yes" ignoring case, and "" otherwise or
     * when that key is empty.
     */
    private String getBatchOpertionKey(LinkedHashMap<String, Object> mapFlowChild) {
        try {
            JSONObject jsonObject = getSettingsDesc(mapFlowChild.containsKey("tSettingsJSON") ? String.valueOf(mapFlowChild.get("tSettingsJSON")) : "");
            String isBatchInsert = jsonObject != null ? jsonObject.optString("batch_insert") : null;

            if ("yes".equalsIgnoreCase(isBatchInsert)) {
                String strKey = jsonObject.optString("batch_looping_key");
                if (TextUtils.isEmpty(strKey))
                    return "";
                else
                    return strKey;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A new map with success 1, the given text under message and count 1, which PUSHNOTIFY merges
     * into the flow map.
     */
    public LinkedHashMap<String, Object> getSuccessArrayWithMessage(String initialQueryCode) {
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("success", 1);
        linkedHashMap.put("message", initialQueryCode);
        linkedHashMap.put("count", 1);
        return linkedHashMap;
    }

    /**
     * Same shape as the success map but with success 0.
     */
    public LinkedHashMap<String, Object> getErrorArrayWithMessage(String initialQueryCode) {
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("success", 0);
        linkedHashMap.put("message", initialQueryCode);
        linkedHashMap.put("count", 1);
        return linkedHashMap;
    }

    /**
     * Resolves alert_title, message, fire_date, badge and repeat_interval through
     * getReminderValue, then schedules a notification with LocalNotification.add using the code,
     * date_format, sound and resolved variables. A repeat value that is not a number becomes 0.
     * Returns false only when an exception was thrown, so it also returns true when the activity
     * is gone and nothing was scheduled.
     */
    private boolean handleAddLocalNotification(JSONObject jsonObject, Map<String, Object> mapInputParams) {

        boolean isError = false;
        String categoryTitle = "";
        String actionTitle = "";
        String categoryIdentifier = "";
        String date_format = "";
        String strSound = "";

        try {


            categoryTitle = jsonObject.optString("title");
            actionTitle = jsonObject.optString("cancel_title");
            categoryIdentifier = jsonObject.optString("code");
            date_format = jsonObject.optString("date_format");
            strSound = jsonObject.optString("sound");
            JSONObject jsonObjectAlertTitle = jsonObject.optJSONObject("alert_title");
            JSONObject jsonObjectBody = jsonObject.optJSONObject("message");
            JSONObject jsonObjectFireDate = jsonObject.optJSONObject("fire_date");
            JSONObject jsonObjectRepeatInterval = jsonObject.optJSONObject("repeat_interval");
            JSONObject jsonObjectBadge = jsonObject.optJSONObject("badge");


            String alertTitle = getReminderValue(jsonObjectAlertTitle, mapInputParams, "");

            String body = getReminderValue(jsonObjectBody, mapInputParams, "");

            String fireDate = getReminderValue(jsonObjectFireDate, mapInputParams, "");

            String strBadge = getReminderValue(jsonObjectBadge, mapInputParams, "");

            // The default "0" applies only when repeat_interval is missing, so a missing interval
            // parses as 0.
            String strRepeat = getReminderValue(jsonObjectRepeatInterval, mapInputParams, "0");

            int iRepeat = 0;
            try {
                iRepeat = Integer.parseInt(strRepeat);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (activityWeakReference.get() != null) {
                new LocalNotification(activityWeakReference.get()).add(alertTitle, body, strBadge, categoryIdentifier, fireDate, date_format, strSound, getReminderVariables(jsonObject.optJSONArray("variables"), mapInputParams), iRepeat);
            }

        } catch (Exception e) {
            isError = true;
            e.printStackTrace();
        }

        return !isError;
    }


    /**
     * Deletes notifications that match the built condition array, combined under the "satisfy"
     * mode, using the hbQueryHandler of the current step; returns false only when an exception was
     * thrown.
     */
    private boolean handleDeleteLocalNotification(JSONObject jsonObject, Map<String, Object> mapInputParams) {

        boolean isError = false;

        try {
            String action = jsonObject.optString("satisfy");
            JSONArray jsonArray = getReminderCondition(jsonObject.optJSONArray("condition"), mapInputParams);
            if (activityWeakReference.get() != null) {
                new LocalNotification(activityWeakReference.get()).deleteNotificationUsingOther(jsonArray, action, hbQueryHandler);
            }
        } catch (Exception e) {
            isError = true;
            e.printStackTrace();
        }

        return !isError;
    }

    /**
     * A missing object gives defaultEmptyValue. Type "param" reads value as a key in
     * mapInputParams and falls back to the literal when the key is absent; every other type uses
     * the literal. With {type:"param", value:"due"} and due="x", the result is "x". A non-String
     * mapped value throws ClassCastException to the caller.
     */
    private String getReminderValue(JSONObject jsonObject, Map<String, Object> mapInputParams, String defaultEmptyValue) {
        String categoryTitle = defaultEmptyValue;
        if (jsonObject != null) {

            String type = jsonObject.optString("type");
            String value = jsonObject.optString("value");

            if (type != null) {
                switch (type.toLowerCase(Locale.US)) {
                    case "param":

                        if (mapInputParams.containsKey(value)) {
                            categoryTitle = (String) mapInputParams.get(value);
                        } else {
                            categoryTitle = value;
                        }

                        break;
                    default:
                        categoryTitle = value;
                        break;
                }
            } else {
                categoryTitle = value;
            }
        }

        return categoryTitle;
    }


    /**
     * Like getReminderValue but reads operand_2 as the type and value_2 as the value, resolving
     * from the map for type "variable"; a missing object gives "".
     */
    private String getReminderConditionValue(JSONObject jsonObject, Map<String, Object> mapInputParams) {
        String categoryTitle = "";
        if (jsonObject != null) {

            String type = jsonObject.optString("operand_2");
            String value = jsonObject.optString("value_2");

            if (type != null) {
                switch (type.toLowerCase(Locale.US)) {
                    case "variable":

                        if (mapInputParams.containsKey(value)) {
                            categoryTitle = (String) mapInputParams.get(value);
                        } else {
                            categoryTitle = value;
                        }

                        break;
                    default:
                        categoryTitle = value;
                        break;
                }
            } else {
                categoryTitle = value;
            }
        }

        return categoryTitle;
    }

    /**
     * Builds a JSON object keyed by each entry's "key", with values resolved through
     * getReminderValue; null when the array is missing or empty. A non-object element causes a
     * NullPointerException, which the JSONException catch does not handle.
     */
    private JSONObject getReminderVariables(JSONArray jsonArray, Map<String, Object> mapInputParams) {
        JSONObject jsonObject = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            jsonObject = new JSONObject();
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject object = jsonArray.optJSONObject(index);
                try {
                    jsonObject.put(object.optString("key"), getReminderValue(object, mapInputParams, ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }

    /**
     * Copies operand_1 and operator as text and resolves operand_2 against the map; null when the
     * input is missing or empty.
     */
    private JSONArray getReminderCondition(JSONArray jsonArray, Map<String, Object> mapInputParams) {
        JSONArray jsonArrayCondition = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            jsonArrayCondition = new JSONArray();
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject object = jsonArray.optJSONObject(index);
                try {
                    JSONObject objectReturn = new JSONObject();
                    objectReturn.put("operand_1", object.optString("operand_1"));
                    objectReturn.put("operator", object.optString("operator"));
                    objectReturn.put("operand_2", getReminderConditionValue(object, mapInputParams));
                    jsonArrayCondition.put(objectReturn);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonArrayCondition;
    }

    /**
     * Assigns one variable: for assignee type "static" or "other" the raw value is stored; any
     * other type reads value as a path into the map. With variable {value:"total"} and assignee
     * {type:"static", value:5}, total becomes 5. A missing variable or assignee object throws
     * inside the try, so nothing is assigned.
     */
    public void addVariables(JSONObject jsonObjectVariable, JSONObject jsonObjectAssignee,  Map<String, Object> mapInputParams) {
        try {

            String variable = jsonObjectVariable.optString("value");

            if ("static".equalsIgnoreCase(jsonObjectAssignee.optString("type")) || "other".equalsIgnoreCase(jsonObjectAssignee.optString("type"))) {
                mapInputParams.put(variable,jsonObjectAssignee.opt("value"));
            } else {
                String strChildData = jsonObjectAssignee.optString("value");
                Object objectChild = CommonUtils.getChildMapData(mapInputParams, strChildData);
                mapInputParams.put(variable,objectChild);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Holds one call's inputs and runs getDataFromDB for them, either on the calling thread or on
     * an AsyncTask; only the async path delivers the result through processResult.
     */
    private class ExecuteLocalWs {
        private String datasourceUrl, remoteApibaseUrl;
        private Map<String, Object> mapInputParams;
        private DBManager db;

        /**
         * Set by getDbResponse when getDataFromDB returned null, and read by processResult to
         * decide whether to show the configuration dialog.
         */
        private boolean isMissingConfiguration;
        private ILocalWsListner localWsListner;
        private ConfigTags.CONTROL_EVENTS actionEvents;
        LocalApiParams apiParams;

        public ExecuteLocalWs(String datasourceUrl, Map<String, Object> mapInputParams, DBManager db, ILocalWsListner localWsListner, String remoteApibaseUrl, LocalApiParams apiParams) {
            this.datasourceUrl = datasourceUrl;
            this.remoteApibaseUrl = remoteApibaseUrl;
            this.mapInputParams = mapInputParams;
            this.localWsListner = localWsListner;
            this.actionEvents = LocalWS.this.actionEvents;
            this.db = db;
            this.apiParams = apiParams;
        }

        /**
         * Run local web service call in async way.
         */
        public void executeAsync() {
            // doInBackground runs on a worker thread and onPostExecute on the main thread, so the
            // listener is called on the UI thread.
            new Executor().execute();
        }

        /**
         * Blocks the caller; no listener call or dialog happens on this path.
         */
        public DBResponse executeSync(){
            return getDbResponse();
        }

        /**
         * listData always holds exactly one element, the result map or null, and response is the
         * Gson JSON of that list, such as "[{...}]" or "[null]"; a serialization failure leaves
         * response null.
         */
        private DBResponse getDbResponse() {
            DBResponse dbResponse = new DBResponse();
            ArrayList resultList = new ArrayList();
            Map<String, Object> string = getDataFromDB(datasourceUrl, mapInputParams, db, localWsListner, remoteApibaseUrl);
            isMissingConfiguration = string == null;
            resultList.add(string);
            dbResponse.listData = resultList;

            JsonArray jsonData = null;
            try {
                jsonData = new Gson().toJsonTree(resultList).getAsJsonArray();
                if (jsonData != null) {
                    dbResponse.response = jsonData.toString();
                    // Logged with the data source name as the tag.
                    LOGHB.e(datasourceUrl, "" + jsonData.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dbResponse;
        }

        /**
         * When the configuration is missing and the activity is alive, the configuration dialog is
         * tried; if it is shown, the progress dialog is hidden and the listener is skipped.
         * Otherwise the listener gets the raw and JSON results along with the parameters now
         * registered for this URL.
         */
        private void processResult(DBResponse result) {
            if (activityWeakReference.get() != null && isMissingConfiguration) {
                boolean showDialog= HiddenConditionUtils.showConfigurationErrorDialog(activityWeakReference.get(),
                        "SQLite Database Error",
                        "Please check SQLite from backend configuration.SQLite database table configuration not found for the downloaded application.Sync the SQLite database & API from backend");
                if(showDialog){
                    try {
                        // mapApiParams may hold the parameters of a later call with the same URL;
                        // any failure here is only logged.
                        mapApiParams.get(datasourceUrl).hideDialog();
                    }catch (Exception e){
                        LOGHB.e("LocalWS#onPostExecute",e.getMessage());
                    }

                }else {
                    if (localWsListner != null) {
                        localWsListner.onLocalWsCallback(apiParams.strDataSourceKey, datasourceUrl, result.listData, result.response, apiParams.clsControlWidget, actionEvents, mapApiParams.get(datasourceUrl));
                    }
                }
            } else {
                if (localWsListner != null) {
                    localWsListner.onLocalWsCallback(apiParams.strDataSourceKey, datasourceUrl, result.listData, result.response, apiParams.clsControlWidget, actionEvents, mapApiParams.get(datasourceUrl));
                }
            }
        }

        /**
         * Bridges getDbResponse and processResult across the AsyncTask thread boundary.
         */
        class Executor extends AsyncTask<Void, Void, DBResponse> {
            @Override
            protected DBResponse doInBackground(Void... voids) {
                return getDbResponse();
            }

            @Override
            protected void onPostExecute(DBResponse result) {
                processResult(result);
            }
        }
    }

    /**
     * Implemented by callers of executeLocalWs; processResult calls it on the main thread once the
     * background run is done.
     */
    public interface ILocalWsListner {

        /**
         * Called when the local web service call has finished.
         *
         * @param strDataSourceKey datasourcekey
         * @param datasourceUrl          datasources url which are used to call as local web service call
         * @param response               response
         * @param jsonResponse           search response from local DB
         * @param clsControlWidget       CITControl.
         */
        void onLocalWsCallback(String strDataSourceKey, String datasourceUrl, ArrayList<Object> response, String jsonResponse, CITControl clsControlWidget, ConfigTags.CONTROL_EVENTS eventActionName, LocalApiParams apiParams);
    }

    /**
     * Loop selection modes, matched against the upper-cased iterate_type.
     */
    enum IterationType {
        ARRAY, NUMBER, CUSTOM
    }

    /**
     * Matched against the upper-cased eFlowType column; PUSH_NOTIFICATION_1 and PUSHNOTIFY run the
     * same code, as do FUNCTION and RAC.
     */
    enum FlowType {
        QUERY, NOTIFY_EMAIL, PUSH_NOTIFICATION_1, PUSHNOTIFY, FUNCTION, CONDITION, FINISH, STARTLOOP, ENDLOOP, RAC, BREAK, CONTINUE,VARIABLE
    }

    /**
     * Result of one run: listData wraps the flow's final map, and response is its JSON text.
     */
    public class DBResponse {
        public String response;
        public ArrayList listData;
    }

    /**
     * Bound to the Looper of the thread that constructs this LocalWS. Messages with what 0 and a
     * String show an alert whose button uses the app's configured text or the "ok" resource.
     * Returning false lets the Handler's own handleMessage run as well.
     */
    private Handler alertHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                try {
                    if (activityWeakReference.get() != null && msg.obj instanceof String) {
                        String message = (String) msg.obj;
                        String buttonText = activityWeakReference.get().getApp().getValidationButtonText();
                        buttonText = CITActivity.isEmpty(buttonText) ? CITResourceUtils.getStringValue(activityWeakReference.get().getContextCIT(), "ok") : buttonText;

                        CITAlert.on(activityWeakReference.get()).buttonPositive(buttonText).message(message).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

    });

    /**
     * Fixed US locale for upper-casing configured names, so matching against enum names does not
     * depend on the device locale.
     */
    private Locale mLocale = Locale.US;

}
