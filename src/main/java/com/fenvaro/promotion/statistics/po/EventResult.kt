package com.fenvaro.promotion.statistics.po

import com.squareup.moshi.Json

/**
 * The statistics server's answer to an upload.
 */
data class EventResult(
    @Json(name = "head")
    val head: Head
)
