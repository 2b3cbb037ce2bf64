/*
 * Turns a JSON query description and a map of request values into SQLite statements, runs them
 * through Database, and returns rows as maps or a one-entry status list. executeQuery drives
 * everything. A Custom main_type goes through buildCustomQuery with bound parameters. Otherwise
 * query_type picks a select, update, delete or insert path, and each path is assembled from
 * buildFromClause, buildWhere, buildConditions, buildComparison and buildJoins. Placeholders
 * written {%REQUEST.key%} or %REQUEST.key% are filled from the map by replaceRequestPlaceholders
 * and resolveRequestParams, and binary values are first copied into the cache directory.
 * pagingInfo is set on each executeQuery call and filled by buildPagination, while
 * checkConditions, checkCondition, resolveOperand and compareValues separately evaluate filter
 * objects against the same kind of request map.
 */
package app.query;

import app.common.AppHelper;
import app.common.ConfigLookups;
import app.common.DeviceUtils;
import app.common.EnumLookup;
import app.coroutines.FileNames;
import app.dbutil.Database;
import app.dbutil.DbResult;
import mapping.FlowTypeMapper;
import app.io.FileCopier;
import json.JsonParser;
import logging.Logger;
import request.BinaryValue;
import app.values.ValueHolder;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.applovin.impl.OperandTypes;
import com.teldavo.navigation.CITActivity;
import com.ironsource.adqualitysdk.sdk.expression.QueryTypeUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance keeps per-call paging state in pagingInfo, so overlapping executeQuery calls on the
 * same instance share and overwrite that map.
 */
public final class QueryBuilder {

    /**
     * Held weakly so the builder does not keep the Context alive; resolveOperand checks for a
     * cleared reference before reading device properties.
     */
    public WeakReference<Context> contextRef;
    /**
     * External cache directory path with a trailing separator, fixed at construction;
     * resolveRequestValue copies binary request values here before their paths are put into SQL.
     */
    public String cacheDir;
    /**
     * Every statement runs through this wrapper; the batch insert path also compiles a statement
     * on its underlying database field for bulkInsert.
     */
    public Database database;
    /**
     * Caller-owned map, replaced on every executeQuery call; buildPagination writes count,
     * curr_page, prev_page and next_page into it, so it must be non-null whenever a paged select
     * runs, otherwise the caught exception drops the paging clause.
     */
    public LinkedHashMap<String, Object> pagingInfo;
    /**
     * Fixed to US so upper-casing query_type, operator and operand names gives the same result
     * whatever the device language, for example with the Turkish dotless i.
     */
    public Locale locale;

    /**
     * Reads the external cache directory once, so the context must be non-null here even though it
     * is only weakly held afterwards.
     */
    public QueryBuilder(Context context, Database database) {
        this.database = database;
        locale = Locale.US;
        contextRef = new WeakReference<>(context);
        cacheDir = context.getExternalCacheDir() + File.separator;
    }

