/*
 * Holds the one StatisticsDatabase of the process. It is built on first request from the
 * application context, so no Activity context is retained.
 */
package com.fenvaro.promotion.statistics.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Room database of the promotion statistics ("promotion_statistics"): the install's user and the
 * events recorded until the upload worker sends them.
 */
abstract class StatisticsDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao

    companion object {
        @Volatile
        @JvmStatic
        var instance: StatisticsDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): StatisticsDatabase {
            // The unlocked read is cheap once the database exists. The second check under the lock
            // stops two threads that both saw null from each building a database.
            instance?.let { return it }
            synchronized(this) {
                instance?.let { return it }
                // Room's build() finds StatisticsDatabase_Impl by its name in the same package, so
                // that class has to keep its name.
                val created = Room.databaseBuilder(
                    context.applicationContext,
                    StatisticsDatabase::class.java,
                    "promotion_statistics"
                ).build()
                instance = created
                return created
            }
        }
    }
}
