/*
 * Keeps one SQLite database on external storage whose file path and directory are built once, in
 * the static initializer, from the storage root plus fixed strings from MdcBridge. Callers
 * construct the manager, which creates the data directory, then call openDatabase before any other
 * method, since all of them use the database field without a null check. createTable supplies the
 * schema, because the open helper's onCreate and onUpgrade are empty. The query methods reassign
 * one shared cursor field, and closeAll closes the database and whichever cursor was assigned
 * last.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class DatabaseManager {

    private static final String EMPTY_VALUE = "";
    private static final String EMPTY_KEY = "";
    private static final int DB_VERSION = 1;
    private static String DB_PATH;
    private static String DATA_DIR;

    private final String tag = getClass().getSimpleName();
    /**
     * Log calls guarded by this flag run only when it is true; it starts false.
     */
    private boolean debug = false;

    private SQLiteDatabase database;
    private Cursor cursor;

    public void createTable() {
        try {
            // Runs one fixed SQL statement from MdcBridge; any exception is logged and not
            // rethrown.
            database.execSQL(MdcBridge.valueOf("", 120));
            if (debug) {
                Log.d(tag, MdcBridge.valueOf("", 37));
            }
        } catch (Exception e) {
            Log.e(tag, MdcBridge.valueOf("", 126) + e);
        }
    }

    public void openDatabase(Context context) {
        try {
            // Only DatabaseFailure is caught, so other exceptions from opening the file reach the
            // caller and leave database unassigned.
            this.database = new DatabaseOpenHelper(context).getWritableDatabase();
        } catch (DatabaseFailure e) {
        }
    }

    public static class DatabaseOpenHelper extends SQLiteOpenHelper {

        public DatabaseOpenHelper(Context context) {
            // Version 1 with a null cursor factory; since onCreate and onUpgrade do nothing, the
            // helper adds no tables and createTable has to run after openDatabase.
            super(context, DatabaseManager.getDbPath(), null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public DatabaseManager() {
        // DATA_DIR is set by the static initializer, which runs before any constructor; mkdirs
        // also creates missing parent directories.
        File file = new File(DATA_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (debug) {
            Log.d(tag, MdcBridge.valueOf("", 11) + DB_PATH);
        }
    }

    public static String getDbPath() {
        return DB_PATH;
    }

    public boolean containsEntry() {
        // Returns true at the first row whose first column equals a fixed string; no rows or no
        // match logs and returns false, and any exception, such as a null first column, is logged
        // and also yields false.
        cursor = database.rawQuery(MdcBridge.valueOf("", 52), null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getString(0).equals(MdcBridge.valueOf("", 38))) {
                        Log.d(tag, MdcBridge.valueOf("", 28) + cursor.getString(0));
                        return true;
                    }
                } while (cursor.moveToNext());
            }
            Log.d(tag, MdcBridge.valueOf("", 54));
        } catch (Exception e) {
            Log.e(tag, MdcBridge.valueOf("", 117) + e);
        }
        cursor.close();
        return false;
    }

    public void upsertEntry(String name, String lastUsed, String token, String expiryDate) {
        // The update has a null where clause, so it changes every row of the table it names; once
        // it matches a row, repeated calls overwrite values instead of adding rows. Exceptions are
        // logged, not rethrown.
        ContentValues cv = new ContentValues();
        try {
            cv.put(MdcBridge.valueOf("", 66), name);
            cv.put(MdcBridge.valueOf("", 34), lastUsed);
            cv.put(MdcBridge.valueOf("", 49), token);
            cv.put(MdcBridge.valueOf("", 18), expiryDate);
            // insert only when there was no row to update
            int result = database.update(MdcBridge.valueOf("", 104), cv, null, null);
            if (result == 0) {
                database.insert(MdcBridge.valueOf("", 3), null, cv);
            }
            if (debug) {
                Log.d(tag, MdcBridge.valueOf("", 20));
            }
        } catch (Exception e) {
            Log.e(tag, MdcBridge.valueOf("", 58) + e);
        }
    }

    public String[] queryPair() {
        // Returns the first row's two fixed columns. An empty result throws inside the try, so
        // both the empty case and read errors reach the catch, which puts a fixed string in slot 0
        // and the exception text in slot 1; for an empty table slot 1 is java.lang.Exception.
        cursor = database.query(MdcBridge.valueOf("", 10), new String[]{MdcBridge.valueOf("", 103), MdcBridge.valueOf("", 98)}, null, null, null, null, null);
        String[] content = new String[2];
        try {
            if (cursor.getCount() == 0) {
                throw new Exception();
            }
            cursor.moveToFirst();
            content[0] = cursor.getString(0);
            content[1] = cursor.getString(1);
            if (debug) {
                Log.d(tag, MdcBridge.valueOf("", 10));
            }
        } catch (Exception e) {
            Log.e(tag, MdcBridge.valueOf("", 99) + e);
            content[0] = MdcBridge.valueOf("", 63);
            content[1] = e.toString();
        }
        cursor.close();
        return content;
    }

    /**
     * Either field may still be null if openDatabase failed or no query ran, hence the separate
     * checks.
     */
    public void closeAll() {
        if (database != null) {
            database.close();
        }
        if (cursor != null) {
            cursor.close();
        }
        if (debug) {
            Log.d(tag, MdcBridge.valueOf("", 121));
        }
    }

    public void clearTable() {
        try {
            // Only DatabaseFailure is caught, so an SQLException thrown by execSQL propagates to
            // the caller.
            database.execSQL(MdcBridge.valueOf("", 54));
            Log.d(tag, MdcBridge.valueOf("", 114));
        } catch (DatabaseFailure e) {
        }
    }

    public String queryFirst() {
        // Returns the first column of the first row, or null when there are no rows or reading
        // fails, because the catch leaves content unset.
        cursor = database.query(MdcBridge.valueOf("", 17), new String[]{MdcBridge.valueOf("", 63)}, null, null, null, null, null);
        String content = null;
        try {
            if (cursor.getCount() == 0) {
                throw new Exception();
            }
            cursor.moveToFirst();
            content = cursor.getString(0);
            if (debug) {
                Log.d(tag, MdcBridge.valueOf("", 77));
            }
        } catch (Exception e) {
            Log.e(tag, MdcBridge.valueOf("", 30) + e);
        }
        cursor.close();
        return content;
    }

    static {
        try {
            // Both paths start from the external storage root, so the constructor's directory and
            // the open helper's database path share that root.
            DB_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + MdcBridge.valueOf("", 84) + MdcBridge.valueOf("", 7);
            DATA_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + MdcBridge.valueOf("", 57);
        } catch (DatabaseFailure e) {
        }

    }

}
