/*
 * Wraps one writable SQLite database handle, obtained from a DBHelper, and reports queries,
 * inserts, updates and deletes as a DataResponseModel. getSuccessDetails fills that model with a
 * success flag ("1" or "0"), a return id and a message. createOrUpdateDb or setSqliteDatabase must
 * run before the other operations, since they all use the db field those methods set;
 * insert_Multirow and forceCopyDbFromAssets replace that handle as well. Select paths run a raw
 * query, turn each row into an ordered column-to-text map through parseData, and close the shared
 * cursor field in finally blocks. Most failures are caught and turned into a "-1" return id with
 * an "Operation failed" message instead of being thrown, even where a method declares throws
 * Exception.
 */
package com.teldavo.lib.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import com.renmetra.lib.config.exception.LOGHB;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * A class for managing all store data with DB
 */
public class DBManager {
    /**
     * Passed to the DBHelper constructor, and checked in setSqliteDatabase: when true,
     * createDataBase is skipped and only getWritableDatabase is called.
     */
    private final boolean isPreview;
    private Context cntx;
    /**
     * The single handle every operation runs on; it stays null until setSqliteDatabase succeeds,
     * and it is replaced by insert_Multirow and forceCopyDbFromAssets.
     */
    private SQLiteDatabase db = null;
    private DBHelper dbHelper;
    /**
     * Result list shared between calls: parseData rebuilds it and getAllData attaches it to the
     * model, so each select overwrites the rows of the previous one.
     */
    private ArrayList<Object> cDataListForSelect;
    /**
     * Row map filled by parseData; a new LinkedHashMap is created for each row, so the column
     * order matches the cursor's column order.
     */
    private LinkedHashMap<String, Object> dataMap;
    private Iterator iterateData;
    private ContentValues contentvalues;
    /**
     * Hold the outcome of the last insert or update and are read back within the same method to
     * choose between the success and failure messages.
     */
    private long instertedID = 0, updatedID = 0;
    /**
     * Cursor of the most recent raw query; the finally blocks close it if it is still open,
     * including in methods that never open one themselves.
     */
    private Cursor cursor;
    /**
     * Only stores the context and the preview flag; no database is opened until createOrUpdateDb
     * or setSqliteDatabase is called.
     */
    public DBManager(Context context, boolean isPreview) {
        super();
        cntx = context;
        this.isPreview = isPreview;
    }

    /**
     * Builds a DBHelper for the given database name and attaches it through setSqliteDatabase; any
     * exception is only logged, leaving db as it was before the call.
     */
    public void createOrUpdateDb(String dbName) {
        try {
            dbHelper = new DBHelper(cntx, dbName, isPreview);
            setSqliteDatabase(dbHelper);
        } catch (Exception e) {
            Log.e("Error ", e.getMessage());
        }
    }

