package com.torvalin.lovetest;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teldavo.core.MainActivity;
import com.teldavo.citapp.CITScreen;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.common.UiConstants;
import app.dbutil.Database;
import app.query.QueryBuilder;

import org.json.JSONObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The local web services of the asset database, called through a screen's own callLocalApi. */
@RunWith(RobolectricTestRunner.class)
public class LocalWsTest {

    /* calls a web service from the screen that shows and waits for its answer */
    private static ArrayList<Object> call(MainActivity activity, String key, String ws, LinkedHashMap<String, Object> params) {
        CITCoreFragment screen = (CITCoreFragment) AppTestSupport.content(activity);
        AppTestSupport.idleUntil(() -> screen.responseData != null); // the screen's own call on load
        screen.responseData = null;
        screen.callLocalApi(R.id.MAIN_VIEW_language, key, ws, params, screen.getDataList(), UiConstants.UiEvent.LOAD);
        assertTrue("no answer from " + ws, AppTestSupport.idleUntil(() -> screen.responseData != null));
        return screen.responseData;
    }

    @Test
    public void splashStoresTheRatingDummyCaseFromTheDatabase() {
        MainActivity activity = AppTestSupport.start(false);
        assertEquals("1", CITCoreActivity.getConfigValue(activity, "resetdb"));
        assertEquals("1", CITCoreActivity.getConfigValue(activity, "ratingdummy"));
    }

    @Test
    public void insertDatesLeavesItsRowInTheAppDatabase() {
        MainActivity activity = AppTestSupport.start(false);
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("Date", "87");
        params.put("Title", "Romeo");
        params.put("Category", "love");
        params.put("Field1", "Juliet");
        params.put("Field2", "2");
        params.put("Field3", "");
        params.put("Field4", "love_2");
        ArrayList<Object> answer = call(activity, "INSERT_DATES", "insert_dates", params);
        assertEquals("1", String.valueOf(((Map<?, ?>) ((List<?>) ((Map<?, ?>) answer.get(0)).get("data")).get(0)).get("success")));

        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath(CITScreen.DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor row = db.rawQuery("SELECT Date, Title, Category, Field1, Field2, Field3, Field4 FROM dates", null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals(Arrays.asList("87", "Romeo", "love", "Juliet", "2", "", "love_2"),
                    Arrays.asList(row.getString(0), row.getString(1), row.getString(2), row.getString(3),
                            row.getString(4), row.getString(5), row.getString(6)));
        } finally {
            db.close();
        }
    }

    @Test
    public void failedWritesAnswerFailureAndRowsKeepOnlyTheirOwnValues() throws Exception {
        Database database = AppTestSupport.start(false).database;
        // id 1 is taken
        assertEquals("0", database.execute("INSERT INTO rating_dummy (id, value) VALUES (1, 'x')").status);
        ContentValues noValue = new ContentValues();
        noValue.put("id", 7); // value is NOT NULL
        ContentValues withValue = new ContentValues();
        withValue.put("id", 8);
        withValue.put("value", "1");
        assertEquals("0", database.insertAll("rating_dummy", Arrays.asList(noValue, withValue)).status);

        ContentValues both = new ContentValues();
        both.put("Title", "Romeo");
        both.put("Field1", "Juliet");
        ContentValues titleOnly = new ContentValues();
        titleOnly.put("Title", "Tristan");
        database.bulkInsert("dates", Arrays.asList("Title", "Field1"),
                database.database.compileStatement("INSERT INTO dates (Title, Field1) VALUES (?, ?)"), Arrays.asList(both, titleOnly));
        try (Cursor row = database.database.rawQuery("SELECT Field1 FROM dates WHERE Title = 'Tristan'", null)) {
            row.moveToFirst();
            assertTrue(row.isNull(0));
        }
    }

    @Test
    public void customQueriesTakeRequestValuesAsTheyAre() throws Exception {
        MainActivity activity = AppTestSupport.start(false);
        LinkedHashMap<String, Object> request = new LinkedHashMap<>();
        request.put("name", "O'Brien");
        request.put("n", "41");
        JSONObject query = new JSONObject().put("query", new JSONObject().put("main_type", "Custom")
                .put("custom_query", "SELECT 'Dear {%REQUEST.name%}' AS line, {%REQUEST.n%} + 1 AS next"));
        ArrayList<Object> rows = new QueryBuilder(activity, activity.database).executeQuery(request, query, null);
        assertEquals("Dear O'Brien", ((Map<?, ?>) rows.get(0)).get("line"));
        assertEquals("42", ((Map<?, ?>) rows.get(0)).get("next"));
    }

    @Test
    public void languageAnswersTheFourteenCodesInOrder() {
        MainActivity activity = AppTestSupport.start(false);
        ArrayList<Object> answer = call(activity, "LANGUAGE", "language", new LinkedHashMap<>());
        List<String> codes = new ArrayList<>();
        for (Object row : (List<?>) ((Map<?, ?>) answer.get(0)).get("data")) {
            codes.add(String.valueOf(((Map<?, ?>) row).get("l_code")));
        }
        assertEquals(Arrays.asList("EN", "PT", "ES", "FR", "DE", "IT", "RU", "ID", "TR", "JA", "KO", "MS", "VI", "PL"), codes);
    }

    @Test
    public void anUnknownWebServiceAnswersNothingWithoutACrash() {
        MainActivity activity = AppTestSupport.start(false);
        ArrayList<Object> answer = call(activity, "NOPE", "no_such_ws", new LinkedHashMap<>());
        assertTrue(answer.isEmpty());
        assertTrue(AppTestSupport.content(activity) instanceof Language);
        assertTrue(!activity.isFinishing());
    }
}
