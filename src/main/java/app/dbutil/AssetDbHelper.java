/*
 * Keeps a prebuilt SQLite file from the app's assets in the app's database directory. The
 * constructor writes the file name and its parent directory into static fields shared by every
 * instance, and the copy methods join them into the target path. Before copying, the helper opens
 * the database once through the framework, which creates the databases directory and a file there,
 * then closes it and overwrites the file with the asset's bytes. The create and upgrade callbacks
 * do nothing, so the schema comes only from the asset.
 */
package app.dbutil;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import logging.Logger;

public final class AssetDbHelper extends SQLiteOpenHelper {
    /**
     * Static and overwritten by each constructor call, so the most recent instance decides the
     * path that every instance copies to.
     */
    public static String databaseName = "xxxx.sqlite";
    public static String databasePath = "data/data/com.example.xxxxxxx/databases/";
    public static int databaseVersion = 1;
    public Context context;

    public AssetDbHelper(Context context, String name, boolean useNameAsPath) {
        super(context, name, null, databaseVersion);
        this.context = context;
        // Only the last path segment is kept, e.g. "/x/y/app.sqlite" becomes "app.sqlite", and
        // that is also the asset name opened when copying.
        databaseName = new File(name).getName();
        databasePath = "data/data/" + this.context.getPackageName() + "/databases/";
        // when useNameAsPath is set, the given name is used as the full database file path
        databasePath = (!useNameAsPath ? this.context.getDatabasePath(name) : new File(name)).getParent() + "/";
    }

    /**
     * Streams the asset in 1 KB chunks until read returns a count of zero or less (-1 at end of
     * stream), replacing any existing file at the target path.
     */
    public final void copyDatabaseFromAssets() throws IOException {
        InputStream input = this.context.getAssets().open(databaseName);
        String path = databasePath + databaseName;
        OutputStream output = new FileOutputStream(path);
        byte[] buffer = new byte[1024];
        while (true) {
            int read = input.read(buffer);
            if (read <= 0) {
                break;
            }
            output.write(buffer, 0, read);
        }
        output.flush();
        output.close();
        input.close();
    }

    public final void copyDatabaseIfMissing() {
        String path = databasePath + databaseName;
        // An existing file is left as it is, so assets bundled later never replace a database
        // already on disk.
        if (new File(path).exists()) {
            close();
            return;
        }
        // IOException from the copy is only printed, so callers cannot tell whether the file was
        // written.
        SQLiteDatabase readableDatabase = getReadableDatabase();
        try {
            if (readableDatabase != null && readableDatabase.isOpen()) {
                readableDatabase.close();
            }
            copyDatabaseFromAssets();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes any existing file first, so the asset copy always replaces local data; failures are
     * logged and not rethrown.
     */
    public final void forceCopyDatabase() {
        try {
            String path = databasePath + databaseName;
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            getReadableDatabase();
            close();
            copyDatabaseFromAssets();
            Logger.d("DBHelper", "New copy of DB copied to application");
        } catch (IOException e) {
            Logger.e("DBHelper", "Error in new copy of DB copied to application");
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    @Override
    public final synchronized void close() {
        super.close();
    }
}
