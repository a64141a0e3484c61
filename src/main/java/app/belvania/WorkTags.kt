package app.belvania

import androidx.work.Logger

abstract class WorkTags {
    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0

        /**
         * Runs once when the companion is first loaded, so touching DEFAULT_VALUE is enough to
         * trigger the tag call.
         */
        init {
            // The tag is resolved on class load; its value is not kept
            Logger.tagWithPrefix("WorkConstraintsTracker")
        }
    }
}
