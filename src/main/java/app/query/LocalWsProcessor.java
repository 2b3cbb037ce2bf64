/*
 * Runs web-service definitions stored in the local database. A data source name selects a
 * sys_ws_master row, and that row's starting step from sys_ws_flow is run on a background
 * AsyncTask. processFlow runs one step: the step's eFlowType picks an action (query, HTTP POST,
 * condition branch, assignment, loop, local notification, break or continue flag, output shaping),
 * each reading and writing one shared variables map, then it recurses into the chosen child step
 * until none is left. handleLoop and addRecords run loop bodies per element. The final map goes to
 * the page controller's listener in onPostExecute, and HTTP errors reach mHandler as a dialog.
 */
package app.query;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.recyclerview.widget.FlowTypes;

import com.teldavo.navigation.CITActivity;
import com.teldavo.screennavigation.CITCoreActivity;

import app.common.AppHelper;
import app.common.EnumLookup;
import common.ListHelper;
import app.melmenix.MelmeNixData;
import app.dbutil.Database;
import app.dialog.InputDialogHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.internal.bind.JsonTreeWriter;
import logging.Logger;
import mapping.FlowTypeMapper;
import request.BinaryValue;
import app.network.WsResponse;
import notification.NotificationScheduler;
import json.JsonParser;
import app.controls.ResourceHelper;
import screen.LocalWsCallback;
import screen.PageController;
import util.DateFormatUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-run state lives in public instance fields that start and LoadTask both assign before
 * processFlow reads them, so each start call overwrites the values the helper methods use.
 */
public final class LocalWsProcessor {

    public static LocalWsProcessor instance;

    /**
     * sourceName picks the sys_ws_master row in loadWsDefinition; baseUrl is prepended to HTTP
     * step function names that are not full http or https URLs.
     */
    public String sourceName, baseUrl;

    /**
     * Initial variables map handed to processFlow and mutated in place by every step; the output
     * step casts it to LinkedHashMap, so callers must supply that type.
     */
    public Map<String, Object> params;

    /**
     * Used for every sys_ws_* lookup and handed to each new QueryBuilder.
     */
    public Database database;

    public ResultCallback callback;

    // key is data source name.
    public LinkedHashMap<String, FlowInfo> sourceCache;
    /**
     * The activity may be collected while a task runs; every UI or network use checks get() for
     * null, and processFlow returns the variables unchanged once it is gone.
     */
    public WeakReference<CITCoreActivity> activityRef;

    /**
     * Reserved keys in the variables map: the batch key of the current step, and the break and
     * continue flags that addRecords reads after each loop iteration. The output step removes all
     * three before building the result.
     */
    private static final String BATCH_OPERATION_KEY = "batch_opertaionXXXXXX";
    private static final String BREAK_FLAG_KEY = "isBreakPointXXXXXXX";
    private static final String CONTINUE_FLAG_KEY = "isContinuePointXXXXXXX";

    /**
     * Replaced with a new QueryBuilder at every processFlow step; handleLoop, parseIntValue and
     * cancelNotification use whichever one the most recent step created, so they need a step to
     * have run first.
     */
    public QueryBuilder conditionEvaluator;
    /**
     * Reset to an empty map at the start of each LoadTask run; the output step fills it with
     * fields, setting_fields entries and output_alias, and formatOutput attaches it to the result
     * under "settings".
     */
    public LinkedHashMap<String, Object> settings;

    /**
     * Handler For Error Message
     */

