/*
 * Listens to a location provider and acts as a protobuf enum lookup chosen by kind. It also
 * creates the shared Room statistics database on first use and picks a date pattern from unit
 * settings. Both listener callbacks stop and clear FormatRefreshTask's active finder and then
 * release the task. Failure sets state 4 before that teardown. Success sets state 2 after it, then
 * stores a geocode task for the found location and runs it.
 */
package app.util2

import android.content.Context
import android.location.Location
import androidx.room.Room
import app.citymanager.AppContextHolder
import app.location.FormatRefreshTask
import app.location.GeocodeTask
import app.location.LocationProvider
import app.location.ProviderListener
import app.settings.UnitSettings
import com.fenvaro.promotion.statistics.db.StatisticsDatabase
import java.io.Serializable
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.Internal

open class StatisticsHost(@JvmField val kind: Int) : ProviderListener,
    Internal.EnumLiteMap<Internal.EnumLite> {

    companion object {
        @JvmStatic
        fun dateFormatPattern(): String = when (UnitSettings.getDateFormat()) {
            1 -> "dd/MM/yyyy"
            2 -> "MM/dd/yyyy"
            else -> "yyyy/MM/dd"
        }
    }

    private fun ignoreEvent(code: Int, payload: Serializable?) {
    }

    override fun findValueByNumber(number: Int): Internal.EnumLite {
        // Kind 8 resolves the number as a member kind and kind 9 as a modality; every other kind
        // resolves it as a visibility.
        return when(kind) {
             8 -> ProtoBuf.MemberKind.valueOf(number)
             9 -> ProtoBuf.Modality.valueOf(number)
             else -> ProtoBuf.Visibility.valueOf(number)
        }
    }

    fun getDatabase(context: Context): StatisticsDatabase {
        val current = StatisticsDatabase.instance
        // The first read takes no lock, so calls after creation return the stored instance at
        // once.
        if (current == null) {
            synchronized(this) {
                // Re-reading inside the lock stops a caller that waited from building a second
                // database over one that was just stored.
                var created = StatisticsDatabase.instance
                if (created == null) {
                    created = (Room.databaseBuilder(context, StatisticsDatabase::class.java, "promotion_statistics").build() as
                            StatisticsDatabase)
                    StatisticsDatabase.instance = created
                }
                return created
            }
        }
        return current
    }

    override fun onProviderFailed(provider: LocationProvider) {
        // State 4 is set before the finder is torn down, whereas the success path sets its state
        // afterwards.
        FormatRefreshTask.updateState(4)
        val active = FormatRefreshTask.finder
        if (active != null) {
            active.stopLocked()
            FormatRefreshTask.finder = null
        }
        FormatRefreshTask.releaseTask()
    }

    override fun onLocationFound(provider: LocationProvider, location: Location) {
        val active = FormatRefreshTask.finder
        // The finder is stopped and cleared before the release, so a later callback sees null and
        // skips the stop.
        if (active != null) {
            active.stopLocked()
            FormatRefreshTask.finder = null
        }

        FormatRefreshTask.releaseTask()
        FormatRefreshTask.updateState(2)

        // The stored task is the one run on the session executor.
        FormatRefreshTask.geocodeTask = GeocodeTask(location)

        AppContextHolder.sessionStore.runTask(FormatRefreshTask.geocodeTask)
    }
}