    /**
     * Joins one SQL predicate per entry of jSONArray with where_operator, without the WHERE
     * keyword; buildWhere and the HAVING part of buildFromClause add the prefix.
     * needFullFieldValue picks field_name (delete, update) over display_in_query (select, having).
     * A JSONException, such as an entry lacking sql_entry or field_name, stops the loop and
     * returns whatever was built so far.
     */
    public final String buildConditions(JSONArray jSONArray, Map<String, Object> map, boolean needFullFieldValue, String where_operator) {
        StringBuilder sb = new StringBuilder();
        if (jSONArray != null) {
            try {
                if (jSONArray.length() > 0) {
                    int length = jSONArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        String sql_entry = jSONObject.getString("sql_entry");
                        String field_name = needFullFieldValue ? jSONObject.getString("field_name") : jSONObject.getString("display_in_query");
                        String operator = jSONObject.optString("operator");

                        String value = null;
                        boolean shouldAppendValue = true;
                        boolean needQuotes = false;
                        // An entry with no value key keeps value null, so it is only used when
                        // sql_entry is yes, and then it reaches the empty-value branch below.
                        if (!jSONObject.has("value")) {
                            shouldAppendValue = true;
                            needQuotes = false;
                        } else {
                            String rawValue = jSONObject.getString("value");
                            // An empty raw value turns shouldAppendValue off, which skips the
                            // empty-or-null test and sends the empty value to buildComparison
                            // instead.
                            shouldAppendValue = !TextUtils.isEmpty(rawValue);
                            value = resolveRequestParams(rawValue, map);
                            // Quoting is needed unless isLiteralValue finds a literal; e.g. raw
                            // 'abc' resolves to 'abc' and is left as is, while {%REQUEST.id%}
                            // resolving to 7 is later written as '7'.
                            needQuotes = !isLiteralValue(rawValue, value);
                        }

                        // sql_entry yes marks the value as raw SQL, so it is never quoted,
                        // whatever isLiteralValue said.
                        needQuotes = !sql_entry.equalsIgnoreCase("yes") && needQuotes;
                        // An entry is emitted only when it is raw SQL or its resolved value is
                        // non-null and not the text null in any case; skipped entries leave no
                        // dangling operator because the separator is added only after this check.
                        if (sql_entry.equalsIgnoreCase("yes") || (value != null && !"null".equalsIgnoreCase(value))) {
                            // The separator goes before every emitted predicate except the first,
                            // so two entries with where_operator AND read p1 AND p2, and an empty
                            // where_operator leaves only two spaces between them.
                            if (sb.length() > 0) {
                                sb.append(" ");
                                if (!TextUtils.isEmpty(where_operator)) {
                                    sb.append(where_operator);
                                }
                                sb.append(" ");
                            }

                            // An empty value with no operator, or with operator code 1 or 22,
                            // becomes a match on either the empty string or NULL; e.g. field name
                            // with an unset {%REQUEST.n%} gives (name='' OR name IS NULL ) and
                            // skips buildComparison.
                            if (shouldAppendValue && TextUtils.isEmpty(value)) {
                                boolean shouldCheckNullOrEmpty = true;
                                if (!TextUtils.isEmpty(operator)) {
                                    int code = EnumLookup.getOperatorCode(operator.trim().toUpperCase(Locale.US));
                                    if (code == 1 || code == 22) {
                                        shouldCheckNullOrEmpty = true;
                                    } else {
                                        shouldCheckNullOrEmpty = false;
                                    }
                                }

                                if (shouldCheckNullOrEmpty) {
                                    sb.append("(");
                                    sb.append(field_name);
                                    sb.append("=''");
                                    sb.append(" OR ");
                                    sb.append(field_name);
                                    sb.append(" IS NULL ");
                                    sb.append(") ");
                                    continue;
                                }
                            }

                            // Remaining cases, including non-empty values, are rendered by
                            // buildComparison with the needQuotes decided above.
                            sb.append(buildComparison(field_name, operator, value, needQuotes));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Builds everything after the select list in a fixed order: FROM table alias, joins, WHERE,
     * extra_condition, GROUP BY, HAVING, ORDER BY, the three extra_* clauses and finally LIMIT.
     * buildSelectParts stores the result as its third part and buildPagination reuses it for the
     * count query. Returns an empty string when tablesJSON is null; queryParam and fieldsJSON must
     * be non-null, since only a JSONException is caught here and any other exception leaves the
     * method.
     */
    public final String buildFromClause(Map<String, Object> map, JSONObject queryParam, JSONObject tablesJSON, JSONObject fieldsJSON) {
        StringBuilder sb = new StringBuilder();
        if (tablesJSON != null) {
            try {
                sb.append(" FROM ");
                sb.append(tablesJSON.getString("table_name"));
                sb.append(" ");
                sb.append(tablesJSON.getString("table_alias"));

                // relation tables / joins
                if (tablesJSON.has("relation_tables") && !tablesJSON.isNull("relation_tables")) {
                    Object relObj = tablesJSON.opt("relation_tables");
                    if (relObj instanceof JSONArray) {
                        String joins = buildJoins((JSONArray) relObj, map);
                        if (!TextUtils.isEmpty(joins)) {
                            sb.append(" ");
                            sb.append(joins);
                        }
                    }
                }

                // Select predicates use display_in_query names, hence false below, unlike the
                // field_name names of delete and update.
                String where_operator = queryParam.optString("where_operator");
                JSONArray whereFieldArray = null;
                if (fieldsJSON.has("where_field")) {
                    whereFieldArray = fieldsJSON.getJSONArray("where_field");
                }
                String whereStr = buildWhere(whereFieldArray, map, false, where_operator);
                if (!TextUtils.isEmpty(whereStr) && !TextUtils.isEmpty(whereStr)) {
                    sb.append(whereStr);
                }

                // extra_condition, after placeholder replacement, opens the WHERE clause when
                // there are no where fields, and is otherwise joined with where_operator rather
                // than the fixed AND used by buildDelete and buildUpdate.
                if (queryParam.has("extra_condition") && !TextUtils.isEmpty(queryParam.getString("extra_condition"))) {
                    String cond = replaceRequestPlaceholders(queryParam.getString("extra_condition"), map);
                    if (TextUtils.isEmpty(whereStr)) {
                        sb.append(" WHERE " + cond);
                    } else {
                        sb.append(" " + where_operator + " " + cond);
                    }
                }

                if (fieldsJSON.has("group_field")) {
                    Object groupObj = fieldsJSON.get("group_field");
                    if (groupObj instanceof JSONArray) {
                        String groupBy = buildGroupBy((JSONArray) groupObj);
                        if (!TextUtils.isEmpty(groupBy)) {
                            sb.append(" ");
                            sb.append(groupBy);
                        }
                    }
                }

                // having_field entries go through buildConditions with display_in_query names,
                // joined by having_operator instead of where_operator.
                String having_operator = queryParam.optString("having_operator");

                if (fieldsJSON.has("having_field")) {
                    Object havingObj = fieldsJSON.get("having_field");
                    if (havingObj instanceof JSONArray) {
                        JSONArray havingArray = (JSONArray) havingObj;
                        StringBuilder havingBuilder = new StringBuilder();
                        if (havingArray != null && havingArray.length() > 0) {
                            havingBuilder.append(" HAVING ");
                            havingBuilder.append(" ");
                            havingBuilder.append(buildConditions(havingArray, map, false, having_operator));
                        }
                        String having = havingBuilder.toString();
                        if (!TextUtils.isEmpty(having)) {
                            sb.append(" ");
                            sb.append(having);
                        }
                    }
                }

                if (fieldsJSON.has("order_field")) {
                    Object orderObj = fieldsJSON.get("order_field");
                    if (orderObj instanceof JSONArray) {
                        String orderBy = buildOrderBy((JSONArray) orderObj);
                        if (!TextUtils.isEmpty(orderBy)) {
                            sb.append(" ");
                            sb.append(orderBy);
                        }
                    }
                }

                // The three extra_* strings are appended after the clauses built from fields, each
                // with its own keyword and after placeholder replacement, but otherwise as
                // written.
                if (queryParam.has("extra_group_by_condition")) {
                    String cond = queryParam.getString("extra_group_by_condition");
                    if (!TextUtils.isEmpty(cond)) {
                        sb.append(" GROUP BY ");
                        sb.append(replaceRequestPlaceholders(cond, map));
                    }
                }

                if (queryParam.has("extra_having_condition")) {
                    String cond = queryParam.getString("extra_having_condition");
                    if (!TextUtils.isEmpty(cond)) {
                        sb.append(" HAVING ");
                        sb.append(replaceRequestPlaceholders(cond, map));
                    }
                }

                if (queryParam.has("extra_order_by_condition")) {
                    String cond = queryParam.getString("extra_order_by_condition");
                    if (!TextUtils.isEmpty(cond)) {
                        sb.append(" ORDER BY ");
                        sb.append(replaceRequestPlaceholders(cond, map));
                    }
                }

                // max_rec adds LIMIT n only when the text built so far contains no LIMIT anywhere,
                // a condition containing that word included, and the value parses as an int; e.g.
                // max_rec 20 adds LIMIT 20, while abc is silently skipped.
                if (queryParam.has("max_rec")) {
                    if (!sb.toString().contains("LIMIT")) {
                        if (!TextUtils.isEmpty(queryParam.getString("max_rec"))) {
                            String mrecStr = queryParam.getString("max_rec");
                            if (!TextUtils.isEmpty(mrecStr)) {
                                try {
                                    int mrec = Integer.parseInt(mrecStr);
                                    sb.append(" LIMIT ");
                                    sb.append(mrec);
                                } catch (NumberFormatException unused) {
                                }
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Writes each non-empty display_in_query as ' name ,' and cuts the last two characters, so
     * entries a and b give ' GROUP BY  a , b'. A null or empty array returns an empty string, and
     * any exception returns what was built until then.
     */
    public final String buildGroupBy(JSONArray jSONArray) {
        StringBuilder sb = new StringBuilder();
        try {
            if (jSONArray != null) {
                if (jSONArray.length() > 0) {
                    sb.append(" GROUP BY ");
                    int length = jSONArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        if (jSONObject != null) {
                            if (jSONObject.has("display_in_query")) {
                                if (!TextUtils.isEmpty(jSONObject.getString("display_in_query"))) {
                                    sb.append(" ");
                                    sb.append(jSONObject.getString("display_in_query"));
                                    sb.append(" ,");
                                }
                            }
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(sb.toString())) {
                sb = new StringBuilder(sb.substring(0, sb.toString().length() - 2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Each entry adds its display_in_query followed by its value as the direction, or ASC when
     * value is absent or empty, then the trailing ' ,' is cut; e.g. d with DESC and e with no
     * value give ' ORDER BY   d  DESC ,  e ASC'. The direction text is inserted as written,
     * without quoting.
     */
    public final String buildOrderBy(JSONArray jSONArray) {
        StringBuilder sb = new StringBuilder();
        if (jSONArray != null) {
            try {
                if (jSONArray.length() > 0) {
                    sb.append(" ORDER BY ");
                    int length = jSONArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        if (jSONObject != null) {
                            if (jSONObject.has("display_in_query")) {
                                if (!TextUtils.isEmpty(jSONObject.getString("display_in_query"))) {
                                    sb.append("  ");
                                    sb.append(jSONObject.getString("display_in_query"));
                                    if (!jSONObject.has("value")) {
                                        sb.append(" ASC ,");
                                    } else {
                                        if (!TextUtils.isEmpty(jSONObject.getString("value"))) {
                                            sb.append("  ");
                                            sb.append(jSONObject.getString("value"));
                                            sb.append(" ,");
                                        } else {
                                            sb.append(" ASC ,");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb = new StringBuilder(sb.substring(0, sb.toString().length() - 2));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Renders each relation as type JOIN table alias ON condition, dropping type NORMAL in any
     * case to give a plain JOIN; e.g. LEFT, orders, o and o.id=u.id give 'LEFT JOIN orders o  ON
     * o.id=u.id '. extra_join_condition, after placeholder replacement, is added with AND. A null
     * or empty array, or any JSONException, returns an empty string and discards joins already
     * built.
     */
    public final String buildJoins(JSONArray jSONArray, Map<String, Object> map) {
        try {
            if (jSONArray != null) {
                if (jSONArray.length() > 0) {
                    int length = jSONArray.length();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < length; i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        String joinType = jSONObject.getString("join_type");
                        joinType = "NORMAL".equalsIgnoreCase(joinType) ? "" : joinType;

                        sb.append(joinType);
                        sb.append(" JOIN ");
                        sb.append(jSONObject.getString("table_name"));
                        sb.append(" ");
                        sb.append(jSONObject.getString("table_alias"));
                        sb.append(" ");
                        sb.append(" ON ");
                        sb.append(jSONObject.getString("join_condition"));
                        sb.append(" ");

                        if (jSONObject.has("extra_join_condition") && !jSONObject.isNull("extra_join_condition")) {
                            String cond = jSONObject.getString("extra_join_condition");
                            if (!TextUtils.isEmpty(cond)) {
                                cond = replaceRequestPlaceholders(cond, map);
                                sb.append(" AND ");
                                sb.append(cond);
                                sb.append(" ");
                            }
                        }
                    }
                    return sb.toString();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns an empty string for a null or empty array, and callers test that to decide whether
     * extra_condition opens the WHERE clause.
     */
    public final String buildWhere(JSONArray jSONArray, Map<String, Object> map, boolean needFullFieldValue, String where_operator) {
        StringBuilder sb = new StringBuilder();
        if (jSONArray != null) {
            if (jSONArray.length() > 0) {
                sb.append(" WHERE ");
                sb.append(buildConditions(jSONArray, map, needFullFieldValue, where_operator));
            }
        }
        return sb.toString();
    }

    /**
     * Runs one query description and returns rows as maps, a one-entry status list, or null.
     * pagingInfo is stored first because buildPagination writes into it. A Custom main_type takes
     * the parameter-binding path; otherwise query_type is parsed by QueryTypeUtil and mapped by
     * FlowTypeMapper.ordinal, where 0 builds a select, 1 an update, 2 a delete and 3 an insert.
     * Null comes back when queryJSON is null, neither branch applies, table_name is missing, or an
     * exception is caught.
     */
    public final ArrayList<Object> executeQuery(Map<String, Object> dataMap, JSONObject queryJSON, LinkedHashMap<String, Object> pagingInfo) {
        try {
            this.pagingInfo = pagingInfo;
            if (queryJSON != null) {
                JSONObject queryParam = queryJSON.optJSONObject("query");
                JSONObject tablesJSON = queryJSON.optJSONObject("query_tables");
                JSONObject fieldsJSON = queryJSON.optJSONObject("query_fields");

                if (queryParam != null && "Custom".equalsIgnoreCase(queryParam.optString("main_type"))) {
                    try {
                        String[] customQueries = buildCustomQuery(queryParam, dataMap);
                        if (customQueries != null) {
                            if (customQueries.length > 0) {
                                if (customQueries[0] != null) {
                                    Logger.debug("QueryHandler", "Custom Query >>" + customQueries[0]);
                                    // Element 0 is the SQL with ? markers and elements 1 and 2 are
                                    // empty fillers, so the bound values start at index 3, in
                                    // placeholder order.
                                    DbResult result = database.execute(customQueries[0], Arrays.copyOfRange(customQueries, 3, customQueries.length));
                                    ArrayList<Object> objs = result.data;
                                    if (Logger.debugEnabled) {
                                        if (customQueries[0].toLowerCase(Locale.US).contains("select")) {
                                            if (objs != null && !objs.isEmpty()) {
                                                for (Object obj : objs) {
                                                    try {
                                                        AppHelper.logMap("QUERY_OUTPUT", (LinkedHashMap<String, Object>) obj);
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // With max_rec exactly 1 the first row is tagged success 1, or
                                    // an empty result gets a single row holding success 0, so
                                    // callers can test one flag; other max_rec values return the
                                    // rows untouched, and a null list stays null.
                                    if (queryParam.has("max_rec") && !TextUtils.isEmpty(queryParam.optString("max_rec"))) {
                                        if ("1".equalsIgnoreCase(queryParam.optString("max_rec")))
                                            if (objs != null) {
                                                int size = objs.size();
                                                LinkedHashMap<String, Object> obj = new LinkedHashMap();
                                                if (size > 0) {
                                                    objs.set(0, putSuccessFlag(true, (LinkedHashMap<String, Object>) objs.get(0)));
                                                    return objs;
                                                } else {
                                                    objs.add(putSuccessFlag(false, obj));
                                                    return objs;
                                                }
                                            }
                                    }
                                    return objs;
                                }
                            }
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                } else if (queryParam != null && queryParam.has("query_type")) {
                    String rawQueryType = String.valueOf(queryParam.optString("query_type")).toUpperCase(this.locale);
                    int queryType = QueryTypeUtil.parseQueryType(rawQueryType);
                    switch (FlowTypeMapper.ordinal(queryType)) {
                        case 0:
                            // selectClauses holds SELECT, the column list and the FROM part
                            // separately so buildPagination can swap the column list for COUNT(*).
                            String[] selectClauses = buildSelectParts(dataMap, queryParam, tablesJSON, fieldsJSON);
                            String baseSelectQuery = selectClauses[0] + selectClauses[1] + selectClauses[2];
                            Logger.debug("QueryHandler", "Select >>" + baseSelectQuery);
                            // Paging needs both paging and rec_limit to be non-empty; when
                            // buildPagination returns nothing, for a page past the end or on an
                            // error, the full unpaged result is read.
                            if (queryParam.has("paging") && queryParam.has("rec_limit")) {
                                if (!TextUtils.isEmpty(queryParam.optString("paging"))) {
                                    if (!TextUtils.isEmpty(queryParam.optString("rec_limit"))) {
                                        String pagingClause = buildPagination(selectClauses, dataMap, queryParam);
                                        if (!TextUtils.isEmpty(pagingClause)) {
                                            baseSelectQuery += " " + pagingClause;
                                        }
                                    }
                                }
                            }
                            DbResult result = database.executeQuery(baseSelectQuery);
                            ArrayList<Object> objs = result.data;

                            if (Logger.debugEnabled) {
                                if (objs != null && !objs.isEmpty()) {
                                    for (Object obj : objs) {
                                        try {
                                            AppHelper.logMap("QUERY_OUTPUT", (LinkedHashMap<String, Object>) obj);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }

                            // The same max_rec 1 tagging as the Custom path, so select callers get
                            // one flag whichever path ran.
                            if (queryParam.has("max_rec") && !TextUtils.isEmpty(queryParam.optString("max_rec"))) {
                                if ("1".equalsIgnoreCase(queryParam.optString("max_rec")))
                                    if (objs != null) {
                                        int size = objs.size();
                                        LinkedHashMap<String, Object> obj = new LinkedHashMap();
                                        if (size > 0) {
                                            objs.set(0, putSuccessFlag(true, (LinkedHashMap<String, Object>) objs.get(0)));
                                            return objs;
                                        } else {
                                            objs.add(putSuccessFlag(false, obj));
                                            return objs;
                                        }
                                    }
                            }
                            return objs;

                        case 2:
                            if (tablesJSON != null && tablesJSON.has("table_name") && !tablesJSON.isNull("table_name")) {
                                String deleteQuery = buildDelete(dataMap, queryParam, tablesJSON, fieldsJSON);
                                Logger.debug("QueryHandler", "Delete >>" + deleteQuery);
                                result = database.execute(deleteQuery);
                                ArrayList<Object> res = null;
                                // Success is judged only from the status string 1; otherwise the
                                // database message is passed on, with a default text when it is
                                // empty.
                                if ("1".equalsIgnoreCase(result.status)) {
                                    res = buildResultMessage(true, "Records deleted successfully.");
                                } else {
                                    res = buildResultMessage(false, TextUtils.isEmpty(result.message) ? "No records deleted." : result.message);
                                }
                                return res;
                            }
                            break;

                        case 3:

                            if (tablesJSON != null && tablesJSON.has("table_name") && !tablesJSON.isNull("table_name")) {
                                String batchLoopKey = "";

                                try {
                                    // batch_looping_key names a child value of dataMap that holds
                                    // the rows; when it is empty a single row is built from
                                    // dataMap itself.
                                    batchLoopKey = queryParam.optString("batch_looping_key");
                                } catch (Exception e) {
                                    batchLoopKey = null;
                                    e.printStackTrace();
                                }

                                DbResult insertResult;
                                if (!TextUtils.isEmpty(batchLoopKey)) {
                                    try {
                                        // batch looping
                                        ArrayList<LinkedHashMap<String, Object>> rowValues = new ArrayList<LinkedHashMap<String, Object>>();

                                        // Rows may arrive as one map, a list of maps, or JSON text
                                        // parsed into either; any other type, or text that does
                                        // not parse, leaves rowValues empty, so obj_arr stays
                                        // empty.
                                        Object obj = AppHelper.getChildValue(dataMap, batchLoopKey);
                                        if (obj instanceof LinkedHashMap) {
                                            rowValues.add((LinkedHashMap<String, Object>) obj);
                                        } else if (obj instanceof ArrayList) {
                                            rowValues = (ArrayList<LinkedHashMap<String, Object>>) obj;
                                        } else if (obj instanceof String) {
                                            try {
                                                String objStr = String.valueOf(obj);
                                                ArrayList arrayList = new ArrayList();
                                                try {
                                                    JsonParser parser = new JsonParser(objStr);
                                                    obj = null;
                                                    try {
                                                        obj = parser.parse();
                                                    } catch (JSONException e) {
                                                    }

                                                    if (obj instanceof LinkedHashMap) {
                                                        arrayList.add(obj);
                                                        rowValues = arrayList;
                                                    } else if (obj instanceof ArrayList) {
                                                        rowValues = (ArrayList<LinkedHashMap<String, Object>>) obj;
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } catch (Exception e) {
                                            }
                                        }

                                        // Column order comes from insert_field, the same array
                                        // buildContentValues reads, so each row's keys match the
                                        // compiled column list.
                                        ArrayList<String> column_names = new ArrayList<String>();
                                        try {
                                            JSONArray insertFieldsJSON = fieldsJSON.getJSONArray("insert_field");
                                            if (insertFieldsJSON != null) {
                                                if (insertFieldsJSON.length() > 0) {
                                                    int desLen = insertFieldsJSON.length();
                                                    for (int i = 0; i < desLen; i++) {

                                                        JSONObject insert_field_json = null;

                                                        insert_field_json = insertFieldsJSON.getJSONObject(i);

                                                        column_names.add(insert_field_json.optString("display_in_query"));
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                        String insertQuery = buildInsertSql(column_names, tablesJSON.optString("table_name"));

                                        SQLiteStatement statement;
                                        try {
                                            // The INSERT with one ? per column is compiled once
                                            // and handed to bulkInsert with all rows; a compile
                                            // failure passes a null statement on.
                                            statement = database.database.compileStatement(insertQuery);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            statement = null;
                                        }

                                        ArrayList<ContentValues> obj_arr = new ArrayList();

                                        for (LinkedHashMap<String, Object> rowValue : rowValues) {
                                            LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
                                            // Each row sees the whole request map with its own
                                            // values laid over it, so a row key wins over a
                                            // top-level key of the same name.
                                            params.putAll(dataMap);

                                            params.putAll(rowValue);

                                            ContentValues queryFields = buildContentValues(params, fieldsJSON);
                                            obj_arr.add(queryFields);

                                        }
                                        insertResult = database.bulkInsert(tablesJSON.getString("table_name"), column_names, statement, obj_arr);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        insertResult = null;
                                    }

                                } else {
                                    String tableName = tablesJSON.getString("table_name");

                                    Logger.debug("QueryHandler", "Insert >>" + tableName);

                                    ContentValues queryFields = buildContentValues(dataMap, fieldsJSON);

                                    insertResult = database.insert(tableName, queryFields);
                                }

                                ArrayList<Object> res = null;
                                // On success the reply holds success, message and, under the name
                                // in result_field_param, the new row id; a missing
                                // result_field_param throws and ends in the outer catch, which
                                // returns null.
                                if (insertResult != null && insertResult.status.equalsIgnoreCase("1")) {
                                    LinkedHashMap<String, Object> map = buildInsertResult(queryParam.getString("result_field_param"));
                                    res = new ArrayList<Object>();
                                    res.add(map);
                                } else {
                                    res = buildResultMessage(false, "No Records Found.");
                                }
                                return res;
                            }

                            break;
                        case 1:

                            if (tablesJSON != null && tablesJSON.has("table_name") && !tablesJSON.isNull("table_name")) {
                                String updateQuery = buildUpdate(dataMap, queryParam, tablesJSON, fieldsJSON);
                                Logger.debug("QueryHandler", "Update >>" + updateQuery);

                                // Update success is also judged only from status 1, with the
                                // database message or a default text on failure.
                                result = database.executeUpdate(updateQuery);
                                ArrayList<Object> res = null;
                                if ("1".equalsIgnoreCase(result.status)) {
                                    res = buildResultMessage(true, "Records inserted successfully.");
                                    return res;
                                } else {
                                    res = buildResultMessage(false, TextUtils.isEmpty(result.message) ? "Error on updating record" : result.message);
                                    return res;
                                }
                            }

                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Renders left, the SQL operator for the operator name, and right. The name passes through
     * EnumLookup and FlowTypeMapper.ordinal; plain comparisons and bare LIKE or NOT LIKE fall
     * through to the shared value rendering at the end, while pattern, IN, NULL and empty-string
     * cases return at once.
     */
    public final String buildComparison(String left, String operator, String right, boolean needQuotes) {
        StringBuilder sb = new StringBuilder(left);
        // a quote inside a quoted value is doubled
        String escapedRight = right == null ? null : right.replace("'", "''");
        // Only the quoted renderings use escapedRight; IN lists and unquoted values get right
        // exactly as given.
        if (!TextUtils.isEmpty(operator) && EnumLookup.isValidOperator(operator.trim().toUpperCase(Locale.US))) {
            int opCode = EnumLookup.getOperatorCode(operator.trim().toUpperCase(Locale.US));
            switch (FlowTypeMapper.ordinal(opCode)) {
                case 0:
                case 21:
                    sb.append(" = ");
                    break;
                case 1:
                case 22:
                    sb.append(" > ");
                    break;
                case 2:
                case 23:
                    sb.append(" >= ");
                    break;
                case 3:
                case 24:
                    sb.append(" < ");
                    break;
                case 4:
                case 25:
                    sb.append(" <= ");
                    break;
                case 5:
                case 26:
                    sb.append(" != ");
                    break;
                case 6:
                case 27:
                    sb.append(" LIKE ");
                    break;
                case 7:
                case 28:
                case 40:
                case 41:
                    // Pattern cases quote the escaped value themselves and ignore needQuotes; e.g.
                    // left name, this prefix case and O'Ne give name LIKE 'O''Ne%%'.
                    sb.append(" LIKE '");
                    sb.append(escapedRight);
                    sb.append("%%'");
                    return sb.toString();
                case 8:
                case 29:
                case 43:
                case 44:
                    sb.append(" LIKE '%%");
                    sb.append(escapedRight);
                    sb.append("'");
                    return sb.toString();
                case 9:
                case 20:
                case 30:
                case 46:
                    sb.append(" LIKE '%%");
                    sb.append(escapedRight);
                    sb.append("%%'");
                    return sb.toString();
                case 10:
                case 31:
                    sb.append(" NOT LIKE ");
                    break;
                case 11:
                case 32:
                case 42:
                    sb.append(" NOT LIKE '");
                    sb.append(escapedRight);
                    sb.append("%%'");
                    return sb.toString();
                case 12:
                case 33:
                case 45:
                    sb.append(" NOT LIKE '%%");
                    sb.append(escapedRight);
                    sb.append("'");
                    return sb.toString();
                case 13:
                case 34:
                case 47:
                case 48:
                    sb.append(" NOT LIKE '%%");
                    sb.append(escapedRight);
                    sb.append("%%'");
                    return sb.toString();
                case 14:
                    // The IN list is inserted raw, so right must already be a comma-separated SQL
                    // list such as 1,2,3 or 'a','b'.
                    sb.append(" IN (");
                    sb.append(right);
                    sb.append(")");
                    return sb.toString();
                case 15:
                case 35:
                    sb.append(" NOT IN (");
                    sb.append(right);
                    sb.append(")");
                    return sb.toString();
                case 16:
                case 36:
                    // NULL tests ignore right entirely.
                    sb.append(" IS NULL");
                    return sb.toString();
                case 17:
                case 37:
                    sb.append(" IS NOT NULL");
                    return sb.toString();
                case 18:
                case 38:
                    // Empty-string tests compare with '' and also ignore right.
                    sb.append("= ''");
                    return sb.toString();
                case 19:
                case 39:
                    sb.append("<> ''");
                    return sb.toString();
                default:
                    break;
            }
        }

        // Fall-through cases end here, quoted with escaped quotes when needQuotes is set, else
        // raw; e.g. age, >, 5 without quotes give age > 5.
        if (needQuotes) {
            sb.append("'");
            sb.append(escapedRight);
            sb.append("'");
        } else {
            sb.append(right);
        }
        return sb.toString();
    }

    /**
     * Turns custom_query into a parameterised statement: each REQUEST placeholder, braces
     * optional, becomes ?, and its value from resolveRequestValue, or an empty string when
     * missing, is appended after three fixed slots. Returns null for any main_type other than
     * Custom, which buildSelectParts relies on to fall back to building from fields.
     */
    public final String[] buildCustomQuery(JSONObject jSONObject, Map<String, Object> map) {
        if (!"Custom".equalsIgnoreCase(jSONObject.optString("main_type"))) {
            return null;
        }
        // request values are bound as parameters, given after the three query parts; inside a quoted text they are joined to it
        ArrayList<String> queryParts = new ArrayList<>(Arrays.asList("", "", ""));
        String customQuery = jSONObject.optString("custom_query");
        Matcher matcher = Pattern.compile("\\{?%REQUEST\\.(\\w*)%\\}?").matcher(customQuery);
        StringBuffer query = new StringBuffer();
        while (matcher.find()) {
            String value = resolveRequestValue(map, matcher.group(1));
            queryParts.add(value == null ? "" : value);
            // A placeholder is inside a quoted literal when an odd number of single quotes precede
            // it; split with limit -1 yields one more piece than quotes, so an even length means
            // odd. E.g. name LIKE 'a%REQUEST.q%' has one quote before the match and becomes name
            // LIKE 'a' || ? || '', so the bound value is joined into the text.
            boolean inQuotes = customQuery.substring(0, matcher.start()).split("'", -1).length % 2 == 0;
            // Neither replacement contains $ or a backslash, so appendReplacement inserts them
            // literally.
            matcher.appendReplacement(query, inQuotes ? "' || ? || '" : "?");
        }
        matcher.appendTail(query);
        // Slot 0 receives the rewritten SQL, and slots 1 and 2 stay empty.
        queryParts.set(0, query.toString());
        return queryParts.toArray(new String[0]);
    }

    /**
     * Produces DELETE FROM table, any joins, a WHERE built from field_name entries, and
     * extra_condition joined with AND, or opening the WHERE when there are no where fields.
     * fieldsJSON may be null here, giving no WHERE from fields; exceptions are printed and the
     * statement built so far is returned.
     */
    public final String buildDelete(Map<String, Object> map, JSONObject queryParam, JSONObject tablesJSON, JSONObject fieldsJSON) {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("DELETE FROM ");
            sb.append(tablesJSON.getString("table_name"));

            // joins
            if (tablesJSON.has("relation_tables") && !tablesJSON.isNull("relation_tables")) {
                Object relObj = tablesJSON.get("relation_tables");
                if (relObj instanceof JSONArray) {
                    String joins = buildJoins((JSONArray) relObj, map);
                    if (!TextUtils.isEmpty(joins)) {
                        sb.append(joins);
                    }
                }
            }

            String where_operator = queryParam.optString("where_operator");
            JSONArray whereFieldArray = null;
            if (fieldsJSON != null && fieldsJSON.has("where_field")) {
                whereFieldArray = fieldsJSON.getJSONArray("where_field");
            }
            String whereStr = buildWhere(whereFieldArray, map, true, where_operator);
            if (!TextUtils.isEmpty(whereStr) && !TextUtils.isEmpty(whereStr)) {
                sb.append(whereStr);
            }

            if (!TextUtils.isEmpty(queryParam.optString("extra_condition"))) {
                sb.append(TextUtils.isEmpty(whereStr) ? " WHERE " : " AND ");
                sb.append(replaceRequestPlaceholders(queryParam.getString("extra_condition"), map));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Lists the columns and the same number of ? markers; e.g. columns a and b with table t give
     * INSERT INTO t(a,b) VALUES (?,?).
     */
    public final String buildInsertSql(ArrayList<String> column_names, String tableName) {
        StringBuilder insertQuery = new StringBuilder();
        StringBuilder valuesQuery = new StringBuilder();

        insertQuery.append("INSERT INTO ");
        insertQuery.append(tableName);
        insertQuery.append("(");

        try {

            if (column_names.size() > 0) {
                int colSize = column_names.size();
                for (int i = 0; i < colSize; i++) {
                    String colName = column_names.get(i);

                    if (i == 0) {
                        insertQuery.append(colName);
                        valuesQuery.append("?");
                    } else {
                        insertQuery.append(",");
                        insertQuery.append(colName);
                        valuesQuery.append(",");
                        valuesQuery.append("?");
                    }
                }
                insertQuery.append(")");
                insertQuery.append(" VALUES (");
                insertQuery.append(valuesQuery.toString());
                insertQuery.append(")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return insertQuery.toString();
    }

    /**
     * Maps each insert_field display_in_query to its value after placeholder resolution against
     * params, storing an empty string for empty results, so every listed column is present and
     * every value is a string. An entry lacking value or display_in_query stops the loop and keeps
     * the columns put so far.
     */
    public final ContentValues buildContentValues(Map params, JSONObject queryFields) {
        ContentValues cv = new ContentValues();
        try {

            JSONArray insert_field_arr = queryFields.getJSONArray("insert_field");
            if (insert_field_arr != null) {
                if (insert_field_arr.length() > 0) {
                    int desLen = insert_field_arr.length();

                    for (int i = 0; i < desLen; i++) {

                        JSONObject insert_field_json = null;

                        insert_field_json = insert_field_arr.getJSONObject(i);

                        String value = resolveRequestParams(insert_field_json.getString("value"), params);

                        String display_in_query = insert_field_json.getString("display_in_query");

                        cv.put(display_in_query, TextUtils.isEmpty(value) ? "" : value);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cv;
    }

    /**
     * Reads last_insert_rowid(), which SQLite reports per connection for the latest successful
     * insert, so it has to run right after the insert. The map gets success 1 and the insert
     * message; when resultField is set it also gets the row id as text, or an empty string when
     * the query returned no rows.
     */
    public final LinkedHashMap<String, Object> buildInsertResult(String resultField) {
        LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();

        try {
            DbResult rowIdResult = database.executeQuery(" SELECT last_insert_rowid() ");
            ArrayList<Object> rowKeyList = rowIdResult.data;

            result.put("success", "1");
            result.put("message", "Records inserted successfully.");
            if (!TextUtils.isEmpty(resultField)) {
                if (rowKeyList != null && !rowKeyList.isEmpty()) {
                    LinkedHashMap<String, Object> SQLResult = (LinkedHashMap<String, Object>) rowKeyList.get(0);
                    if (SQLResult != null) {
                        if (SQLResult.containsKey("last_insert_rowid()"))
                            result.put(resultField, String.valueOf(SQLResult.get("last_insert_rowid()")));
                    }
                } else {
                    result.put(resultField, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Counts matching rows with SELECT COUNT(*) AS RECORD_COUNT plus the FROM part, then turns
     * page_index and rec_limit into a LIMIT offset , limit clause and records the paging details
     * in pagingInfo. E.g. count 45, limit 10 and page 3 give 5 pages, offset 20, curr_page 3,
     * prev_page 2, next_page 1 and LIMIT 20 , 10. next_page is a flag, 1 while pages remain, not a
     * page number.
     */
    public final String buildPagination(String[] queries, Map<String, Object> dataMap, JSONObject queryJSON) {
        try {
            String pagingQuery = queries[0] + " COUNT(*) AS RECORD_COUNT " + queries[2];
            DbResult result = database.executeQuery(pagingQuery);
            ArrayList<Object> objs = result.data;
            if (objs != null && !objs.isEmpty()) {
                int count = objs.size();
                LinkedHashMap<String, Object> obj = (LinkedHashMap<String, Object>) objs.get(0);
                if (obj.containsKey("RECORD_COUNT")) {
                    if (!TextUtils.isEmpty(String.valueOf(obj.get("RECORD_COUNT")))) {
                        // Only the first row's RECORD_COUNT is read; when it is missing, count
                        // keeps the number of returned rows.
                        count = Integer.parseInt(String.valueOf(obj.get("RECORD_COUNT")));
                        pagingInfo.put("count", String.valueOf(obj.get("RECORD_COUNT")));
                    }
                }
                int limit = Integer.parseInt(queryJSON.getString("rec_limit"));
                int page = 1;
                int offset = 0;
                if (dataMap.containsKey("page_index") && !TextUtils.isEmpty(String.valueOf(dataMap.get("page_index")))) {
                    // A missing or empty page_index means page 1, and zero or negative values are
                    // also turned into page 1 below; text that is not a number ends in the catch
                    // with no clause.
                    page = Integer.parseInt(String.valueOf(dataMap.get("page_index")));
                    if (page < 0) {
                        page = 0;
                    }
                }
                // Ceiling division: 45/10 is 4, and 40 < 45 makes it 5 pages; zero rows still
                // count as one page. A rec_limit of 0 throws on the division and yields no clause.
                int totalPage = count / limit;
                if (totalPage * limit < count) {
                    totalPage++;
                }
                totalPage = totalPage == 0 ? 1 : totalPage;
                offset = (page - 1) * limit;
                if (page == 0 || page == 1) {
                    offset = 0;
                    page = 1;
                }
                // A page whose offset reaches count, e.g. page 6 of 45 rows at 10 per page with
                // offset 50, or any page of zero rows, returns an empty clause and sets no page
                // fields, so the caller runs the query unpaged.
                if (offset < count) {
                    pagingInfo.put("curr_page", page);
                    pagingInfo.put("prev_page", page < 1 ? 0 : page - 1);
                    pagingInfo.put("next_page", page < totalPage ? 1 : 0);

                    return " LIMIT " + offset + " , " + limit;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the text of operand 1 or 2 of a filter condition, chosen by firstOperand, reading
     * value_1 or value_2. operand_1 or operand_2 names its kind through OperandTypes.valueOf, and
     * no kind gives an empty string. After FlowTypeMapper.ordinal, 0 reads a stored query result,
     * 1 a request value, 3 a device property, and any other kind returns the value text itself.
     */
    public final String resolveOperand(JSONObject condition, Map<String, Object> map, boolean firstOperand) {
        String valueString = "";
        if (condition != null) {
            try {
                int operandType = 0;
                String key = firstOperand ? "value_1" : "value_2";

                if (firstOperand && condition.has("operand_1") &&
                        condition.has("operand_1") &&
                        !TextUtils.isEmpty(condition.getString("operand_1"))) {
                    operandType = OperandTypes.valueOf(condition.getString("operand_1").toUpperCase(this.locale));
                } else if (!firstOperand && condition.has("operand_2") &&
                        condition.has("operand_2") &&
                        !TextUtils.isEmpty(condition.getString("operand_2"))) {
                    operandType = OperandTypes.valueOf(condition.getString("operand_2").toUpperCase(this.locale));
                }

                if (operandType == 0) {
                    return "";
                }

                switch (FlowTypeMapper.ordinal(operandType)) {
                    case 0:
                        // the operand names a stored query result: "1" when it holds a successful record
                        valueString = condition.getString(key);
                        // Two or more rows give 1, one row gives 0 only when its success is 0, an
                        // empty or null list gives 0, and a key absent from the map leaves the key
                        // name itself as the result.
                        if (map.containsKey(valueString)) {
                            ArrayList<Object> queryResult = (ArrayList<Object>) map.get(valueString);
                            if (queryResult != null && !queryResult.isEmpty()) {
                                if (queryResult.size() >= 2) {
                                    valueString = "1";
                                } else {
                                    LinkedHashMap<String, Object> record = (LinkedHashMap<String, Object>) queryResult.get(0);
                                    if (record != null && record.containsKey("success") &&
                                            "0".equalsIgnoreCase(String.valueOf(record.get("success")))) {
                                        valueString = "0";
                                    } else {
                                        valueString = "1";
                                    }
                                }
                            } else {
                                valueString = "0";
                            }
                        }
                        break;

                    case 1:
                        String dmKey = condition.optString(key);
                        if (map.containsKey(dmKey)) {
                            Object resolved = map.get(dmKey);

                            // A ValueHolder entry resolves to null, and a key absent from the map
                            // leaves the empty string.
                            if (resolved instanceof ValueHolder) {
                                valueString = null;
                            } else {
                                valueString = String.valueOf(map.get(dmKey));
                            }
                        }
                        break;

                    case 3:
                        try {
                            int deviceTagId = ConfigLookups.deviceTagId(condition.optString(key));
                            // When the Context has been collected, the result stays empty.
                            if (this.contextRef.get() != null) {
                                valueString = DeviceUtils.getDeviceProperty(this.contextRef.get(), deviceTagId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    default:
                        valueString = condition.optString(key);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return valueString;
    }

    /**
     * Looks up one request key. A BinaryValue is copied into cacheDir as cit_local_img_ plus the
     * name without its extension, an underscore, the current milliseconds and the extension, and
     * the copy's absolute path is returned; any other value comes back as String.valueOf. A
     * missing key, or any exception such as a failed copy, gives null.
     */
    public final String resolveRequestValue(Map<String, Object> map, String textWithPlaceholders) {
        try {
            if (map.containsKey(textWithPlaceholders)) {
                Object value = map.get(textWithPlaceholders);
                if (value instanceof BinaryValue) {
                    File src = ((BinaryValue) value).file;
                    String ext = FileNames.getExtension(src.getAbsolutePath());
                    String baseName = src.getName();
                    // String.replace removes every occurrence of the extension text in the name,
                    // not only the suffix; the millisecond stamp keeps repeated copies of one file
                    // apart.
                    String cleanedName = baseName.replace(ext, "");

                    File dst = new File(this.cacheDir, "cit_local_img_" + cleanedName + "_" + System.currentTimeMillis() + ext);
                    FileCopier.copy(src, dst);
                    return dst.getAbsolutePath();
                } else {
                    return String.valueOf(map.get(textWithPlaceholders));
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Replaces every {%REQUEST.key%} in inputText with the request value, or with nothing when the
     * key is missing or the value is empty; e.g. id = {%REQUEST.id%} with id 5 gives id = 5.
     * Values go in as given, without quotes or escaping, and each replacement restarts the scan
     * from the start of the edited text.
     */
    public final String replaceRequestPlaceholders(String inputText, Map<String, Object> map) {
        StringBuilder queryBuilder = new StringBuilder(inputText);
        // The dot after REQUEST is unescaped, so it matches any character; the key is then cut out
        // by fixed offsets, 10 characters for {%REQUEST. and 2 for %}.
        String regexPattern = "\\{%REQUEST.\\w*%\\}";
        Pattern pattern = Pattern.compile(regexPattern);
        Matcher matcher = pattern.matcher(queryBuilder);

        Logger.verbose("Input query", ":" + inputText);

        while (matcher.find()) {
            int startIndex = matcher.start();
            int endIndex = matcher.end();

            // Extract key between "{%REQUEST." and "%}"
            String key = queryBuilder.substring(startIndex + 10, endIndex - 2);

            if (map.containsKey(key)) {
                String value = resolveRequestValue(map, key);

                String replacement = "";
                if (!TextUtils.isEmpty(value)) {
                    replacement = value;
                }

                queryBuilder.replace(startIndex, endIndex, replacement);

                // Refresh matcher because the StringBuilder content changed
                matcher = pattern.matcher(queryBuilder);
            } else {
                Logger.debug("QUERY", "Value not added " + key);
                queryBuilder.replace(startIndex, endIndex, "");

                // Refresh matcher because the StringBuilder content changed
                matcher = pattern.matcher(queryBuilder);
            }
        }

        String finalQuery = queryBuilder.toString();
        Logger.verbose("Output query", ":" + finalQuery);
        return finalQuery;
    }

    /**
     * Splits a select into SELECT, the column list, and the FROM-and-later part from
     * buildFromClause, so buildPagination can reuse the first and third. A Custom query returns
     * buildCustomQuery's array instead. Each select_field becomes expression AS alias, the alias
     * being field_code or else display_in_query, and no select fields give *; e.g. u.name with
     * code NAME gives ' u.name AS NAME '. Parts not reached before an exception stay null.
     */
    public final String[] buildSelectParts(Map<String, Object> map, JSONObject queryParam, JSONObject tablesJSON, JSONObject fieldsJSON) {
        String[] queryParts = new String[3];
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        queryParts[0] = "SELECT ";
        try {
            String[] customQuery = buildCustomQuery(queryParam, map);
            if (customQuery != null) {
                return customQuery;
            }
            String key_name = "";
            JSONArray jSONArray = fieldsJSON.optJSONArray("select_field");
            if (jSONArray == null || jSONArray.length() <= 0) {
                sb2.append(" * ");
            } else {
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject fieldJson = jSONArray.optJSONObject(i);
                    key_name = !TextUtils.isEmpty(fieldJson.optString("field_code")) ? fieldJson.optString("field_code") : fieldJson.optString("display_in_query");
                    sb2.append(" ");
                    sb2.append(fieldJson.optString("display_in_query"));
                    sb2.append(" AS ");
                    sb2.append(key_name);
                    sb2.append(" , ");

                }
                sb2 = new StringBuilder(sb2.substring(0, sb2.length() - 2));
            }
            // Placeholders in the column list are replaced too, so request values can appear as
            // select expressions.
            queryParts[1] = replaceRequestPlaceholders(sb2.toString(), map);
            sb.append(buildFromClause(map, queryParam, tablesJSON, fieldsJSON));
            queryParts[2] = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return queryParts;
    }

    /**
     * Writes success 1 or 0 into the given map in place and returns that same map, creating a new
     * one only for null.
     */
    public final LinkedHashMap<String, Object> putSuccessFlag(boolean succes, LinkedHashMap<String, Object> entry) {
        LinkedHashMap<String, Object> result = entry;
        if (result == null) {
            result = new LinkedHashMap<String, Object>();
        }
        String success = succes ? "1" : "0";
        result.put("success", success);
        return result;
    }

    /**
     * Wraps a status reply as a one-element list with message, success as 1 or 0, and count 1, the
     * list shape the delete, update and insert paths return.
     */
    public final ArrayList<Object> buildResultMessage(boolean success, String message) {
        LinkedHashMap<String, Object> selectResult = new LinkedHashMap<String, Object>();
        String successStr = success ? "1" : "0";
        selectResult.put("message", message);
        selectResult.put("success", successStr);
        selectResult.put("count", "1");

        ArrayList<Object> resultList = new ArrayList<Object>();
        resultList.add(selectResult);
        return resultList;
    }

    /**
     * Builds UPDATE table SET field_name = value for each field, with values resolved from the
     * request map, then a WHERE from field_name entries and extra_condition joined with AND. An
     * empty update_field array returns an empty string; a missing update_field, field_code or
     * field_name throws and the statement built so far is returned.
     */
    public final String buildUpdate(Map<String, Object> map, JSONObject queryParam, JSONObject tablesJSON, JSONObject fieldsJSON) {
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE ");
        try {
            sb.append(tablesJSON.getString("table_name"));
            sb.append(" SET ");
            JSONArray jSONArray = fieldsJSON.getJSONArray("update_field");
            if (jSONArray == null || jSONArray.length() <= 0) {
                return "";
            }
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                sb.append(" ");
                JSONObject fieldJson = jSONArray.getJSONObject(i);
                String key_name = !TextUtils.isEmpty(fieldJson.getString("field_code")) ? fieldJson.getString("field_code") : fieldJson.getString("display_in_query");
                String rawValue = fieldJson.optString("value");
                String replacement = resolveRequestParams(rawValue, map);
                boolean needQuotes = !isLiteralValue(rawValue, replacement);
                if (AppHelper.isTrue(fieldJson.optString("sql_entry", ""))) {
                    needQuotes = false;
                }
                sb.append(fieldJson.getString("field_name"));
                sb.append(" = ");
                String separator = ",";
                if (i >= length - 1) {
                    separator = "";
                }
                // A value that mentions the field's own code together with +, -, / or ^ is taken
                // as an expression and written raw; e.g. field qty with code qty and value qty+1
                // gives qty = qty+1.
                if (replacement.contains(key_name) && (replacement.contains("+") || replacement.contains("-") || replacement.contains("/") || replacement.contains("^"))) {
                    sb.append(replacement);
                } else if (needQuotes) {
                    if (!TextUtils.isEmpty(replacement)) {
                        if (!(replacement.startsWith("'") || replacement.startsWith("\""))) {
                            StringBuilder sb4 = new StringBuilder("'");
                            sb4.append(replacement);
                            sb4.append("'");
                            replacement = sb4.toString();
                        }
                        sb.append(replacement);
                    } else {
                        sb.append("\"\"");
                    }
                } else {
                    sb.append(replacement);
                }
                sb.append(separator);
            }
            if (!CITActivity.isEmpty(sb) && sb.toString().trim().endsWith(",")) {
                sb = new StringBuilder(sb.substring(0, sb.toString().length() - 1));
            }
            JSONArray whereArray = fieldsJSON.optJSONArray("where_field");
            String where = buildWhere(whereArray, map, true, queryParam.optString("where_operator"));
            if (!TextUtils.isEmpty(where)) {
                sb.append(" ");
                sb.append(where);
            }
            if (queryParam.has("extra_condition") && !queryParam.isNull("extra_condition")) {
                if (!TextUtils.isEmpty(queryParam.getString("extra_condition"))) {
                    String replacement2 = replaceRequestPlaceholders(queryParam.getString("extra_condition"), map);
                    StringBuilder sb3;
                    if (TextUtils.isEmpty(where)) {
                        sb3 = new StringBuilder();
                        sb3.append(" WHERE ");
                    } else {
                        sb3 = new StringBuilder();
                        sb3.append(" AND ");
                    }
                    sb3.append(replacement2);
                    sb.append(sb3.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Decides whether a resolved value may go into SQL unquoted: true when the raw text uses
     * DATETIME or strftime and the result is not now in any case, or when the result already
     * starts with a single or double quote. Empty raw text is never literal, so callers quote it.
     */
    public final boolean isLiteralValue(String str, String valResult) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (str.contains("DATETIME") || str.contains("strftime")) {
            return !valResult.equalsIgnoreCase("now");
        } else if (valResult.startsWith("'") || valResult.startsWith("\"")) {
            return true;
        }
        return false;
    }

    /**
     * Evaluates a raw EnumLookup operator code on two strings: 1 and 6 compare case-insensitively,
     * 2 to 5 compare as floats, 17 and 18 test left for emptiness, and 21 checks whether left
     * contains right. Any other code, including 0, a number that fails to parse, or a null string
     * returns false.
     */
    public final boolean compareValues(int operatorCode, String left, String right) {
        boolean z = true;
        try {
            if (operatorCode != 0) {
                switch (operatorCode - 1) {
                    case 0:
                        return left.equalsIgnoreCase(right);
                    case 1:
                        if (Float.parseFloat(left) > Float.parseFloat(right)) {
                            return true;
                        }
                        return false;
                    case 2:
                        if (Float.parseFloat(left) >= Float.parseFloat(right)) {
                            return true;
                        }
                        return false;
                    case 3:
                        if (Float.parseFloat(left) < Float.parseFloat(right)) {
                            return true;
                        }
                        return false;
                    case 4:
                        if (!(Float.parseFloat(left) <= Float.parseFloat(right))) {
                            z = false;
                        }
                        return z;
                    case 5:
                        return !left.equalsIgnoreCase(right);
                    case 16:
                        return TextUtils.isEmpty(left);
                    case 17:
                        return !TextUtils.isEmpty(left);
                    case 20:
                        if (TextUtils.isEmpty(left)) {
                            return false;
                        }
                        return left.contains(right);
                    default:
                        return false;
                }
            } else {
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Resolves request placeholders in a field value. Empty input gives an empty string, and text
     * with {%REQUEST and a dot is handed to replaceRequestPlaceholders; otherwise bare
     * %REQUEST.key% markers are replaced, and unlike the braced form a marker whose key is missing
     * stays in the text.
     */
    public final String resolveRequestParams(String inputText, Map params) {

        if (!TextUtils.isEmpty(inputText)) {
            if (inputText.contains("{%REQUEST") && inputText.contains(".")) {
                return replaceRequestPlaceholders(inputText, params);
            }
        } else
            return "";


        StringBuilder queryBuilder = new StringBuilder(inputText);
        String regexPattern = "(%REQUEST.\\w*%)";
        Pattern pattern = Pattern.compile(regexPattern);
        Matcher matcher = pattern.matcher(queryBuilder);

        Logger.verbose("Input query", ":" + inputText);

        // Fixed offsets cut the key out of each match, 9 characters for %REQUEST. and 1 for the
        // closing %, so %REQUEST.id% gives id; only a replacement restarts the scan, and a missing
        // key lets it continue past the marker.
        while (matcher.find()) {
            int startIndex = matcher.start();
            int endIndex = matcher.end();

            // Extract key between "%REQUEST." and "%"
            String key = queryBuilder.substring(startIndex + 9, endIndex - 1);

            if (params.containsKey(key)) {
                String value = resolveRequestValue(params, key);

                String replacement = TextUtils.isEmpty(value) ? "" : value;

                queryBuilder.replace(startIndex, endIndex, replacement);

                // Refresh matcher because the StringBuilder content changed
                matcher = pattern.matcher(queryBuilder);
            }
        }

        String finalQuery = queryBuilder.toString();
        Logger.verbose("Output query", ":" + finalQuery);

        return finalQuery;


    }

    /**
     * Resolves both operands and compares them with the operator's code; an empty or unrecognised
     * operator makes the condition pass, while an exception makes it fail.
     */
    public final boolean checkCondition(JSONObject filterObj, Map<String, Object> params) {

        try {
            String operand1 = resolveOperand(filterObj, params, true);
            String operand2 = resolveOperand(filterObj, params, false);
            String operator = filterObj.optString("operator").toUpperCase(this.locale);

            if (TextUtils.isEmpty(operator) || !EnumLookup.isValidOperator(operator.trim().toUpperCase(Locale.US)))
                return true;

            return compareValues(EnumLookup.getOperatorCode(operator.trim().toUpperCase(this.locale)), operand1, operand2);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Evaluates conditions in order. With all, the first failure returns false; with any or Any
     * One, the first pass returns true; otherwise evaluation goes on and the result is that of the
     * last condition, or true for a null or empty array. E.g. any over fail, fail gives false, and
     * an unknown logicGroup over pass, fail gives false.
     */
    public final boolean checkConditions(
            JSONArray conditionsArray, Map<String, Object> params, String logicGroup) {


        boolean conditionsPass = true;
        try {
            if (conditionsArray != null) {
                int conditionCount = conditionsArray.length();

                for (int index = 0; index < conditionCount; ++index) {
                    JSONObject conditionJSON = conditionsArray.getJSONObject(index);
                    conditionsPass = this.checkCondition(conditionJSON, params);

                    if ("all".equalsIgnoreCase(logicGroup) && !conditionsPass) {
                        return false;
                    }

                    if ("any".equalsIgnoreCase(logicGroup) && conditionsPass) {
                        return true;
                    }

                    if ("Any One".equalsIgnoreCase(logicGroup) && conditionsPass) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return conditionsPass;
    }


}
