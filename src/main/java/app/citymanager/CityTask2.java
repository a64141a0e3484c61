/*
 * Runs one of two jobs chosen by kind. Kind 0 posts status 0 to the WeatherUpdater passed as
 * payload, which WeatherUpdater uses as its delayed status reset. Any other kind runs the city
 * DAO's shared statement for the CityData payload's cityId.
 */
package app.citymanager;

import fenvaro.lib.weather.weather_data.module_management.room_database._RoomDb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dao.CityDao;
import app.weather.handlers.MultiRoleHandler;
import app.model.CityData;

public final class CityTask2 implements Runnable {

    public final int kind;
    public final Object payload;

    public CityTask2(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((WeatherUpdater) payload).status.postValue(0);
                break;

            default:
                MultiRoleHandler holder = CityListManager.cityRepository;
                int cityId = ((CityData) payload).cityId;
                CityDao dao = ((_RoomDb) holder.target).cityDao();
                // runs the shared statement bound to this city inside a transaction
                androidx.room.RoomDatabase db = dao.database;
                db.assertNotSuspendingTransaction();
                androidx.room.SharedSQLiteStatement statement = dao.statement;
                // acquire hands out the statement the DAO shares, and the release in the finally
                // returns it even when the update throws.
                androidx.sqlite.db.SupportSQLiteStatement bound = statement.acquire();
                bound.bindLong(1, cityId);
                db.beginTransaction();
                try {
                    bound.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    statement.release(bound);
                }
                break;
        }
    }
}
