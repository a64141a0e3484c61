/*
 * Moshi-generated adapter target pairing a response head with its list of QueryEvent entries under
 * "data".
 */
package com.fenvaro.promotion.statistics.po

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QueryEventResult(
    @Json(name = "head")
    val head: Head,
    @Json(name = "data")
    val events: List<QueryEvent>
)
