/*
 * Mutable record pairing a string id with a WorkManager WorkInfo.State.
 */
package app.work.db

import androidx.work.WorkInfo

data class IdAndState(
    @JvmField var id: String,
    @JvmField var state: WorkInfo.State
)
