/*
 * Uploads stored statistics events from a WorkManager worker. It reads the first stored user and
 * the events grouped by key from StatisticsDatabase. It then sends either one summary request
 * covering several groups or one request for a single group through ApiClient. Rows are deleted
 * only after the call succeeds, returns a body and that body's head code is 200. A missing user or
 * app name asks WorkManager to retry, while an empty event table ends as success.
 */
package com.fenvaro.promotion.statistics.worker

import android.content.Context
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.fenvaro.promotion.statistics.db.StatisticsDatabase
import com.fenvaro.promotion.statistics.po.EventResult
import com.squareup.moshi.Moshi
import com.fenvaro.promotion.statistics.po.EventRecord
import java.io.IOException
import com.fenvaro.promotion.statistics.api.ApiClient
import app.weather.convert.VersionUtils
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okio.Buffer

class StatisticsEventWorker(private val appContext: Context, private val workerParameters: WorkerParameters) : Worker(
    appContext, workerParameters) {

    private val databaseLazy = lazy { StatisticsDatabase.getInstance(appContext) }

    override fun doWork(): Result {
        // 从数据库拿出表记录然后通过接口上报
        val find = databaseLazy.value.eventDao().getAllUsers()
        // Without a stored user there is no fallback uu value, so the run is rescheduled with
        // retry rather than failed.
        if (find.isEmpty()) {
            return Result.retry()
        }
        // 用户信息
        val userInfo =  find[0]
        // 取出数据表信息
        val listAllData = databaseLazy.value.eventDao().getEventListWithUUID()
        if (listAllData.isEmpty()) {
            return Result.success()
        }
        // The app name comes from the work's input Data under app_name; without it the request
        // would lack ii, so the run retries.
        val appName = workerParameters.inputData.getString("app_name")
        if (appName.isNullOrEmpty() || TextUtils.isEmpty(appName)) {
            return Result.retry()
        }
        val appVersion = VersionUtils.appVersion(appContext)
        val headerMap = hashMapOf(
            "Content-Type" to "application/x-www-form-urlencoded",
            "Accept" to "application/json",
        )
        // 上报多组数据
        if (listAllData.size > 1) {
            // Several groups are summarised in one request whose data field maps each event name
            // to its record count; groups with no records are left out of the map.
            try {
                // 取出数据库中的数据
                val dataMap = mutableMapOf<String, Int>()
                for (item in listAllData.entries) {
                    if (item.value.isNotEmpty()) {
                        dataMap[item.key] = item.value.size
                    }
                }
                // 将 Map 转换为 JSON 字符串
                val moshi = Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                val adapter = moshi.adapter(Map::class.java)
                val buffer: Buffer = Buffer()
                try {
                    // This writes into an in-memory okio Buffer; an IOException becomes an
                    // AssertionError, which is an Error and so escapes the catch (e: Exception)
                    // below.
                    adapter.toJson(JsonWriter.of(buffer), dataMap)
                } catch (e: IOException) {
                    throw AssertionError(e)
                }
                // readUtf8 drains the buffer; groups open with 3 records and click with 1 give
                // {"open":3,"click":1}, in the order listAllData yields them.
                val data = buffer.readUtf8()
                // 传参
                val param = hashMapOf(
                    "uu" to userInfo.uuid,
                    "ii" to appName,
                    "app_ver" to appVersion,
                    "data" to data,
                )
                // 返回结果处理
                val execute = ApiClient.create(appContext).statisticsEventList(headerMap, param).execute()
                val isSuccessful = execute.isSuccessful
                // Each of these three failures returns failure before any delete, so the rows stay
                // stored for a later run.
                if (!isSuccessful) {
                    return Result.failure()
                }
                val body: EventResult? = execute.body()
                if (body == null) {
                    return Result.failure()
                }
                if (body.head.code != 200) {
                    return Result.failure()
                }
                // 将数据库中数据一组一组删除
                for (item in listAllData.values) {
                    // Every group is deleted, including empty ones that were left out of the
                    // summary.
                    databaseLazy.value.eventDao().deleteEvents(item)
                }

                return Result.success()
            } catch (e: Exception) {
                e.printStackTrace()
                return Result.failure()
            }
        }
        // 上报一组数据
        var eventName = ""
        var evnList =  emptyList<EventRecord>()
        for (item in listAllData.entries) {
            eventName = item.key
            evnList = item.value
        }
        if (evnList.isEmpty()) {
            return Result.success()
        }
        // With a single group, one request sends its name as evn and the record count as text in
        // val, so 4 stored records send "4".
        try {
            // The first record's userId is used, and the stored user's uuid is used only when it
            // is empty.
            val uuid =
                if (TextUtils.isEmpty(evnList[0].userId)) userInfo.uuid else evnList[0].userId
            // 传参
            val param = hashMapOf(
                "uu" to uuid,
                "evn" to eventName,
                "ii" to appName,
                "app_ver" to appVersion,
                "val" to evnList.size.toString(),
            )
            // 返回结果处理
            val execute = ApiClient.create(appContext).statisticsEvent(headerMap, param).execute()
            val isSuccessful = execute.isSuccessful
            if (!isSuccessful) {
                return Result.failure()
            }
            val body: EventResult? = execute.body()
            if (body == null) {
                return Result.failure()
            }
            if (body.head.code != 200) {
                return Result.failure()
            }
            // 将数据库中数据一组一组删除
            databaseLazy.value.eventDao().deleteEvents(evnList)
            return Result.success()
        } catch (e: Exception) {
            // Exceptions end the work as failure, which WorkManager does not retry, and the
            // records remain stored.
            e.printStackTrace()
            return Result.failure()
        }
    }
}
