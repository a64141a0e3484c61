/*
 * Thin SQLiteOpenHelper that opens a database by name and version and remembers its kind. Its
 * create and upgrade hooks are empty, so opening never changes the schema.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Open helper for the city databases of the two older app versions (kind 1 AccuWeather, kind 2
 * World Weather Online). Their cities are only read and deleted while they move to the current
 * database, so no tables are created or upgraded here.
 */
public final class WidgetStore extends SQLiteOpenHelper {
    public final int kind;

    public WidgetStore(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, int kind) {
        super(context, name, factory, version);
        this.kind = kind;
    }

    /**
     * Empty, so a missing database file is created with no tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Empty, so a version bump only records the new version number.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
