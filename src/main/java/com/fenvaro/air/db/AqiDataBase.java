/*
 * Room database with two DAO accessors, opened lazily as one process-wide instance stored under
 * the name aqi_database. Because it is built from the application context, passing an activity
 * here does not keep that activity referenced.
 */
package com.fenvaro.air.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.aqi.core.db.dao.DailyElementDao;
import app.aqi.core.db.dao.LocationFeedDao;

public abstract class AqiDataBase extends RoomDatabase {
    public abstract LocationFeedDao getLocationFeedDao();

    public abstract DailyElementDao getDailyElementDao();

    public static AqiDataBase instance;

    public static AqiDataBase getInstance(Context context){
        if (instance==null){
            synchronized (AqiDataBase.class){
                if (instance==null){
                    instance = Room.databaseBuilder(context.getApplicationContext(), AqiDataBase.class, "aqi_database").build();
                }
            }
        }
        return instance;
    }
}
