/*
 * Hands androidx.startup the shared StatisticsDatabase after starting two independent jobs. A
 * background thread adds a user row only when the user table is empty, and a unique periodic
 * WorkManager request is enqueued. create doesn't wait for the thread, so the database is returned
 * before the user row may be written.
 */
package com.fenvaro.promotion.statistics.initializer

import android.content.Context
import androidx.startup.Initializer
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.fenvaro.promotion.statistics.db.StatisticsDatabase
import com.fenvaro.promotion.statistics.po.UserRecord
import com.fenvaro.promotion.statistics.worker.StatisticsEventWorker2
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Starts the promotion statistics (androidx.startup, from the start task): the install gets its
 * statistics user (a random uuid) once, and the upload worker runs hourly while there is a
 * network, naming the app by its package.
 */
class StatisticsInitializer : Initializer<StatisticsDatabase> {

    override fun create(context: Context): StatisticsDatabase {
        val database = StatisticsDatabase.getInstance(context)
        // Room refuses the main thread, so the user is looked up on a worker thread.
        Thread {
            val dao = database.eventDao()
            // Only an empty table gets a row, so the uuid made on first start stays the same on
            // later starts.
            if (dao.getAllUsers().isEmpty()) {
                dao.insertUser(UserRecord(UUID.randomUUID().toString()))
            }
        }.start()
        // WorkManager runs the request once per one-hour window, not at exact hours, and only
        // while a network is connected.
        val request = PeriodicWorkRequest.Builder(StatisticsEventWorker2::class.java, 1, TimeUnit.HOURS)
            .setInputData(Data.Builder().putString("app_name", context.packageName).build())
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork("promotion_statistics", ExistingPeriodicWorkPolicy.KEEP, request)
        return database
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
