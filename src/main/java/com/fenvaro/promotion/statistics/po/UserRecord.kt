package com.fenvaro.promotion.statistics.po

/**
 * The statistics user of this install (a row of statistics_user): its random uuid, sent with every
 * upload.
 */
class UserRecord(var uuid: String = "")
