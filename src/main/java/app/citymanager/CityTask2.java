package app.citymanager;

import fenvaro.lib.weather.weather_data.module_management.room_database._RoomDb;
import fenvaro.lib.weather.weather_data.module_management.room_database._RoomDb_Impl;

import app.common.SharedStatement;
import app.dao.CityDao;
import app.data.DatabaseHolder;
import app.model.CityData;

public final class CityTask2 implements Runnable {

    public final int kind;
    public final Object payload;

    /**
     * Kind 0 resets the updater status to 0; any other kind treats payload as a CityData and runs
     * the shared statement for its city id.
     */
    public CityTask2(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((WeatherUpdater) payload).status.k(0);
                break;

            default:
                DatabaseHolder holder = AppDatabases.roomHolder;
                int cityId = ((CityData) payload).cityId;
                CityDao dao = ((_RoomDb) holder.database).cityDao();
                // runs the shared statement bound to this city inside a transaction
                n1.q_2 db = (_RoomDb_Impl) dao.database;
                // The statement is bound before the transaction begins and is handed back to the
                // shared statement in the finally block, even when execution throws.
                db.b();
                n1.t_2 statement = (SharedStatement) dao.statement;
                s1.j_2 bound = statement.a();
                // Binds the city id to the first parameter of the statement.
                bound.l(1, cityId);
                db.c();
                try {
                    bound.d();
                    // The transaction is marked successful only after the statement runs; if it
                    // throws, ending the transaction rolls it back.
                    db.n();
                } finally {
                    db.j();
                    statement.o(bound);
                }
                break;
        }
    }
}
