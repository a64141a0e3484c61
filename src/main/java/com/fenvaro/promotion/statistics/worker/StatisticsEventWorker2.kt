/*
 * Uploads stored statistics events as per-name counts, then deletes them once the server confirms.
 * It takes the first stored user, reads events grouped by key, and needs a non-empty app_name
 * input. With several groups it sends one request carrying a JSON map of name to count; with one
 * group it sends that name and its count to a separate endpoint. Only a response whose head.code
 * is 200 leads to deletion; an HTTP error, an empty body, another code or an exception returns
 * failure and leaves the records stored. Cases with nothing to send return success.
 */
package com.fenvaro.promotion.statistics.worker

import android.content.Context
import android.text.TextUtils
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.Worker
import app.weather.convert.VersionUtils
import com.fenvaro.promotion.statistics.api.ApiClient
import com.fenvaro.promotion.statistics.db.StatisticsDatabase
import com.fenvaro.promotion.statistics.po.EventRecord
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * 事件统计上传Worker
 *
 * inputData: app_name：应用名称
 *
 */
class StatisticsEventWorker2(
    val context: Context,
    val parameters: WorkerParameters
) :
    Worker(context, parameters) {

    /**
     * Obtained on first access inside doWork, and every DAO call below shares this one instance.
     */
    private val database = lazy {
        StatisticsDatabase.getInstance(context)
    }

    override fun doWork(): Result {
        val userList = database.value.eventDao().getAllUsers()
        if (userList.isEmpty()) {
            return Result.Success()
        }
        // Only the first stored user is used; its uuid identifies the upload unless a single-group
        // record carries its own userId.
        val user = userList[0]
        // 按事件名分组，最多取50条事件
        val eventMap =
            database.value.eventDao().getEventListWithUUID()
        if (eventMap.isEmpty()) {
            return Result.success()
        }
        val appName = inputData.getString("app_name")
        // A missing or empty app name ends the run as success without sending or deleting
        // anything.
        if (appName == null || TextUtils.isEmpty(appName)) {
            return Result.Success()
        }
        val appVersion = VersionUtils.appVersion(context)
        val headers = hashMapOf(
            "Content-Type" to "application/x-www-form-urlencoded",
            "Accept" to "application/json"
        )

        // Two keys, e.g. "a" with 3 records and "b" with 5, go as one batch; a single key goes
        // through the per-event endpoint.
        if (eventMap.size > 1) {
            // 集合上传：各事件的数量以JSON形式一次提交
            try {
                val statisticsData = mutableMapOf<String, Int>()
                eventMap.forEach { entry ->
                    if (entry.value.isEmpty()) {
                        //没有事件
                    } else {
                        // Only the count is sent, so 3 records under "a" become "a": 3, and empty
                        // groups are left out of the JSON.
                        statisticsData[entry.key] = entry.value.size
                    }
                }
                val mapAdapter: JsonAdapter<Map<*, *>> =
                    Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter(Map::class.java)
                // Produces a JSON object such as {"a":3,"b":5}, sent as the "data" form field.
                val json = mapAdapter.toJson(statisticsData)
                val call = ApiClient.create(context).statisticsEventList(
                    headers = headers,
                    params = hashMapOf(
                        "uu" to user.uuid,
                        "ii" to appName,
                        "app_ver" to appVersion,
                        "data" to json,
                    )
                )
                val response = call.execute()
                if (response.isSuccessful) {
                    val result = response.body()
                    if (result != null) {
                        if (result.head.code == 200) {
                            eventMap.forEach {
                                // Every group is deleted, including empty ones that were not
                                // counted in the JSON.
                                database.value.eventDao().deleteEvents(it.value)
                            }
                        } else {
                            // Any failure return here deletes nothing, so all records remain in
                            // the database.
                            return Result.Failure()
                        }
                    } else {
                        return Result.Failure()
                    }
                } else {
                    return Result.Failure()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // An exception from the network call or body parsing is reported as failure, with
                // no records deleted.
                return Result.Failure()
            }
        } else {
            // 只有一种事件：逐个上传
            var uploadEvent = listOf<EventRecord>()
            var eventName = ""
            // Because the map has exactly one entry here, this loop only copies out its key and
            // list.
            eventMap.forEach {
                uploadEvent = it.value
                eventName = it.key
            }
            if (uploadEvent.isEmpty()) {
                return Result.success()
            }
            try {
                // The first record's userId wins when non-empty; otherwise the stored user's uuid
                // is sent.
                val uu = if (TextUtils.isEmpty(uploadEvent[0].userId)) {
                    user.uuid
                } else {
                    uploadEvent[0].userId
                }
                val call = ApiClient.create(context).statisticsEvent(
                    headers = headers,
                    params = hashMapOf(
                        "uu" to uu,
                        "evn" to eventName,
                        "ii" to appName,
                        "app_ver" to appVersion,
                        "val" to uploadEvent.size.toString()
                    )
                )
                // Runs synchronously on the worker thread, so the result is known before doWork
                // returns.
                val response = call.execute()
                if (response.isSuccessful) {
                    val result = response.body()
                    if (result != null) {
                        if (result.head.code == 200) {
                            // Deletes exactly the list whose size was sent.
                            database.value.eventDao().deleteEvents(uploadEvent)
                        } else {
                            return Result.Failure()
                        }
                    } else {
                        return Result.Failure()
                    }
                } else {
                    return Result.Failure()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return Result.Failure()
            }
        }
        // Reached only after the server confirmed the upload and the records were deleted.
        return Result.success()
    }
}
