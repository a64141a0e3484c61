package com.fenvaro.promotion.statistics.po

import com.squareup.moshi.Json

/**
 * Head of a statistics server answer: code 200 means the upload was taken.
 */
data class Head(
    @Json(name = "code")
    val code: Int,
    @Json(name = "msg")
    val message: String?
)
