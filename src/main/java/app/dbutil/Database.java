/*
 * Runs SQL against an Android SQLiteDatabase and reports each outcome as a DbResult with a string
 * status ("1" success, "0" failure), a message and, for queries, row data. SELECT text sent to
 * execute goes to executeQuery, which reads rows through readRows into ordered column-to-string
 * maps. Methods share the cursor, rows and lastInsertId fields, so one call's leftovers are seen
 * by the next. The database field starts null and this class never assigns it, so a caller must
 * set it before any method runs.
 */
package app.dbutil;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public final class Database {
    public Context context;
    public Cursor cursor;
    public AssetDbHelper dbHelper;
    public SQLiteDatabase database = null;
    /**
     * Holds a real row id only after insert; execute stores 1 or -1, insertAll the last id or -1,
     * and bulkInsert the number of rows written.
     */
    public long lastInsertId = 0;
    /**
     * Reassigned for every row read, so it ends up holding the last row of the most recent query.
     */
    public LinkedHashMap<String, Object> row;
    public ArrayList<Object> rows;

    /**
     * Stores only the context; no database is opened here.
     */
    public Database(Context context) {
        this.context = context;
    }

    /**
     * With an empty query no new cursor is opened and the rows left by the previous query are
     * reported again. Exceptions become a status "0" result, while other throwables close the
     * cursor and propagate.
     */
    public final DbResult executeQuery(String query, String... args) throws Exception {
        DbResult dbResult = new DbResult();
        try {
            if (!TextUtils.isEmpty(query)) {
                this.cursor = this.database.rawQuery(query, args);
                this.rows = readRows(this.cursor);
            }
            ArrayList<Object> currentRows = this.rows;
            // Zero rows counts as failure with status "0", even though the query itself ran.
            if (currentRows == null || currentRows.isEmpty()) {
                dbResult.status = "0";
                dbResult.message = "No Data Found";
            } else {
                dbResult.status = "1";
                dbResult.message = "Executed successfully!";
            }
            // Data is the same list object held in the rows field, not a copy.
            dbResult.data = this.rows;
            Cursor openCursor = this.cursor;
            if (openCursor != null && !openCursor.isClosed()) {
                this.cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            String failure = "Operation failed " + e.getMessage();
            dbResult.status = "0";
            dbResult.message = failure;
            Cursor openCursor = this.cursor;
            if (openCursor != null && !openCursor.isClosed()) {
                this.cursor.close();
            }
        } catch (Throwable th) {
            Cursor openCursor = this.cursor;
            if (openCursor != null && !openCursor.isClosed()) {
                this.cursor.close();
            }
            throw th;
        }
        return dbResult;
    }

    /**
     * Builds one LinkedHashMap per row, so column order follows the cursor. Every value is a
     * string, and null or empty cells map to "". On an exception the rows gathered so far are
     * returned.
     */
    public final ArrayList<Object> readRows(Cursor cursor) {
        try {
            this.rows = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    this.row = new LinkedHashMap<>();
                    int columnCount = cursor.getColumnCount();
                    for (int i = 0; i < columnCount; i++) {
                        String value = "";
                        // empty and "null" values stay empty; integers (1) and floats (2) are read by type
                        if (!TextUtils.isEmpty(cursor.getString(i)) && !cursor.getString(i).equalsIgnoreCase("null")) {
                            int type = cursor.getType(i);
                            if (type != Cursor.FIELD_TYPE_INTEGER) {
                                if (type != Cursor.FIELD_TYPE_FLOAT) {
                                    value = cursor.getString(i);
                                } else {
                                    // REAL values are read as float and appended to "", so a
                                    // stored 2.5 becomes "2.5".
                                    value = value + cursor.getFloat(i);
                                }
                            } else {
                                // INTEGER values go through getLong, so 42 becomes "42".
                                value = value + cursor.getLong(i);
                            }
                        }
                        this.row.put(cursor.getColumnName(i), value);
                    }
                    this.rows.add(this.row);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.rows;
    }

    /**
     * An empty sql returns a DbResult whose fields were never set.
     */
    public final DbResult execute(String sql, String... args) throws Exception {
        DbResult dbResult = new DbResult();
        if (!TextUtils.isEmpty(sql)) {
            // Matches the keyword after trimming and upper-casing with Locale.US, so " select ..."
            // is treated as a query; a statement starting with WITH is not.
            if (sql.trim().toUpperCase(Locale.US).startsWith("SELECT")) {
                return executeQuery(sql, args);
            }
            try {
                // Success stores 1 and failure -1 in lastInsertId, only to choose the status
                // below; no row id is obtained.
                this.database.execSQL(sql, args);
                this.lastInsertId = 1;
            } catch (Exception e) {
                this.lastInsertId = -1;
                e.printStackTrace();
            }
            long id = this.lastInsertId;
            if (id >= 0) {
                dbResult.status = "1";
                dbResult.message = "Executed successfully!";
            } else {
                dbResult.status = "0";
                dbResult.message = "Data not inserted";
            }
            this.rows = new ArrayList<>();
            try {
                // The same sql is passed to rawQuery after execSQL. If execSQL succeeded the
                // message becomes "Updated successfully!", and an SQLException here overrides the
                // status to "0".
                this.database.rawQuery(sql, args);
                if (this.lastInsertId >= 0) {
                    dbResult.status = "1";
                    dbResult.message = "Updated successfully!";
                }
            } catch (SQLException e1) {
                String failure = "Error occurred on updating record" + e1.getMessage();
                dbResult.status = "0";
                dbResult.message = failure;
                e1.printStackTrace();
            }
        }
        return dbResult;
    }

    /**
     * Takes no bind arguments, so values must already be inside the sql text. Only SQLException is
     * caught; any other exception reaches the caller.
     */
    public final DbResult executeUpdate(String sql) {
        DbResult dbResult = new DbResult();
        if (!TextUtils.isEmpty(sql)) {
            this.rows = new ArrayList<>();
            try {
                this.database.execSQL(sql);
                dbResult.status = "1";
                dbResult.message = "Updated successfully!";
            } catch (SQLException e) {
                String failure = "Error occurred on updating record " + e.getMessage();
                dbResult.status = "0";
                dbResult.message = failure;
                e.printStackTrace();
            }
        }
        return dbResult;
    }

    public final DbResult insert(String table, ContentValues values) throws Exception {
        DbResult dbResult = new DbResult();
        try {
            String notInsertedMessage = "Data not inserted";
            String successMessage = "Executed successfully!";
            // SQLiteDatabase.insert returns the new row id or -1 on error, so a non-negative value
            // means one row was written.
            long insert = this.database.insert(table, null, values);
            this.lastInsertId = insert;
            if (insert >= 0) {
                dbResult.status = "1";
                dbResult.message = successMessage;
            } else {
                dbResult.status = "0";
                dbResult.message = notInsertedMessage;
            }
            // Closes a cursor left open by an earlier query; insert itself opens none.
            Cursor openCursor = this.cursor;
            if (openCursor != null && !openCursor.isClosed()) {
                this.cursor.close();
            }
        } catch (Exception e) {
            String failure = "Operation failed " + e.getMessage();
            dbResult.status = "0";
            dbResult.message = failure;
            Cursor openCursor = this.cursor;
            if (openCursor != null && !openCursor.isClosed()) {
                this.cursor.close();
            }
        } catch (Throwable th) {
            Cursor openCursor = this.cursor;
            if (openCursor != null && !openCursor.isClosed()) {
                this.cursor.close();
            }
            throw th;
        }
        return dbResult;
    }

    /**
     * An empty list never touches the database and reports "Data not inserted", because
     * lastInsertId stays -1.
     */
    public final DbResult insertAll(String table, List<ContentValues> valuesList) throws Exception {
        DbResult dbResult = new DbResult();
        try {
            String notInsertedMessage = "Data not inserted";
            String successMessage = "Executed successfully!";
            // Reset first so a previous call's id cannot make this one look successful.
            this.lastInsertId = -1;
            if (valuesList.size() > 0) {
                boolean failed = false;
                this.database.beginTransaction();
                for (ContentValues contentValues : valuesList) {
                    this.lastInsertId = this.database.insert(table, null, contentValues);
                    if (this.lastInsertId < 0) {
                        failed = true;
                    }
                }
                // Any failed row forces -1 even if later rows succeed. For three rows with the
                // second failing, lastInsertId ends at -1 and status is "0".
                if (failed) {
                    this.lastInsertId = -1;
                }
                // The transaction is marked successful whether or not a row failed, so rows that
                // did insert are committed.
                this.database.setTransactionSuccessful();
                this.database.endTransaction();
            }
            long id = this.lastInsertId;
            if (id >= 0) {
                dbResult.status = "1";
                dbResult.message = successMessage;
            } else {
                dbResult.status = "0";
                dbResult.message = notInsertedMessage;
            }
            Cursor openCursor = this.cursor;
            if (openCursor != null && !openCursor.isClosed()) {
                this.cursor.close();
            }
        } catch (Exception e) {
            String failure = "Operation failed " + e.getMessage();
            dbResult.status = "0";
            dbResult.message = failure;
            Cursor openCursor = this.cursor;
            if (openCursor != null && !openCursor.isClosed()) {
                this.cursor.close();
            }
        } catch (Throwable th) {
            Cursor openCursor = this.cursor;
            if (openCursor != null && !openCursor.isClosed()) {
                this.cursor.close();
            }
            throw th;
        }
        return dbResult;
    }

    /**
     * Table is used only when falling back to insertAll; otherwise the statement's own SQL decides
     * the target, and its parameters must follow the order of columns.
     */
    public final DbResult bulkInsert(String table, List<String> columns, SQLiteStatement statement, List<ContentValues> valuesList) throws Exception {
        String successMessage = "Executed successfully!";
        String notInsertedMessage = "Data not inserted";
        DbResult dbResult = new DbResult();
        try {
            // Without columns or a compiled statement, the rows are inserted one by one through
            // insertAll.
            if (columns.size() == 0 || statement == null) {
                dbResult = insertAll(table, valuesList);
            } else {
                try {
                    this.lastInsertId = -1;
                    this.database.beginTransaction();
                    int size = columns.size();
                    for (ContentValues contentValues : valuesList) {
                        // bind each known column to its 1-based position in the statement
                        statement.clearBindings();
                        for (int i = 0; i < size; i++) {
                            String column = columns.get(i);
                            if (contentValues.containsKey(column)) {
                                // Position i + 1 because SQLite bind indexes start at 1; every
                                // value is bound as a string.
                                statement.bindString(i + 1, contentValues.getAsString(column));
                            }
                        }
                        statement.execute();
                    }
                    this.database.setTransactionSuccessful();
                    // Stores the number of rows written, so five rows give 5 and an empty list
                    // gives 0, which still reports success.
                    this.lastInsertId = valuesList.size();
                } catch (Exception e) {
                    // An exception here skips setTransactionSuccessful, so the finally block rolls
                    // the whole batch back and lastInsertId stays -1, giving "Data not inserted".
                    e.printStackTrace();
                } finally {
                    // Runs on success and on failure, so the transaction opened above is always
                    // ended.
                    this.database.endTransaction();
                }
                long id = this.lastInsertId;
                if (id >= 0) {
                    dbResult.status = "1";
                    dbResult.message = successMessage;
                } else {
                    dbResult.status = "0";
                    dbResult.message = notInsertedMessage;
                }
            }
            Cursor openCursor = this.cursor;
            if (openCursor == null) {
                return dbResult;
            }
            if (openCursor.isClosed()) {
                return dbResult;
            }
            this.cursor.close();
            return dbResult;
        } catch (Exception e) {
            String failure = "Operation failed " + e.getMessage();
            dbResult.status = "0";
            dbResult.message = failure;
            Cursor openCursor = this.cursor;
            if (openCursor != null && !openCursor.isClosed()) {
                this.cursor.close();
            }
        } catch (Throwable th) {
            Cursor openCursor = this.cursor;
            if (openCursor != null && !openCursor.isClosed()) {
                this.cursor.close();
            }
            throw th;
        }
        return dbResult;
    }
}
