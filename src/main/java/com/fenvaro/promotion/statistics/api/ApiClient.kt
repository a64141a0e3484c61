/*
 * Builds blocking form POSTs to the statistics server and turns each answer into an EventResult. A
 * caller gets an ApiClient from create, asks statisticsEvent or statisticsEventList for an ApiCall
 * made from its headers and form fields, then calls execute on it. execute sends the request and
 * parses the body with one Moshi adapter that all calls share.
 */
package com.fenvaro.promotion.statistics.api

import android.content.Context
import com.fenvaro.promotion.statistics.po.EventResult
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import weather.proxy.WeatherApi

/**
 * Client of the statistics server, which sits on the app's server host (the ProxyUpdateHost
 * setting, see WeatherApi.getBaseUrl): form posts to /statistics/event (one event name and its
 * count) and /statistics/events (the counts of several names as JSON). The answer is an
 * EventResult.
 */
class ApiClient private constructor(private val client: OkHttpClient, private val baseUrl: String) {

    fun statisticsEvent(headers: Map<String, String>, params: Map<String, String>): ApiCall =
        post("/statistics/event", headers, params)

    fun statisticsEventList(headers: Map<String, String>, params: Map<String, String>): ApiCall =
        post("/statistics/events", headers, params)

    /**
     * Each param becomes one url-encoded form field, and each header replaces any earlier value of
     * that name. The path is appended to baseUrl as it is, with no slash added or removed.
     */
    private fun post(path: String, headers: Map<String, String>, params: Map<String, String>): ApiCall {
        val form = FormBody.Builder()
        for ((name, value) in params) {
            form.add(name, value)
        }
        val request = Request.Builder().url(baseUrl + path).post(form.build())
        for ((name, value) in headers) {
            request.header(name, value)
        }
        return ApiCall(client.newCall(request.build()))
    }

    /**
     * One upload; execute() sends it (blocking) and reads the server's answer.
     */
    class ApiCall(private val call: Call) {
        fun execute(): ApiResponse {
            // use closes the response even when parsing throws. Send errors, and a body that isn't
            // valid JSON for EventResult, propagate to the caller. The wrapped OkHttp Call runs
            // only once, so a second execute throws.
            call.execute().use { response ->
                val text = response.body?.string()
                // A non-2xx status or an empty body gives a null result, so body() is null both
                // for refused uploads and for empty answers.
                val result = if (response.isSuccessful && !text.isNullOrEmpty()) adapter.fromJson(text) else null
                return ApiResponse(response.isSuccessful, result)
            }
        }
    }

    class ApiResponse(val isSuccessful: Boolean, private val result: EventResult?) {
        fun body(): EventResult? = result
    }

    companion object {
        private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(EventResult::class.java)

        fun create(context: Context): ApiClient = ApiClient(OkHttpClient(), WeatherApi.getBaseUrl(false))
    }
}
