package com.fenvaro.promotion.statistics.po

/**
 * One recorded statistics event (a row of statistics_event): its name, the user it counts for and
 * when it happened. The upload worker sends the count of each name and then deletes the rows.
 */
class EventRecord(
    var id: Long = 0,
    var eventName: String = "",
    var userId: String = "",
    var time: Long = 0
)
