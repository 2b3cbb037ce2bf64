package app.worktag;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class WorkTagDao_Impl implements WorkTagDao {
    public final m1.f_2 __db;
    public final WorkTagInsertionAdapter __insertionAdapterOfWorkTag;

    public WorkTagDao_Impl(m1.f_2 database) {
        this.__db = database;
        this.__insertionAdapterOfWorkTag = new WorkTagInsertionAdapter(database);
    }

    public final List<String> getTags(String workSpecId) {
        String sql = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?";
        m1.h_2 query = m1.h_2.c(sql, 1);
        if (workSpecId == null) {
            query.m(1);
        } else {
            query.r(1, workSpecId);
        }
        this.__db.b();
        Cursor cursor = this.__db.i(query);
        try {
            ArrayList<String> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
