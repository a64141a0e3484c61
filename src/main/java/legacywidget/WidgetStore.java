/*
 * Reads every WidgetEntity row of the old widget database into WidgetRecord objects. It also
 * deletes files and directories from disk, walking directories depth-first.
 */
package legacywidget;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.res.WidgetRuntime;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads the widget records of the old widget database (before the themes moved to the current
 * store) and removes its leftover files.
 */
public final class WidgetStore {
    public static boolean migrated;

    // All records of the old database, or null when it can't be read.
    public static ArrayList<WidgetRecord> readLegacyWidgets() {
        // The name resolves inside the app's databases directory. If the file is missing,
        // openDatabase throws and the method returns null.
        File file = WidgetRuntime.appContext.getDatabasePath("database.fenvaro.weather.widget.20190307");
        // The database is opened read-only, and try-with-resources closes the cursor and then the
        // database on every path.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT * FROM WidgetEntity", new String[]{})) {
            ArrayList<WidgetRecord> records = new ArrayList<>();
            while (cursor.moveToNext()) {
                WidgetRecord record = new WidgetRecord();
                // getColumnIndexOrThrow throws if a column is missing. The catch then returns null
                // instead of a partial list.
                record.type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                record.style = cursor.getInt(cursor.getColumnIndexOrThrow("style"));
                record.cityId = cursor.getInt(cursor.getColumnIndexOrThrow("cityId"));
                records.add(record);
            }
            // A table with no rows gives an empty list, not null.
            return records;
        } catch (Exception e) {
            return null;
        }
    }

    public static void deleteRecursively(File file) {
        // listFiles returns null for a plain file or a directory it cannot read. In that case only
        // the file itself is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first because File.delete does not remove a directory that still has
                // entries.
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
