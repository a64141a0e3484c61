/*
 * Writes the city data of a CityWeatherState, taken from the holder's payload, to the Room
 * database as one CityEntity row. The write goes through the DAO's statement adapter inside a
 * transaction, and run is synchronized, so overlapping calls on the same task instance take turns.
 */
package app.citymanager;

import fenvaro.lib.weather.weather_data.module_management.room_database._RoomDb;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dao.CityDao;
import app.model.CityData;
import app.weather.handlers.MultiRoleHandler;
import app.work.db.DatabaseStatementAdapter;
import app.work.db.NativeLog;
import app.model.CityEntity;

public final class SaveCityTask implements Runnable {

    public final NativeLog holder;

    public SaveCityTask(NativeLog holder) {
        this.holder = holder;
    }

    @Override
    public synchronized final void run() {
        CityWeatherState city = (CityWeatherState) this.holder.payload;
        MultiRoleHandler repository = city.updateListener;
        CityData cityData = city.cityInfo;
        CityDao dao = ((_RoomDb) repository.target).cityDao();
        CityEntity entity = new CityEntity(cityData);
        // Writes the city row inside a database transaction
        RoomDatabase db = dao.database;
        // Room's assertNotMainThread throws when this runs on the main thread, so the task must be
        // run from a background thread.
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            DatabaseStatementAdapter adapter = dao.writeAdapter;
            SupportSQLiteStatement statement = adapter.acquire();
            try {
                adapter.bind(statement, entity);
                statement.execute();
            } finally {
                // The statement is released even when binding or executing fails, so the adapter
                // can hand it out again.
                adapter.release(statement);
            }
            db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached; an exception
            // before it rolls the write back.
            db.endTransaction();
        }
    }
}
