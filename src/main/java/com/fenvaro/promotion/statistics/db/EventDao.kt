/*
 * Data access for the statistics tables. There is one user row per install, and event rows that
 * are inserted one at a time, read back in batches of up to 50 grouped by name, and deleted by id.
 */
package com.fenvaro.promotion.statistics.db

import com.fenvaro.promotion.statistics.po.EventRecord
import com.fenvaro.promotion.statistics.po.UserRecord

/**
 * Access to the recorded statistics: the install's user and the events waiting for upload.
 */
interface EventDao {
    fun getAllUsers(): List<UserRecord>

    fun insertUser(user: UserRecord)

    /**
     * Records one event.
     */
    fun insertEvent(event: EventRecord)

    /**
     * The oldest events (at most 50), grouped by event name in the order they were recorded.
     */
    fun getEventListWithUUID(): Map<String, List<EventRecord>>

    fun deleteEvents(events: List<EventRecord>)
}