    /**
     * Lets a caller supply its own helper. In non-preview mode createDataBase runs first, then any
     * handle already held is closed before a new writable one is taken, so this manager keeps one
     * open handle at a time. An exception only prints its stack trace and can leave db closed or
     * null.
     */
    public void setSqliteDatabase(DBHelper dBhelper) {
        dbHelper = dBhelper;
        try {
            if (!isPreview) {
                dbHelper.createDataBase();
            }
            if (db != null) {
                db.close();
            }
            db = dbHelper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until a helper has been set; an IOException from the helper is printed, not
     * rethrown.
     */
    public void copyFromDataPackgeToSdCard() {
        if (dbHelper == null) {
            return;
        }
        try {
            dbHelper.copyFromDataPackgeToSdCard();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call repeatedly, because it closes only a handle that exists and is still open.
     */
    public void closeDataBase() {
        if (db != null && db.isOpen()) {

            db.close();
        }
    }

    /**
     * to get all data from DB
     *
     * @param tableName   table to select from
     * @param selectWhere clause appended after the table name
     * @return DataResponseModel
     * @throws Exception
     */
    public DataResponseModel getAllData(String tableName, String selectWhere)
            throws Exception {
        String selectQuery = "";
        DataResponseModel model = new DataResponseModel();
        try {
            if (!TextUtils.isEmpty(tableName)) {
                // The where text is appended after one space, so table "orders" with "WHERE id=3"
                // gives "SELECT * FROM orders WHERE id=3"; the caller must include the WHERE
                // keyword itself.
                selectQuery = "SELECT * FROM " + tableName + " " + selectWhere;
            }
            cursor = db.rawQuery(selectQuery, null);
            cDataListForSelect = parseData(cursor);
            // An empty result counts as a failure here: success "0", return id "-1" and "Data Not
            // Found"; one or more rows give success "1" and return id "1".
            if (cDataListForSelect == null || cDataListForSelect.isEmpty()) {
                model = getSuccessDetails(model,
                        "-1",
                        "Data Not Found",
                        "0");
            } else {
                model = getSuccessDetails(model,
                        "1",
                        "Executed successfully!",
                        "1");
            }
            model.setData(cDataListForSelect);
        } catch (Exception e) {
            // The cursor is closed in the catch block and checked again in finally; the isClosed
            // test keeps the second close from running twice.
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
            model = getSuccessDetails(model, "-1",
                    "Operation failed " + e.getMessage(),
                    "0");

        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return model;
    }

    /**
     * to get all data from DB
     *
     * @param selectquery full select query
     * @return DataResponseModel
     * @throws Exception
     */
    public DataResponseModel getAllData(String selectquery) throws Exception {
        DataResponseModel model = new DataResponseModel();
        try {
            // An empty query skips the database call entirely, so the result is decided by the
            // list left in the shared field.
            if (!TextUtils.isEmpty(selectquery)) {
                cursor = db.rawQuery(selectquery, null);
                cDataListForSelect = parseData(cursor);
            }
            if (cDataListForSelect == null || cDataListForSelect.isEmpty()) {
                model = getSuccessDetails(model, "-1",
                        "No Data Found", "0");
            } else {
                model = getSuccessDetails(model, "1",
                        "Executed successfully!", "1");
            }
            model.setData(cDataListForSelect);
        } catch (Exception e) {
            e.printStackTrace();
            model = getSuccessDetails(model, "-1",
                    "Operation failed " + e.getMessage(),
                    "0");
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return model;
    }

    /**
     * Compiles the query on the current handle for later use with the statement overload of
     * insertBatchData; on failure it returns null, which that overload treats as a request to fall
     * back to plain inserts.
     */
    public SQLiteStatement getStatement(String query) {
        try {
            SQLiteStatement statement = db.compileStatement(query);
            return statement;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Routes on the first keyword: after trimming and upper-casing with Locale.US, text such as "
     * select * from t" starts with SELECT and goes to getAllData(String). Any other text goes
     * through execSQL.
     */
    public DataResponseModel rawQuery(String query) throws Exception {
        DataResponseModel model = new DataResponseModel();
        if (TextUtils.isEmpty(query))
            return model;
        String keyword = query.trim().toUpperCase(Locale.US);
        if (keyword.startsWith("SELECT")) {
            model = getAllData(query);
            return model;
        } else {
            try {
                db.execSQL(query);
                // There is no real row id for execSQL, so 1 marks success and -1 marks failure; on
                // success the return id becomes "1".
                instertedID = 1;
            } catch (Exception e) {
                instertedID = -1;
                e.printStackTrace();
            }
            if (instertedID >= 0) {
                model = getSuccessDetails(model, String.valueOf(instertedID),
                        "Executed successfully!",
                        "1");
            } else {
                model = getSuccessDetails(model, "-1",
                        "Data not inserted", "0");
            }
            // A failed execSQL returns now with "Data not inserted"; the steps below run only
            // after success.
            if (instertedID < 0)
                return model;
            cDataListForSelect = new ArrayList<Object>();
            try {
                // This second call replaces the message with "Updated successfully!", or, if it
                // throws SQLException, with success "0", return id "-1" and the error text.
                db.rawQuery(query, null);

                model = getSuccessDetails(model,
                        "1",
                        "Updated successfully!",
                        "1");
            } catch (SQLException e) {
                model = getSuccessDetails(model, "-1",
                        "Error occurred on updating record"
                                + e.getMessage(), "0");
                e.printStackTrace();
            }
        }
        return model;
    }

    /**
     * Runs any non-query statement through execSQL. Empty text returns a model that has none of
     * its fields set by this method, and an SQLException becomes success "0" with the error
     * message. Unlike rawQuery, the statement is executed once.
     */
    public DataResponseModel updateRecord(String query) {
        DataResponseModel model = new DataResponseModel();
        if (TextUtils.isEmpty(query))
            return model;
        cDataListForSelect = new ArrayList<Object>();
        try {
            db.execSQL(query);
            model = getSuccessDetails(model,
                    "1",
                    "Updated successfully!",
                    "1");
        } catch (SQLException e) {
            model = getSuccessDetails(model, "-1",
                    "Error occurred on updating record " + e.getMessage(),
                    "0");
            e.printStackTrace();
        }
        return model;
    }

    /**
     * private method to parse data
     *
     * @param cursor rows to read
     * @return list of column-to-value maps, one per row
     */
    private ArrayList<Object> parseData(Cursor cursor) {
        try {
            cDataListForSelect = new ArrayList<Object>();
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        dataMap = new LinkedHashMap<String, Object>();
                        for (int i = 0; i < cursor.getColumnCount(); i++) {
                            String key = "";
                            // A SQL NULL makes getString return null, and TextUtils.isEmpty treats
                            // that as empty; stored text that is literally "null" in any case also
                            // becomes "". Every value in the map therefore ends up as a String.
                            if (TextUtils.isEmpty(cursor.getString(i))
                                    || cursor.getString(i).equalsIgnoreCase(
                                    "null")) {
                                key = "";
                            } else {
                                // The type codes match Android's Cursor constants: 1 integer, 2
                                // float, 3 string. BLOB and other codes fall to the default branch
                                // and are read through getString.
                                int type = cursor.getType(i);
                                switch (type) {
                                    case 3:
                                        key = cursor.getString(i);
                                        break;
                                    case 1:
                                        // Appending to "" turns the number into text, so a stored
                                        // 42 becomes "42".
                                        key += cursor.getLong(i);
                                        break;
                                    case 2:
                                        // getFloat narrows the stored value to float before it
                                        // becomes text, so 2.5 becomes "2.5", but a double with
                                        // more digits than float can hold is rounded.
                                        key += cursor.getFloat(i);
                                        break;
                                    default:
                                        key = cursor.getString(i);
                                }
                            }
                            // Keyed by column name; if two columns share a name, as a join without
                            // aliases can produce, the later column overwrites the earlier one in
                            // the row map.
                            dataMap.put(cursor.getColumnName(i), key);
                        }
                        cDataListForSelect.add(dataMap);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            // An exception part way through is swallowed, and the rows parsed so far are still
            // returned.
            e.printStackTrace();
        }
        return cDataListForSelect;
    }

    public DataResponseModel deleteAllData(String tableName) throws Exception {
        DataResponseModel model = new DataResponseModel();
        try {
            // A null where clause deletes every row, and the return value is the number of rows
            // removed.
            long id = db.delete(tableName, null, null);
            // Only a positive count fills the model, with that count as return id: deleting 5 rows
            // gives "5". An empty table leaves the model with no fields set by this method.
            if (id > 0) {
                model = getSuccessDetails(model, String.valueOf(id),
                        "Executed successfully!",
                        "1");
            }
        } catch (Exception e) {
            model = getSuccessDetails(model, "-1",
                    "Operation failed " + e.getMessage(),
                    "0");
        }
        return model;
    }

    public DataResponseModel deleteSingleData(String tablename, String whereClase,
                                              String[] whereArgs) throws Exception {
        DataResponseModel model = new DataResponseModel();
        try {
            long id = db.delete(tablename, whereClase, whereArgs);
            if (id > 0) {
                model = getSuccessDetails(model, String.valueOf(id),
                        "Executed successfully!",
                        "1");
            }
            // Always overwrites the return id with the raw count, so 0 matched rows give "0",
            // while success and message remain unset.
            model.setReturnId(String.valueOf(id));
        } catch (Exception e) {
            model = getSuccessDetails(model, "-1",
                    "Operation failed " + e.getMessage(),
                    "0");
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return model;
    }

    /**
     * Returns only the first column of the first row, wrapped as a one-entry map in a one-item
     * list, with that value also used as the return id.
     */
    public DataResponseModel getSingleColumnRow(String selectquery) {
        DataResponseModel model = new DataResponseModel();
        String key = "";
        String columnName = "";
        try {
            cursor = db.rawQuery(selectquery, null);
            // With no rows, both the column name and the value stay "", so the data holds a map
            // with "" mapped to "".
            if (null != cursor && cursor.moveToFirst()) {
                columnName = cursor.getColumnName(0);
                // Looks the index up by the name just read from index 0, which for a plain column
                // resolves back to that first column.
                key = cursor.getString(cursor.getColumnIndex(columnName));
                // Moves over the remaining rows without reading them, so only the first row's
                // value is used.
                while (cursor.moveToNext()) {
                }
            }
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put(columnName, key);
            ArrayList<Object> list = new ArrayList<Object>();
            list.add(map);
            model.setData(list);
            // An empty or NULL value is reported as "Data Not Found" with success "0", even though
            // the query itself ran.
            if (!TextUtils.isEmpty(key)) {
                model = getSuccessDetails(model, key,
                        "Executed successfully!",
                        "1");
            } else {
                model = getSuccessDetails(model, key,
                        "Data Not Found",
                        "0");
            }
            // String.valueOf turns a SQL NULL (a null key) into the text "null", so that row
            // yields return id "null".
            model.setReturnId(String.valueOf(key));
        } catch (Exception e) {

            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
            model = getSuccessDetails(model, "-1",
                    "Operation failed " + e.getMessage(),
                    "0");
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return model;
    }

    /**
     * Inserts pre-built ContentValues. SQLiteDatabase.insert returns -1 on failure without
     * throwing, which the branch below maps to "Data not inserted"; a non-negative id such as 12
     * becomes return id "12".
     */
    public DataResponseModel insertData(String tableName, ContentValues mContentvalues) throws Exception {
        DataResponseModel model = new DataResponseModel();
        try {

            instertedID = db.insert(tableName, null, mContentvalues);
            if (instertedID >= 0) {
                model = getSuccessDetails(model, String.valueOf(instertedID),
                        "Executed successfully!",
                        "1");
            } else {
                model = getSuccessDetails(model, "-1",
                        "Data not inserted",
                        "0");
            }
        } catch (Exception e) {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
            model = getSuccessDetails(model, "-1",
                    "Operation failed " + e.getMessage(),
                    "0");
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return model;
    }

    public DataResponseModel insert_Multirow(String TableName,
                                             ContentValues cval) {
        DataResponseModel model = new DataResponseModel();
        // Opens the file under DBHelper.dbName through the context in private mode (0) and stores
        // that handle in the shared field, so later calls on this manager use it as well.
        db = cntx.openOrCreateDatabase(DBHelper.dbName, 0,
                null);
        boolean flag = db.isDbLockedByCurrentThread();
        // When the handle is neither open nor locked by this thread, nothing is inserted and the
        // model is returned with none of its fields set by this method.
        if (flag || db.isOpen()) {
            try {
                instertedID = db.insert(TableName, null, cval);
                if (instertedID >= 0) {
                    model = getSuccessDetails(model,
                            String.valueOf(instertedID),
                            "Executed successfully!",
                            "1");
                } else {
                    model = getSuccessDetails(model, "-1",
                            "Data not inserted",
                            "0");
                }
            } catch (Exception e) {
                Log.e("Error ", e.getMessage());

                if (null != cursor && !cursor.isClosed()) {
                    cursor.close();
                }
                model = getSuccessDetails(model, "-1",
                        "Operation failed " + e.getMessage(),
                        "0");
            } finally {
                if (null != cursor && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return model;
    }

    /**
     * Converts a name-to-value map into ContentValues, then inserts one row. The map is walked in
     * its own insertion order, and the type of each value decides how it is stored.
     */
    public DataResponseModel insertData(String tableName,
                                        LinkedHashMap<String, Object> paramMap) throws Exception {
        DataResponseModel model = new DataResponseModel();
        try {
            iterateData = paramMap.keySet().iterator();
            contentvalues = new ContentValues();
            while (iterateData.hasNext()) {
                String key = iterateData.next().toString();
                key = key.toString();
                // Type checks compare fully qualified class names. A null value throws
                // NullPointerException at getClass, which fails the whole insert with "Operation
                // failed"; values of any type not listed are skipped, so their columns are left
                // out of the insert.
                if (paramMap
                        .get(key)
                        .getClass()
                        .getName()
                        .toString()
                        .equalsIgnoreCase(
                                "java.lang.Boolean")) {
                    contentvalues.put(key,
                            Boolean.valueOf(String.valueOf(paramMap.get(key))));
                } else if (paramMap.get(key).getClass().getName().toString()
                        .equalsIgnoreCase("java.lang.String")) {
                    contentvalues.put(key, String.valueOf(paramMap.get(key)));
                } else if (paramMap
                        .get(key)
                        .getClass()
                        .getName()
                        .toString()
                        .equalsIgnoreCase(
                                "java.lang.Integer")) {
                    // Integers are stored as their decimal text, for example 7 becomes "7", rather
                    // than as numbers.
                    contentvalues.put(key,String.valueOf(paramMap.get(key)));
                } else if (paramMap.get(key) instanceof Long) {
                    contentvalues.put(key, (Long) paramMap.get(key));
                } else if (paramMap.get(key) instanceof Float) {
                    contentvalues.put(key, (Float) paramMap.get(key));
                } else if (paramMap.get(key) instanceof Double) {
                    contentvalues.put(key, (Double) paramMap.get(key));
                } else if (paramMap.get(key).getClass().getName().toString()
                        .equalsIgnoreCase("java.util.Date")) {
                    // Dates go through their toString text, Date.parse and then the "yyyy-MM-dd
                    // HH:mm:ss" pattern in the default time zone; a string that Date.parse cannot
                    // read throws and fails the whole insert.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");
                    contentvalues.put(
                            key,
                            simpleDateFormat.format(Date.parse(String
                                    .valueOf(paramMap.get(key)))));
                }
            }

            // The id returned for a successful insert becomes the return id; -1 reports "Data not
            // inserted".
            instertedID = db.insert(tableName, null, contentvalues);
            if (instertedID >= 0) {
                model = getSuccessDetails(model, String.valueOf(instertedID),
                        "Executed successfully!",
                        "1");

            } else {
                model = getSuccessDetails(model, "-1",
                        "Data not inserted",
                        "0");
            }
        } catch (Exception e) {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
            model = getSuccessDetails(model, "-1",
                    "Operation failed " + e.getMessage(),
                    "0");
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return model;
    }

    public DataResponseModel updateData(String tableName, String whereClause,
                                        String[] values, LinkedHashMap<String, Object> paramMap)
            throws Exception {
        DataResponseModel model = new DataResponseModel();
        try {

            iterateData = paramMap.keySet().iterator();
            contentvalues = new ContentValues();
            while (iterateData.hasNext()) {
                String key = iterateData.next().toString();
                key = key.toString();
                // Same conversion as insertData, but by isInstance checks; subclasses therefore
                // match, and a null value fails every check and is skipped instead of throwing.
                if (Boolean.class.isInstance(paramMap.get(key))) {
                    contentvalues.put(key,
                            Boolean.valueOf(String.valueOf(paramMap.get(key))));
                } else if (String.class.isInstance(paramMap.get(key))) {
                    contentvalues.put(key, String.valueOf(paramMap.get(key)));
                } else if (Float.class.isInstance(paramMap.get(key))) {
                    // Float, Double and Long values take a round trip through their text form
                    // before being put as their own numeric type.
                    contentvalues.put(key, Float.parseFloat(String.valueOf(paramMap.get(key))));
                } else if (Double.class.isInstance(paramMap.get(key))) {
                    contentvalues.put(key, Double.parseDouble(String.valueOf(paramMap.get(key))));
                } else if (Long.class.isInstance(paramMap.get(key))) {
                    contentvalues.put(key, Long.parseLong(String.valueOf(paramMap.get(key))));
                } else if (Integer.class.isInstance(paramMap.get(key))) {
                    // Integers are put as text here too, matching insertData.
                    contentvalues.put(key, String.valueOf(paramMap.get(key)));
                } else if (Date.class.isInstance(paramMap.get(key))) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");
                    contentvalues
                            .put(key, simpleDateFormat.format(Date
                                    .parse(String.valueOf(paramMap.get(key)))));
                }
            }
            // update returns the number of matched rows, and the where arguments replace the "?"
            // placeholders in whereClause in order.
            updatedID = db.update(tableName, contentvalues, whereClause, values);
            // Zero rows still counts as success: no match gives success "1" with return id "0", so
            // callers must read the count to tell an update from a miss.
            if (updatedID >= 0) {
                model = getSuccessDetails(model, String.valueOf(updatedID),
                        "Executed successfully!",
                        "1");
            } else {
                model = getSuccessDetails(model, "-1",
                        "Data not updated",
                        "0");
            }
        } catch (Exception e) {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
            model = getSuccessDetails(model, "-1",
                    "Operation failed " + e.getMessage(),
                    "0");
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return model;
    }

    public DataResponseModel updateData(String tableName, String whereClause,
                                        String[] values, ContentValues cValues) throws Exception {
        DataResponseModel model = new DataResponseModel();
        try {

            // Same outcome rules as the map version: the affected-row count becomes the return id,
            // and 0 is reported as success.
            updatedID = db.update(tableName, cValues, whereClause, values);
            if (updatedID >= 0) {
                model = getSuccessDetails(model, String.valueOf(updatedID),
                        "Executed successfully!",
                        "1");
            } else {
                model = getSuccessDetails(model, "-1",
                        "Data not updated",
                        "0");
            }
        } catch (Exception e) {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
            model = getSuccessDetails(model, "-1",
                    "Operation failed " + e.getMessage(),
                    "0");
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return model;
    }

    /**
     * Sets all three fields on the given model and returns the same instance; "1" and "0" are
     * passed as text, and the callers here pair "1" with success messages and "0" with failures.
     */
    private DataResponseModel getSuccessDetails(DataResponseModel model,
                                                String returnId, String msg, String success) {
        model.setSuccess(success);
        model.setReturnId(returnId);
        model.setMessage(msg);
        return model;
    }

    /**
     * Inserts every row in one transaction. A null or empty list skips the database and reports
     * "Data not inserted".
     */
    public DataResponseModel insertBatchData(String tableName, List<ContentValues> contentValuesList) throws Exception {
        DataResponseModel model = new DataResponseModel();
        try {
            instertedID = -1;
            if (contentValuesList != null && contentValuesList.size() > 0) {
                db.beginTransaction();// one transaction speeds up bulk inserts
                instertedID = 0;
                for (ContentValues cv : contentValuesList) {
                    long rowId = db.insert(tableName, null, cv);
                    // Tracks the last row id only until a row fails: ids 5, 6, 7 give "7", while
                    // 5, -1, 7 stop at -1 and report "Data not inserted". The transaction is still
                    // committed in that case, so rows that did insert are kept.
                    if (instertedID >= 0) {
                        instertedID = rowId;
                    }
                }
                // Marks the batch for commit before endTransaction. An exception in the loop jumps
                // to the catch block, so these calls are skipped for that batch.
                db.setTransactionSuccessful();
                db.endTransaction();
            }
            if (instertedID >= 0) {
                model = getSuccessDetails(model, String.valueOf(instertedID),
                        "Executed successfully!",
                        "1");
            } else {
                model = getSuccessDetails(model, "-1",
                        "Data not inserted",
                        "0");
            }

        } catch (Exception e) {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
            model = getSuccessDetails(model, "-1",
                    "Operation failed " + e.getMessage(),
                    "0");
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return model;
    }

    /**
     * @param tableName   table used when falling back to plain inserts
     * @param columns     list of bind columns
     * @param statement   pre compiled statement
     * @param contentList values to bindstring,order should be same as columns
     * @return DataResponseModel
     * @throws Exception
     */
    public DataResponseModel insertBatchData(String tableName, List<String> columns, SQLiteStatement statement, List<ContentValues> contentList) throws Exception {
        // Falls back to the plain ContentValues batch insert when there are no columns or no
        // compiled statement, as happens after getStatement fails.
        DataResponseModel model = new DataResponseModel();
        try {
            if (columns == null || columns.size() == 0 || statement == null) {
                return insertBatchData(tableName, contentList);
            }

            try {
                instertedID = -1;
                db.beginTransaction();
                int columnsCount = columns.size();
                for (ContentValues ref : contentList) {
                    // Clears values left from the previous row; a column missing from the current
                    // row then stays unbound, which SQLite treats as NULL.
                    statement.clearBindings();
                    for (int i = 0; i < columnsCount; i++) {
                        String column = columns.get(i);
                        boolean containsKey = ref.containsKey(column);
                        if (containsKey) {
                            // Bind positions start at 1, so columns.get(0) fills the first "?" of
                            // the statement; every value is bound as text through getAsString.
                            statement.bindString(i + 1, ref.getAsString(column));
                        }
                    }
                    statement.execute();
                }
                db.setTransactionSuccessful();
                // Reached only when every row ran, so the return id is the row count (three rows
                // give "3"); a failure leaves -1 and "Data not inserted".
                instertedID = contentList.size();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Always ends the transaction; without the successful mark set above, Android
                // rolls back every row of this batch.
                db.endTransaction();
            }
            if (instertedID >= 0) {
                model = getSuccessDetails(model, String.valueOf(instertedID),
                        "Executed successfully!",
                        "1");
            } else {
                model = getSuccessDetails(model, "-1",
                        "Data not inserted",
                        "0");
            }

        } catch (Exception e) {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
            model = getSuccessDetails(model, "-1",
                    "Operation failed " + e.getMessage(),
                    "0");
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return model;
    }

    /**
     * Does nothing until a helper has been set; any failure is logged through LOGHB and printed,
     * not rethrown.
     */
    public void forceCopyDbFromAssets() {
        try {
            if (null != dbHelper) {
                dbHelper.forceCopyDbFromAssets();
                // The handle opened before the copy is closed and a fresh writable one is taken
                // from the helper, so the shared field does not keep the old connection.
                if (db != null) {
                    db.close();
                }
                db = dbHelper.getWritableDatabase();
            }
        } catch (Exception e) {
            LOGHB.e("DBHelper", "Error in new copy of DB copied to application");
            e.printStackTrace();
        }
    }
}