    public Handler mHandler = new Handler(new Handler.Callback() {

        // Only message code 0 with a String payload does anything; other codes and payload types
        // are ignored.
        @Override
        public boolean handleMessage(Message uiMsg) {

            // 0: show the error text as a dialog
            switch (uiMsg.what) {
                case 0:
                    try {
                        // When the activity has been collected the error text is dropped without
                        // being shown.
                        if (activityRef.get() != null) {
                            if (uiMsg.obj instanceof String) {

                                // The button label comes from the application's okButtonTitle,
                                // falling back to the "ok" string resource when that is blank.
                                String btnText = activityRef.get().getBaseApplication().okButtonTitle;
                                if (CITActivity.isBlank(btnText)) {
                                    btnText = ResourceHelper.resolveString(activityRef.get(), "ok");
                                }
                                InputDialogHelper dialogHelper = new InputDialogHelper(activityRef.get());
                                dialogHelper.positiveText = btnText;
                                dialogHelper.message = (String) uiMsg.obj;
                                dialogHelper.show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Returning false leaves the message unhandled as far as Handler is concerned, so
            // Handler's own handleMessage also runs.
            return false;
        }
    });

    /**
     * The activity is held only weakly; the source cache starts empty and fills through start.
     */
    public LocalWsProcessor(CITCoreActivity baseActivity) {
        activityRef = new WeakReference<>(baseActivity);
        sourceCache = new LinkedHashMap<>();
    }

    /**
     * A fixed locale keeps the upper-casing of flow type and iteration type names the same
     * whatever the device language is.
     */
    public Locale locale = Locale.US;

    /**
     * ##########################################################################
     * ################### Public loadData Methods ##############################
     */

    /**
     * This exposed method will load data for single flow.
     *
     * @param callback instance of Callback interface.
     */
    public final void start(ResultCallback callback, FlowInfo flowInfo) {
        // Cached by source name so onPostExecute can find this FlowInfo and call onLoaded; a later
        // start with the same name replaces the entry.
        sourceCache.put(flowInfo.sourceName, flowInfo);

        String sourceName = flowInfo.sourceName;
        LinkedHashMap<String, Object> params = flowInfo.params;
        Database database = flowInfo.database;
        String baseUrl = flowInfo.baseUrl;
        this.sourceName = sourceName;
        this.baseUrl = baseUrl;
        this.params = params;
        this.callback = callback;
        this.database = database;
        // FlowLoader also writes callback into the outer field, and its task assigns the other
        // fields again on the background thread before running the flow.
        FlowLoader flowLoader = new FlowLoader(sourceName, params, database, callback, baseUrl, flowInfo);
        flowLoader.new LoadTask().execute();
    }

    /**
     * Runs a loop body for the selected elements and appends each run's resulting map to output.
     * Without a batch key each element gets its own copy of the variables, outer entries first and
     * then the element's entries over them: variables {x:5} and element {id:1} start the body with
     * {x:5, id:1}. With a batch key the body runs once, with the whole element list stored under
     * that key. All errors are caught and printed, leaving output with whatever was appended so
     * far.
     */
    @SuppressWarnings("unchecked")
    public final void addRecords(ArrayList<Object> loopObjects, LinkedHashMap<String, Object> flowLoop, Map<String, Object> variables, ArrayList<Object> output) {
        try {
            // An empty selection runs no body and leaves output empty.
            if (loopObjects.size() == 0) {
                return;
            }
            String batchLoopLabel = getBatchLoopingKey(flowLoop);

            if (TextUtils.isEmpty(batchLoopLabel)) {
                for (Object iteration : loopObjects) {

                    Map<String, Object> iterationVariables = new LinkedHashMap<>();
                    iterationVariables.putAll((Map<String, Object>) DateFormatUtils.toMap(variables));
                    iterationVariables.putAll((Map<String, Object>) DateFormatUtils.toMap(iteration));

                    // The body always starts at the loop step's true child; it is looked up again
                    // for every element but never changes.
                    String flowId = getChildFlowId(flowLoop, true);

                    Map<String, Object> outputObject = processFlow(flowId, iterationVariables);

                    // The flags must hold Booleans for these casts. A break drops the current
                    // result and skips every later element; a continue drops only the current
                    // result.
                    if (outputObject.containsKey(BREAK_FLAG_KEY) && (boolean) outputObject.get(BREAK_FLAG_KEY)) {
                        Logger.log("LocalWS", "Break!! From this record : ");
                        break;
                    } else if (outputObject.containsKey(CONTINUE_FLAG_KEY) && (boolean) outputObject.get(CONTINUE_FLAG_KEY)) {
                        Logger.log("LocalWS", "Contiue!! This record not added : ");
                        continue;
                    }
                    output.add(outputObject);
                }
            } else {
                // Batch mode: one body run sees the full element list, and its result is the only
                // entry added to output.
                Map<String, Object> iterationVariables = new LinkedHashMap<>();
                iterationVariables.putAll((Map<String, Object>) DateFormatUtils.toMap(variables));
                iterationVariables.put(batchLoopLabel, loopObjects);

                String flowId = getChildFlowId(flowLoop, true);

                output.add(processFlow(flowId, iterationVariables));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores a value under the name in variable.value. Assignee types "static" and "other" (any
     * case) store the literal assignee value; any other type looks the value up in variables
     * through AppHelper.getChildValue. For example assignee {type:"static", value:3} with variable
     * {value:"total"} puts total=3. A null variable or assignee throws inside the try, so nothing
     * is assigned.
     */
    public final void assignVariable(JSONObject variable, JSONObject assignee, Map<String,
            Object> variables) {
        try {
            String variableLabel = variable.optString("value");

            Object obj;
            if ("static".equalsIgnoreCase(assignee.optString("type")) || "other".equalsIgnoreCase(assignee.optString("type"))) {
                obj = assignee.opt("value");
            } else {
                obj = AppHelper.getChildValue(variables, assignee.optString("value"));
            }

            variables.put(variableLabel, obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ##########################################################################
     * ################### Private loadData Methods #############################
     */

    public final String getBatchLoopingKey(LinkedHashMap<String, Object> flow) {
        try {
            String jSettingsJson = "";
            if (flow.containsKey("tSettingsJSON")) {
                jSettingsJson = String.valueOf(flow.get("tSettingsJSON"));
            }

            JSONObject jsettings = null;
            try {

                if (!TextUtils.isEmpty(jSettingsJson))
                    jsettings = new JSONObject(jSettingsJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if ("yes".equalsIgnoreCase(jsettings != null ? jsettings.optString("batch_insert") : null)) {
                String label = jsettings.optString("batch_looping_key");
                if (!TextUtils.isEmpty(label)) {
                    return label;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Resolves an integer from a {type, value} object, returning 0 whenever parsing fails.
     * "static" uses optInt, which also yields 0 for missing or non-numeric values. "other"
     * resolves the value as a template through conditionEvaluator, so a step must already have
     * created it. Any other type reads a variable: count=7 becomes "7" and then 7, while a missing
     * variable becomes the text "null" and then 0.
     */
    public final int parseIntValue(JSONObject jsonOutput, Map<String, Object> variables) {
        int returnVal = 0;

        if (jsonOutput.optString("type").equalsIgnoreCase("static")) {
            returnVal = jsonOutput.optInt("value");
        } else if (jsonOutput.optString("type").equalsIgnoreCase("other")) {
            try {
                String evaluatedStr = conditionEvaluator.resolveRequestParams(jsonOutput.optString("value"), variables);
                returnVal = Integer.parseInt(evaluatedStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            try {
                String tmp = String.valueOf(AppHelper.getChildValue(variables, jsonOutput.optString("value")));
                returnVal = Integer.parseInt(tmp);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return returnVal;
    }

    /**
     * Function for loading WebService definition from local database. Taking 3
     * tables ( sys_ws_master, sys_ws_flow,sys_ws_params) for fetching all
     * details of mobile based webServices.
     */
    @SuppressWarnings("unchecked")
    public final LinkedHashMap<String, Object> loadWsDefinition() {
        // Holds up to three entries, ws_master, ws_flow and ws_messages, each being only the first
        // row of its query; an entry is absent when its query returns nothing.
        LinkedHashMap<String, Object> flow = new LinkedHashMap<>();

        String iWSMasterId = "";
        try {

            LinkedHashMap<String, Object> linkedHashMap = null;
            // Single quotes in the name are doubled so the name stays inside the SQL string
            // literal.
            String query = "SELECT * FROM sys_ws_master WHERE vWSFunction  = '" + String.valueOf(sourceName).replace("'", "''") + "'";
            ArrayList<Object> wsMaster = database.executeQuery(query).data;
            if (wsMaster != null && !wsMaster.isEmpty()) {
                flow.put("ws_master", wsMaster.get(0));
                linkedHashMap = (LinkedHashMap<String, Object>) wsMaster.get(0);
            }

            // Without a master row, iWSMasterId stays "", and the two queries below compare
            // against an empty string.
            if (linkedHashMap != null && linkedHashMap.containsKey("iWSMasterId")) {
                iWSMasterId = String.valueOf(linkedHashMap.get("iWSMasterId"));
            }

            query = "SELECT * FROM sys_ws_flow flow WHERE flow.iWSMasterId ='" + iWSMasterId + "'";
            ArrayList<Object> wsFlows = database.executeQuery(query).data;
            if (wsFlows != null && !wsFlows.isEmpty()) {
                flow.put("ws_flow", wsFlows.get(0));
            }

            query = "SELECT * FROM sys_ws_params flow WHERE flow.iWSMasterId = '" + iWSMasterId + "'";
            ArrayList<Object> wsMessages = database.executeQuery(query).data;
            if (wsMessages != null && !wsMessages.isEmpty()) {
                flow.put("ws_messages", wsMessages.get(0));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return flow;
    }

    /**
     * Renames map keys using fields as an old-to-new table, recursing into nested maps and lists.
     * For example {a:{b:1}} with fields {a:x, b:y} becomes {x:{y:1}}: a is re-put as x and
     * removed, then x's value is recursed so b becomes y. Renamed keys move to the end of the
     * map's order. Maps are returned as shallow clones, but ArrayLists are rewritten in place, so
     * a list reached through the original map also sees the renamed elements. Any exception
     * returns the input object unchanged.
     */
    @SuppressWarnings("unchecked")
    public final Object replaceKeys(Object object, LinkedHashMap<String, Object> fields, ArrayList<Object> fieldsArray) throws InvocationTargetException {
        try {
            if (object instanceof Map) {

                Object value;
                String key;
                LinkedHashMap<String, Object> parentHashMap = new LinkedHashMap<>(), clonedLinkedHashMap = (LinkedHashMap<String, Object>) ((LinkedHashMap<String, Object>) object).clone();

                // Iterates over a second clone so that putting and removing keys on
                // clonedLinkedHashMap does not disturb the loop.
                for (String objKey : ((LinkedHashMap<String, Object>) clonedLinkedHashMap.clone()).keySet()) {

                    value = clonedLinkedHashMap.get(objKey);
                    key = objKey;
                    if (fields.containsKey(key)) {
                        clonedLinkedHashMap.put(String.valueOf(fields.get(key)), value);
                        // A rename that differs only in letter case keeps both the old key and the
                        // new one in the map.
                        if (!key.equalsIgnoreCase(String.valueOf(fields.get(key)))) {
                            clonedLinkedHashMap.remove(key);
                        }
                        key = String.valueOf(fields.get(key));
                    }

                    // Strings and Booleans are kept as leaves; numbers and other types pass
                    // through the recursive call unchanged, since only Map and ArrayList are
                    // rewritten.
                    if (!(value instanceof String) && !(value instanceof Boolean)) {
                        clonedLinkedHashMap.put(key, replaceKeys(value, fields, fieldsArray));
                    }
                }

                return clonedLinkedHashMap;
            } else if (object instanceof ArrayList) {
                ArrayList<Object> jsonArray = (ArrayList<Object>) object;
                if (!jsonArray.isEmpty()) {
                    int jsonLength = jsonArray.size();
                    for (int i = 0; i < jsonLength; i++) {
                        jsonArray.set(i, replaceKeys(jsonArray.get(i), fields, fieldsArray));
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return object;
    }

    /**
     * Builds the request parameters of a web service call from the flow
     * variables, with the current language as lang_id.
     */
    public final Map<String, Object> buildMapParams(Map<String, Object> variables, JSONArray map_params) {

        // When the activity is alive, lang_id is always the first entry: the trimmed, upper-cased
        // language code, or "EN" when it is empty.
        Map<String, Object> mapParam = new LinkedHashMap<>();
        if (activityRef.get() != null) {
            mapParam.put("lang_id", TextUtils.isEmpty(activityRef.get().languageCode) ? "EN" : activityRef.get().languageCode.trim().toUpperCase(Locale.US));
        }
        try {
            if (null != map_params && map_params.length() > 0) {

                JSONObject jsonObject;
                for (int i = 0; i < map_params.length(); i++) {
                    jsonObject = map_params.getJSONObject(i);

                    // A parameter is sent only when its "value" names an existing variable; its
                    // "code" becomes the request field name.
                    if (jsonObject.has("value") && variables.containsKey(jsonObject.getString("value"))) {
                        Object value = variables.get(jsonObject.getString("value"));
                        if (value instanceof String) {
                            String valueStr = String.valueOf(value);
                            // Strings containing cit_local_img are sent as File objects rather
                            // than text, so the request carries the file.
                            if (valueStr.contains("cit_local_img")) {
                                mapParam.put(jsonObject.getString("code"), new File(valueStr));
                            } else {
                                mapParam.put(jsonObject.getString("code"), valueStr);
                            }
                        } else if (value instanceof File) {
                            mapParam.put(jsonObject.getString("code"), (File) value);
                        } else if (value instanceof BinaryValue) {
                            mapParam.put(jsonObject.getString("code"), (BinaryValue) value);
                        } else {
                            // Other values are sent as Gson JSON text, so a list [1,2] goes out as
                            // "[1,2]"; if serialization throws, the raw object is sent instead.
                            try {
                                mapParam.put(jsonObject.getString("code"), new Gson().toJson(value));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                mapParam.put(jsonObject.getString("code"), value);
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            // A JSONException on one entry, such as a missing "code", ends the loop but keeps the
            // entries already added.
            e.printStackTrace();
        }

        return mapParam;
    }

    /**
     * Returning child flow Id for performing next operation by using two table
     * columns. iChildTrueFlowId for true value and iChildFalseFlowId for false
     * value
     *
     * @param result boolean true or false for True id or False id.
     * @return either true flow id or false flow id.
     */
    public final String getChildFlowId(LinkedHashMap<String, Object> clonedFlow, boolean result) {
        // A missing column gives "", which ends the flow chain. A column that is present but null
        // gives "null"; loadFlow then finds no row and the recursion stops at that point.
        String id = "";

        if (result) {
            if (clonedFlow.containsKey("iChildTrueFlowId")) {
                id = String.valueOf(clonedFlow.get("iChildTrueFlowId"));
            }
        } else {
            if (clonedFlow.containsKey("iChildFalseFlowId")) {
                id = String.valueOf(clonedFlow.get("iChildFalseFlowId"));
            }
        }

        return id;
    }

    /**
     * Copies each condition with operand_1 and operator, and stores value_2 as operand_2. When
     * operand_2 is "variable" (any case) and value_2 names a variable, that variable's value is
     * used instead. For example {operand_1:"id", operator:"=", operand_2:"variable",
     * value_2:"nid"} with nid="42" becomes {operand_1:"id", operator:"=", operand_2:"42"}. A null
     * or empty input returns null.
     */
    public final JSONArray buildConditions(JSONArray conditions, Map<String, Object> variables) {
        JSONArray objJSONArray;
        if (conditions != null && conditions.length() > 0) {

            objJSONArray = new JSONArray();
            JSONObject jOutConObj;
            for (int conditionCount = 0; conditionCount < conditions.length(); conditionCount++) {
                JSONObject jCond = conditions.optJSONObject(conditionCount);

                try {

                    jOutConObj = new JSONObject();
                    jOutConObj.put("operand_1", jCond.optString("operand_1"));
                    jOutConObj.put("operator", jCond.optString("operator"));
                    String operand_2 = jCond.optString("operand_2");
                    String value_2 = jCond.optString("value_2");

                    if (operand_2 != null) {
                        switch (operand_2.toLowerCase(Locale.US)) {
                            case "variable":
                                if (variables.containsKey(value_2)) {
                                    // The variable must hold a String; any other type throws
                                    // ClassCastException, which this method does not catch and
                                    // which reaches the caller.
                                    value_2 = (String) variables.get(value_2);
                                }
                                break;
                        }
                    }

                    jOutConObj.put("operand_2", value_2);
                    objJSONArray.put(jOutConObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            objJSONArray = null;
        }
        return objJSONArray;

    }

    /**
     * Returns defaultValue only when obj is null; otherwise returns obj's value text, which is ""
     * when value is absent. With type "param" (any case) and a matching variable, the variable's
     * value is used, and it must be a String. For example {type:"param", value:"msg"} with
     * msg="Hi" gives "Hi", while {type:"static", value:"Hi"} gives "Hi" as written.
     */
    public final String resolveValue(JSONObject obj, Map<String, Object> variables, String defaultValue) {

        String retValue = defaultValue;
        if (obj != null) {
            String type = obj.optString("type");
            String value = obj.optString("value");

            if (type != null) {
                switch (type.toLowerCase(Locale.US)) {
                    case "param":
                        if (variables.containsKey(value)) {
                            value = (String) variables.get(value);
                        }
                        break;
                }
            }
            retValue = value;
        }
        return retValue;
    }

    @SuppressWarnings("unchecked")
    public final LinkedHashMap<String, Object> loadFlow(String flowId) {
        try {
            // flowId goes into the SQL unquoted, so it must be numeric text; the result is the
            // first matching row, or null when nothing matches or the query throws.
            String query = "SELECT * FROM sys_ws_flow flow WHERE flow.iWSFlowId = " + flowId;
            ArrayList<Object> flowsQueryResult = database.executeQuery(query).data;
            if (flowsQueryResult != null && !flowsQueryResult.isEmpty()) {
                return (LinkedHashMap<String, Object>) flowsQueryResult.get(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Schedules a local notification from a push object whose alert_title, message, fire_date,
     * badge and repeat_interval are each resolved through resolveValue. The "variables" array
     * becomes a JSON payload mapping each entry's key to its resolved value, or null when the
     * array is empty. A non-numeric repeat interval becomes 0. The result is true whenever no
     * exception is thrown, including when the activity is gone and nothing was scheduled.
     */
    public final boolean scheduleNotification(JSONObject obj, Map<String, Object> variables) {
        boolean retValue = false;
        try {
            String title = obj.optString("title");
            String text = obj.optString("cancel_title");
            String id = obj.optString("code");
            String dateFormat = obj.optString("date_format");
            String sound = obj.optString("sound");

            JSONObject toTitle = obj.optJSONObject("alert_title");
            JSONObject toMessage = obj.optJSONObject("message");
            JSONObject toFireDate = obj.optJSONObject("fire_date");
            JSONObject toRepeatInterval = obj.optJSONObject("repeat_interval");
            JSONObject toBadgeVal = obj.optJSONObject("badge");

            title = resolveValue(toTitle, variables, "");
            String message = resolveValue(toMessage, variables, "");
            String fire_date = resolveValue(toFireDate, variables, "");
            String badge = resolveValue(toBadgeVal, variables, "");

            int repeatInterval = 0;
            String repeatIntervalStr = resolveValue(toRepeatInterval, variables, "0");
            try {
                repeatInterval = Integer.parseInt(repeatIntervalStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (activityRef.get() != null) {
                NotificationScheduler notificationScheduler = new NotificationScheduler(activityRef.get());

                JSONObject jsonObject = null;
                JSONArray array = obj.optJSONArray("variables");

                if (array != null && array.length() > 0) {
                    jsonObject = new JSONObject();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jobj = array.optJSONObject(i);
                        try {
                            jsonObject.put(jobj.optString("key"), resolveValue(jobj, variables, ""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                notificationScheduler.schedule(title,
                        message,
                        badge,
                        id,
                        fire_date,
                        dateFormat,
                        sound,
                        jsonObject,
                        repeatInterval);
            }
            retValue = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * Passes the resolved conditions, the "satisfy" mode and the current QueryBuilder to
     * NotificationScheduler.cancel. Like scheduleNotification, it returns true unless an exception
     * is thrown, even when the activity is gone.
     */
    public final boolean cancelNotification(JSONObject jObj, Map<String, Object> variables) {
        boolean retValue = false;
        try {
            String satisfy = jObj.optString("satisfy");
            JSONArray array = buildConditions(jObj.optJSONArray("condition"), variables);
            if (activityRef.get() != null) {
                new NotificationScheduler(activityRef.get()).cancel(array, satisfy, conditionEvaluator);
            }
            retValue = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * Runs one step and then recursively its successor, mutating and returning the same variables
     * map, so recursion depth equals the length of the step chain. The variables come back
     * unchanged when the activity is gone or the step row is missing. Any exception is caught and
     * ends the chain with the variables as they stand at that moment.
     */
    @SuppressWarnings("unchecked")
    public final Map<String, Object> processFlow(String flowId, Map<String, Object> variables) {
        try {
            LinkedHashMap<String, Object> clonedFlow = loadFlow(flowId);
            if (activityRef.get() == null) {
                return variables;
            }

            if (clonedFlow == null || clonedFlow.isEmpty()) {
                return variables;
            }

            // The upper-cased eFlowType is turned into a code by FlowTypes.valueOf, and
            // FlowTypeMapper.ordinal of that code selects the case below.
            String flowTypeName = String.valueOf(clonedFlow.get("eFlowType")).toUpperCase(locale);
            int flowType = FlowTypes.valueOf(flowTypeName);

            String jSettingsJson = "", nextFlowId = "";
            if (clonedFlow.containsKey("tSettingsJSON")) {
                jSettingsJson = String.valueOf(clonedFlow.get("tSettingsJSON"));
            }

            // Settings that fail to parse leave jSettings null; most steps then do nothing and
            // leave nextFlowId empty, which ends the chain.
            JSONObject jSettings = null;
            try {

                if (!TextUtils.isEmpty(jSettingsJson))
                    jSettings = new JSONObject(jSettingsJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Overwritten at every step, so the key holds the batch setting of the most recent
            // step only.
            variables.put(BATCH_OPERATION_KEY, getBatchLoopingKey(clonedFlow));

            // Flags default to false only when absent, so a flag set by an earlier step in the
            // same map stays in force for later steps.
            if (!variables.containsKey(BREAK_FLAG_KEY))
                variables.put(BREAK_FLAG_KEY, false);
            if (!variables.containsKey(CONTINUE_FLAG_KEY))
                variables.put(CONTINUE_FLAG_KEY, false);
            conditionEvaluator = new QueryBuilder(activityRef.get(), database);

            // The index of the flow type selects the step to run; an empty
            // nextFlowId ends the flow.
            switch (FlowTypeMapper.ordinal(flowType)) {
                // Query step: its rows are stored as a list under the step's vFlowLabel, and each
                // row's columns are also merged into the top level, later rows overwriting earlier
                // ones. Rows {id:1} and {id:2} leave id=2. The chain continues to the true child
                // even when the query failed or returned nothing.
                case 0:

                    ArrayList<Object> objects = null;
                    try {
                        objects = conditionEvaluator.executeQuery(variables, jSettings, settings);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (objects != null && objects.size() > 0) {
                        variables.put(String.valueOf(clonedFlow.get("vFlowLabel")), objects);
                        for (Object object : objects) {
                            if (object instanceof LinkedHashMap) {
                                variables.putAll((LinkedHashMap<String, Object>) object);
                            }
                        }
                    }
                    nextFlowId = getChildFlowId(clonedFlow, true);
                    break;

                // HTTP step: posts mapped variables to function_name. The request runs on the
                // calling thread, which is the LoadTask background thread when started through
                // start.
                case 4:
                case 9:
                    if (jSettings == null) {
                        break;
                    }

                    JSONObject function = jSettings.optJSONObject("function");
                    String name = "";
                    if (function != null && function.has("function_name")) {
                        name = function.getString("function_name");
                    }

                    // A name that is not already an http or https URL gets baseUrl prepended by
                    // plain concatenation, so baseUrl has to supply any separator.
                    if (!TextUtils.isEmpty(name)) {
                        if (!URLUtil.isHttpsUrl(name) && !URLUtil.isHttpUrl(name)) {
                            name = baseUrl + name;
                        }
                    }

                    Map<String, Object> mapParam = buildMapParams(variables, (function != null ? function.optJSONArray("map_params") : null));

                    if (activityRef.get() != null) {
                        WsResponse response = activityRef.get().executePostRequest(name, (LinkedHashMap<String, Object>) mapParam);

                        if (activityRef.get() != null && response != null) {
                            // Only a 200 response continues the chain. A JSON object body becomes
                            // a one-element list, an array is used as is, and anything else gives
                            // an empty list. AppHelper adds page entries to the variables and
                            // stores the list under vFlowLabel.
                            if (response.responseCode == 200) {
                                String stringResponse = response.response;
                                ArrayList<Object> object = new ArrayList<>();

                                try {
                                    JsonParser jsonParser = new JsonParser(stringResponse);

                                    Object res = null;
                                    try {
                                        res = jsonParser.parse();
                                    } catch (JSONException ignored) {
                                    }
                                    if (res instanceof LinkedHashMap) {
                                        object.add(res);
                                    } else if (res instanceof ArrayList) {
                                        object = (ArrayList<Object>) res;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                AppHelper appHelper = new AppHelper();

                                variables.putAll(appHelper.addCurrentPageDict(object));
                                ArrayList<Object> dataList = appHelper.addSettingsToData(object);

                                variables.put(String.valueOf(clonedFlow.get("vFlowLabel")), dataList);

                                nextFlowId = getChildFlowId(clonedFlow, true);
                            } else {
                                if (activityRef.get() != null) {
                                    String errorMessage = response.errorMessage;
                                    // A response code of -1000 replaces the server error with the
                                    // application's network error message, or with the no-internet
                                    // message when that is blank.
                                    if (-1000 == response.responseCode) {
                                        errorMessage = activityRef.get().getBaseApplication().networkErrorMessage;

                                        if (CITActivity.isBlank(errorMessage)) {
                                            errorMessage = activityRef.get().getNoInternetMessage();
                                        }

                                    }
                                    // Show Error Message
                                    Message loadMsg = new Message();
                                    // Error responses post message code 0 to mHandler to show a
                                    // dialog; nextFlowId stays empty, so the flow stops here.
                                    loadMsg.what = 0;
                                    loadMsg.obj = errorMessage;
                                    mHandler.sendMessage(loadMsg);
                                }
                            }

                        } else if (activityRef.get() != null) {
                            // A null response reports a connection failure; the URL is included
                            // only when debug logging is on.
                            String error = Logger.debugEnabled ? "Can not connect to the server while connecting to " + name : "Can not connect to the server";
                            // Show Error Message
                            Message loadMsg = new Message();
                            loadMsg.what = 0;
                            loadMsg.obj = error;
                            mHandler.sendMessage(loadMsg);
                        }
                    }

                    break;

                // Condition step: requires both "conditions" and "type". An exception while
                // evaluating counts as false, so control goes to the false child; true goes to the
                // true child.
                case 5:
                    if (jSettings == null || !jSettings.has("conditions") || !jSettings.has("type")) {
                        break;
                    }

                    String satisfy = jSettings.optJSONObject("type").optString("satisfy");

                    boolean result = false;
                    try {
                        result = conditionEvaluator.checkConditions(jSettings.getJSONArray("conditions"), variables, satisfy);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    nextFlowId = getChildFlowId(clonedFlow, result);

                    break;

                // Assignment step: entries are applied in order, so a later assignee can read a
                // variable set by an earlier entry. The chain always continues to the true child.
                case 12:
                    if (jSettings != null) {
                        try {
                            JSONArray array = jSettings.optJSONArray("variables");
                            if (array != null) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jobj = array.optJSONObject(i);
                                    if (jobj != null) {
                                        assignVariable(jobj.optJSONObject("variable"),
                                                jobj.optJSONObject("assignee"), variables);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    nextFlowId = getChildFlowId(clonedFlow, true);

                    break;

                // Loop step: needs loop.loop_name. After handleLoop has run the body, execution
                // resumes at the true child of the step named by end_id, skipping past the body
                // steps. A missing end_id throws and ends the chain, and an unknown end step also
                // ends it.
                case 7:
                    JSONObject loop = jSettings != null ? jSettings.optJSONObject("loop") : null;
                    if (loop == null || !loop.has("loop_name")) {
                        break;
                    }
                    handleLoop(clonedFlow, variables, loop);

                    /**
                     * Traversing to end Flow->
                     */
                    LinkedHashMap<String, Object> loopEndFlow = loadFlow(loop.getString("end_id"));
                    if (loopEndFlow == null || loopEndFlow.isEmpty()) {
                        break;
                    }
                    nextFlowId = getChildFlowId(loopEndFlow, true);

                    break;

                // Ends the flow at once without following any child.
                case 8:
                    return variables;

                // Local notification step: push.type ADD and EDIT schedule, DELETE cancels. Any
                // other type leaves eventStatus false and msgStr empty, giving "Local Notification
                // Not .". success, message and count (always 1) are written into the variables,
                // and the chain always continues to the true child.
                case 2:
                case 3:
                    if (jSettings != null && jSettings.has("push")) {
                        JSONObject objPush = jSettings.optJSONObject("push");
                        boolean eventStatus = false;
                        String msgStr = "";
                        String pushType = objPush.optString("type").toUpperCase(Locale.US);
                        Logger.debug("LOCAL_NOTIFICATION", "Type:" + pushType);

                        switch (pushType) {
                            case "ADD":
                                eventStatus = this.scheduleNotification(objPush, variables);
                                msgStr = "Added";
                                break;
                            case "EDIT":
                                eventStatus = this.scheduleNotification(objPush, variables);
                                msgStr = "Edited";
                                break;
                            case "DELETE":
                                eventStatus = this.cancelNotification(objPush, variables);
                                msgStr = "Deleted";
                                break;
                        }

                        if (eventStatus) {
                            String message = String.format("Local Notification %s successfully.", msgStr);
                            Map<String, Object> finalResult = new LinkedHashMap<>();
                            finalResult.put("success", 1);
                            finalResult.put("message", message);
                            finalResult.put("count", 1);
                            variables.putAll(finalResult);
                        } else {
                            String message = String.format("Local Notification Not %s.", msgStr);
                            Map<String, Object> finalResult = new LinkedHashMap<>();
                            finalResult.put("success", 0);
                            finalResult.put("message", message);
                            finalResult.put("count", 1);
                            variables.putAll(finalResult);
                        }

                    }
                    nextFlowId = getChildFlowId(clonedFlow, true);
                    break;

                // Break step: the flag is set to the condition result. A true result goes to the
                // false child and a false result to the true child, and addRecords then drops this
                // iteration and stops the loop. Unlike the condition step, an evaluation exception
                // here reaches the outer catch and ends the chain.
                case 10:
                    if (jSettings == null || !jSettings.has("conditions") || !jSettings.has("type")) {
                        break;
                    }

                    String satisfyStr = jSettings.optJSONObject("type").optString("satisfy");

                    boolean breakResult = conditionEvaluator.checkConditions(jSettings.getJSONArray("conditions"), variables, satisfyStr);
                    variables.put(BREAK_FLAG_KEY, breakResult);

                    nextFlowId = getChildFlowId(clonedFlow, !breakResult);
                    break;

                // Continue step: works like the break step, but a true flag makes addRecords drop
                // only the current iteration's result.
                case 11:
                    if (jSettings == null || !jSettings.has("conditions") || !jSettings.has("type")) {
                        break;
                    }

                    String satisfyStr1 = jSettings.optJSONObject("type").optString("satisfy");

                    boolean conResult = conditionEvaluator.checkConditions(jSettings.getJSONArray("conditions"), variables, satisfyStr1);
                    variables.put(CONTINUE_FLAG_KEY, conResult);

                    nextFlowId = getChildFlowId(clonedFlow, !conResult);
                    break;

                // Output step and end of the chain, since nextFlowId stays empty. It removes the
                // reserved keys and every top-level String or Integer value, so {name:"a", n:3,
                // rows:[...]} keeps only rows. Lists, maps and other types such as Long or Boolean
                // stay.
                case 6:
                    try {
                        variables.remove(BATCH_OPERATION_KEY);

                        variables.remove(BREAK_FLAG_KEY);
                        variables.remove(CONTINUE_FLAG_KEY);

                        Iterator<String> it = ((LinkedHashMap<String, Object>) variables).keySet().iterator();

                        String key;
                        // Keys are collected first and removed afterwards, so the key set is not
                        // changed while it is being iterated.
                        ArrayList<String> propertiesToDelete = new ArrayList<>();
                        while (it.hasNext()) {
                            key = it.next();
                            if (variables.get(key) instanceof String || variables.get(key) instanceof Integer) {
                                propertiesToDelete.add(key);
                            }
                        }
                        for (String assign : propertiesToDelete) {
                            variables.remove(assign);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (jSettings != null) {

                            if ((jSettings.has("output_fields") && !jSettings.isNull("output_fields"))) {

                                JSONArray jsonArray = jSettings.getJSONArray("output_fields");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    // settings must already exist; LoadTask creates it before
                                    // running the flow.
                                    settings.put("fields", FieldHelper.toList(jSettings.getJSONArray("output_fields")));
                                }
                            }

                            if (jSettings.has("setting_fields")) {
                                JSONObject jsonObject = jSettings.getJSONObject("setting_fields");
                                Iterator<?> iterator = jsonObject.keys();
                                String key;
                                while (iterator.hasNext()) {
                                    key = (String) iterator.next();
                                    settings.put(key, jsonObject.getString(key));
                                }
                            }

                            if ((jSettings.has("output_alias") && !jSettings.isNull("output_alias"))) {

                                if (jSettings.get("output_alias") instanceof JSONObject) {
                                    JSONObject jsonAlias = jSettings.getJSONObject("output_alias");
                                    if (jsonAlias != null && jsonAlias.length() > 0) {
                                        settings.put("output_alias", FieldHelper.toMap(jsonAlias));
                                    }
                                }
                            }
                            // variables is replaced by the shaped result, which is what this call
                            // returns, since nothing follows this step.
                            variables = formatOutput(jSettings, variables, settings);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

            // An empty nextFlowId ends the chain; otherwise the same map is passed on to the next
            // step.
            if (!TextUtils.isEmpty(nextFlowId)) {
                variables = processFlow(nextFlowId, variables);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return variables;
    }

    /**
     * Picks the loop list, selects elements by iterate_type, runs the body through addRecords, and
     * replaces the loop variable with the list of per-iteration results. Any exception logs the
     * loop settings and leaves the variables as they were at that point.
     */
    @SuppressWarnings("unchecked")
    public final void handleLoop(LinkedHashMap<String, Object> flowLoop, Map<String, Object> variables, JSONObject loop) {
        try {
            String loopName = loop.optString("loop_name");

            // Only the last dotted segment is used, so "data.items" reads and later writes
            // "items"; a name starting with a dot is kept whole.
            if (loopName != null && loopName.indexOf(".") > 0) {
                loopName = loopName.substring(loopName.lastIndexOf(".") + 1);
            }

            Object objLoop = variables.get(loopName);
            // A missing loop variable gives a one-element list holding the variables map itself,
            // so the body runs once over the current variables.
            if (objLoop == null) {
                objLoop = new ArrayList<>();
                ((ArrayList<Object>) objLoop).add(variables);
            }
            // A String or JSONArray is converted to a list; a String that is not a JSON array
            // stays a String, and the next check returns without running the loop.
            if (objLoop instanceof String || objLoop instanceof JSONArray) {
                try {
                    objLoop = AppHelper.toList(objLoop instanceof JSONArray ? (JSONArray) objLoop : new JSONArray((String) objLoop));
                } catch (JSONException e) {
                    Logger.log("#handleIteration#", "Object type not even JSONArrays");
                }
            }

            if (!(objLoop instanceof List<?>)) {
                return;
            }

            String iterateType = loop.optString("iterate_type");
            if (TextUtils.isEmpty(iterateType)) {
                iterateType = "ARRAY";
            }

            int iterationType = com.airbnb.lottie.manager.a_2.iterationTypeOf(String.valueOf(iterateType).toUpperCase(locale));
            Logger.debug("LocaleWS", "Iteration Type ==" + iterateType);

            List<Object> arrayList = (List<Object>) objLoop;
            ArrayList<Object> loopObject = new ArrayList<>();
            ArrayList<Object> retArray = new ArrayList<>();

            // An empty list returns before the loop variable is touched.
            if (arrayList.isEmpty()) {
                return;
            }

            int startPoint = 0;

            // A first element whose listdataCount marker is 0 makes the numbered iteration start
            // at index 1; the other iteration types ignore startPoint.
            if (arrayList.get(0) instanceof LinkedHashMap<?, ?>) {
                LinkedHashMap<String, Object> firstElement = (LinkedHashMap<String, Object>) arrayList
                        .get(0);
                if (firstElement != null && firstElement.containsKey("@@##listdataCount@@##") && Integer.parseInt(String.valueOf(firstElement.get("@@##listdataCount@@##"))) == 0) {
                    startPoint = 1;
                }
            }

            // The upper-cased iterate_type, "ARRAY" when empty, is turned into a code, and
            // FlowTypeMapper.ordinal of that code selects the case.
            switch (FlowTypeMapper.ordinal(iterationType)) {
                case 0:
                    loopObject.addAll(arrayList);
                    break;

                // Numbered iteration: takes indexes startPoint up to end_point minus 1, reusing
                // element 0 beyond the list. A list of 2 with end_point 4 gives [e0, e1, e0, e0].
                case 1:
                    try {
                        JSONObject jNumber = new JSONObject(loop.optString("number"));
                        JSONObject jEndPoint = new JSONObject(jNumber.optString("end_point"));
                        int endLoopingValue = parseIntValue(jEndPoint, variables);
                        for (int i = startPoint; i < endLoopingValue; i++) {
                            if (arrayList.size() > i) {
                                loopObject.add(arrayList.get(i));
                            } else {
                                loopObject.add(arrayList.get(0));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Custom iteration: startVal moves by counter (default 1) while compareValues
                // holds, but the element index moves by 1 from the start value. If the comparison
                // holds while startVal is below endVal, start 0, end 4 and counter 2 run with
                // startVal 0 and 2, taking elements 0 and 1. Negative bounds are clamped to 0, and
                // counter must move startVal toward failing the comparison, or the loop does not
                // end.
                case 2:
                    try {
                        JSONObject jCustom = new JSONObject(loop.optString("custom"));
                        int counter = jCustom.optInt("counter", 1);

                        int startVal = 0, endVal = 0;
                        JSONObject jsonObject = new JSONObject(jCustom.optString("start_point"));
                        JSONObject jsonObjectEnd = new JSONObject(jCustom.optString("end_point"));
                        startVal = parseIntValue(jsonObject, variables);
                        endVal = parseIntValue(jsonObjectEnd, variables);

                        if (endVal < 0) {
                            endVal = 0;
                        }

                        if (startVal < 0) {
                            startVal = 0;
                        }

                        String operator = jCustom.optString("operator");

                        // An unknown operator or a failed comparison ends the loop.
                        try {
                            int operatorCode = EnumLookup.getOperatorCode(operator.toUpperCase(locale));
                            int counterForLooping = startVal;

                            while (conditionEvaluator.compareValues(operatorCode, String.valueOf(startVal), String.valueOf(endVal))) {

                                if (arrayList.size() > counterForLooping) {
                                    loopObject.add(arrayList.get(counterForLooping));
                                } else {
                                    loopObject.add(arrayList.get(0));
                                }

                                counterForLooping++;
                                startVal += counter;
                            }
                        } catch (Exception e) {
                            Logger.log("LocalWS", "Invalid operator :::" + operator);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }

            // The loop variable, under its last segment name, becomes the list of result maps that
            // addRecords returned.
            addRecords(loopObject, flowLoop, variables, retArray);
            variables.put(loopName, retArray);

        } catch (Exception e) {
            Logger.log("LocaleWS", "Error jSetting ==" + loop);
        }
    }

    /**
     * Shapes the final variables into {data, settings}. If output_keys is given, every key not
     * listed is dropped. If exactly one key remains, its value (a map wrapped in a one-element
     * list) becomes "data". Otherwise "data" is a map of the remaining keys when output_keys was
     * given, and an empty map when it was not. output_alias renames keys through replaceKeys and
     * is removed from the settings once used. Any exception returns the variables as they stand.
     */
    @SuppressWarnings({"unchecked", "null"})
    public final Map<String, Object> formatOutput(JSONObject jSettings, Map<String, Object> variables, LinkedHashMap<String, Object> fields) throws InvocationTargetException {
        try {
            LinkedHashMap<String, Object> fieldsAlias = (LinkedHashMap<String, Object>) fields.get("output_alias");
            ArrayList<Object> objects = (ArrayList<Object>) fields.get("fields");

            if (variables == null) {
                return variables;
            }

            JSONArray jsonArray;
            boolean isObjectNull = false;
            // Keys to drop are collected first and then removed, so the key set is not changed
            // while it is being iterated.
            if ((jSettings.has("output_keys") && (jsonArray = jSettings.optJSONArray("output_keys")) != null)) {
                String key;
                ArrayList<String> propertiesToDelete = new ArrayList<>();
                List<Object> keysArray = FieldHelper.toList(jsonArray);
                Iterator<String> iterator = variables.keySet().iterator();
                while (iterator.hasNext()) {
                    key = iterator.next();
                    if (!keysArray.contains(key)) {
                        if (variables.containsKey(key)) {
                            propertiesToDelete.add(key);
                        }
                    }
                }
                for (String property : propertiesToDelete) {
                    variables.remove(property);
                }
            } else {
                isObjectNull = true;
            }

            // For example output_keys ["rows"] with {rows:[r1], n:3} leaves {rows:[r1]}, and the
            // result is {data:[r1], settings:{...}}.
            if (variables.size() == 1) {
                if (fields.containsKey("output_alias")) {
                    Map<String, Object> output = (Map<String, Object>) replaceKeys(variables, fieldsAlias, objects);
                    fields.remove("output_alias");

                    variables = output;
                }

                if (variables == null) {
                    return variables;
                }


                // With exactly one entry the loop body runs once: the old key is replaced by
                // "data" and "settings".
                for (String key : variables.keySet()) {
                    Object objValue = variables.get(key);
                    if (objValue instanceof Map) {
                        ArrayList<Object> arrayList = new ArrayList<>();
                        arrayList.add(objValue);
                        objValue = arrayList;
                    }
                    variables.remove(key);
                    variables.put("data", objValue);
                    variables.put("settings", fields);
                }
                return variables;
            } else if (fields.containsKey("output_alias")) {
                Map<String, Object> oObject = (Map<String, Object>) replaceKeys(variables, fieldsAlias, objects);
                fields.remove("output_alias");

                variables = oObject;
            }


            // For example output_keys ["a","b"] with {a:1, b:2, c:3} gives {data:{a:1, b:2},
            // settings:{...}}. The remaining entries are copied before clear, because clear
            // empties the same map object that is returned.
            Map<String, Object> oObject = new LinkedHashMap<>();
            if (!isObjectNull) {
                oObject.putAll(variables);
            }
            variables.clear();
            variables.put("data", oObject);
            fields.remove("output_alias");
            variables.put("settings", fields);
            return variables;

        } catch (Exception e) {
            Log.e("", "");
        }
        return variables;
    }

    /**
     * onPostExecute casts the callback to LocalWsCallback, so any non-null callback passed to
     * start must be of that type.
     */
    public interface ResultCallback {
    }

    /**
     * fields holds exactly one element, the result map or null, and json is that list serialized
     * by Gson, such as "[{...}]" or "[null]".
     */
    public final class LoadResult {
        public ArrayList fields;
        public String json;
    }

    /**
     * ##########################################################################
     * ######################### Inner Class LoadTask ###########################
     */

    public final class FlowLoader {

        /**
         * Also writes the callback into the outer processor's field, on top of keeping its own
         * copy for onPostExecute.
         */
        public FlowLoader(String name, Map<String, Object> params, Database database, ResultCallback callback, String baseUrl, FlowInfo flow) {
            this.name = name;
            this.baseUrl = baseUrl;
            this.params = params;
            LocalWsProcessor.this.callback = callback;
            this.resultCallback = callback;
            this.database = database;
            this.flow = flow;
        }

        /**
         * Set to true when no result map was produced: the name was empty, no master row was
         * found, or an exception was thrown before processFlow returned.
         */
        public boolean hasNoData;
        public String name;
        public Map<String, Object> params;
        public Database database;

        public String baseUrl;

        public FlowInfo flow;

        private final ResultCallback resultCallback;


        public final class LoadTask extends AsyncTask<Void, Void, LoadResult> {
            @SuppressWarnings("unchecked")
            @Override
            public final LoadResult doInBackground(Void... aVoid) {
                Map<String, Object> dbScript = null;
                LoadResult data = new LoadResult();
                ArrayList<Object> fields = new ArrayList<>();
                ResultCallback callback = resultCallback;

                try {

                    // An empty name skips the whole flow, and the result then holds null.
                    if (TextUtils.isEmpty(name)) {
                        throw (new Exception("Data source name is null or empty"));
                    }

                    sourceName = name;
                    LocalWsProcessor.this.baseUrl = baseUrl;
                    LocalWsProcessor.this.params = params;
                    LocalWsProcessor.this.callback = callback;
                    LocalWsProcessor.this.database = database;

                    LinkedHashMap<String, Object> wsDefinition = loadWsDefinition();
                    // A fresh map per run keeps output settings from a previous run out of this
                    // one.
                    settings = new LinkedHashMap<String, Object>();

                    if (wsDefinition.containsKey("ws_master")) {
                        String flowId = "";

                        LinkedHashMap<String, Object> flowMaster = (LinkedHashMap<String, Object>) wsDefinition.get("ws_master");
                        // A missing iWSFlowId leaves flowId empty; loadFlow then finds no step,
                        // and processFlow returns the params map as it is.
                        if (flowMaster != null && !flowMaster.isEmpty() && flowMaster.containsKey("iWSFlowId")) {
                            flowId = String.valueOf(flowMaster.get("iWSFlowId"));
                        }

                        AppHelper.logMap("#Params#getDataFromDB", LocalWsProcessor.this.params);
                        dbScript = processFlow(flowId, LocalWsProcessor.this.params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                hasNoData = (dbScript == null);
                fields.add(dbScript);
                data.fields = fields;

                try {
                    Gson serializer = new Gson();
                    Class<?> fieldsType = fields.getClass();
                    JsonTreeWriter treeWriter = new JsonTreeWriter();
                    // The list is serialized through a JSON tree and logged under the data source
                    // name.
                    serializer.toJson(fields, fieldsType, treeWriter);
                    JsonElement tree = treeWriter.get();
                    data.json = tree.toString();
                    Logger.log(name, "" + tree.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return data;
            }

            @Override
            public final void onPostExecute(LoadResult result) {
                // handling callback.
                if (resultCallback != null) {
                    String tag = flow.tag;
                    ArrayList resultFields = result.fields;
                    MelmeNixData control = flow.control;
                    FlowInfo cachedFlow = sourceCache.get(name);
                    LocalWsCallback wsCallback = (LocalWsCallback) resultCallback;
                    try {
                        cachedFlow.onLoaded();
                    } catch (Exception e) {
                        Logger.log("LocalWsProcessor#onLocalWsCallback", e.getMessage());
                    }
                    PageController pageController = wsCallback.pageController;
                    ListHelper.Options options = wsCallback.options;
                    ArrayList items = wsCallback.items;
                    if (pageController.listener != null) {
                        pageController.hideLoader();
                        pageController.listener.onLocalWsLoaded(control, tag, resultFields, options, items);
                    }
                }
            }
        }
    }
}
