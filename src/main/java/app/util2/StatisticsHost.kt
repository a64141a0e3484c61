package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import app.ads.AdHost
import app.ads.AdListener
import app.ads.registry.AdEntry
import app.ads.registry.AdRegistry
import app.citymanager.AppContextHolder
import app.db.DatabaseFactory
import app.events.EventCallback
import app.image.bitmap.BitmapStore
import app.image.cache.DigestHolder
import app.image.cache.FileCache
import app.image.key.CacheKey
import app.image.loader.Loader
import app.image.loader.LoaderFactory
import app.image.loader.LoaderRegistry
import app.image.loader.RemoteUrl
import app.image.loader.StreamLoader
import app.image.pool.ModelLoaderFactory
import app.image.transcode.ResourceFactory
import app.location.GeocodeTask
import app.location.LocationProvider
import app.location.LocationTracker
import app.location.ProviderListener
import app.work.db.NativeLog
import app.settings.UnitSettings
import com.bykv.vk.openvk.sw.sw.sw.ggv.ggv
import com.fenvaro.promotion.statistics.db.StatisticsDatabase
import java.io.File
import java.io.InputStream
import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.Internal

open class StatisticsHost(@JvmField val kind: Int) : ModelLoaderFactory, AdHost, BitmapStore, FileCache, ProviderListener,
    Internal.EnumLiteMap<Internal.EnumLite>, LoaderFactory, EventCallback, ResourceFactory {

    companion object {
        @JvmStatic
        fun dateFormatPattern(): String = when (UnitSettings.dateFormat) {
            1 -> "dd/MM/yyyy"
            2 -> "MM/dd/yyyy"
            else -> "yyyy/MM/dd"
        }
    }

    private fun ignoreEvent(code: Int, payload: Serializable?) {
    }

    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config?): Bitmap {
        return Bitmap.createBitmap(width, height, config);
    }

    override fun recycleBitmap(bitmap: Bitmap?) {
        // A null bitmap throws here instead of being ignored.
        bitmap!!.recycle()
    }

    override fun onEvent(driverBase: CacheKey, event: NativeLog) {
    }

    /**
     * Kind 13 discards every event before any payload is looked at.
     */
    override fun logEvent(msg: Int, throwable: Serializable?) {
        when(kind) {
            13 -> return
            else -> {}
        }

        // Payloads of codes 6 to 8 are expected to be throwables
        when(msg) {
            // The cast throws if a code 6 to 8 carries a Serializable that is not a Throwable; the
            // result is not used.
            6, 7, 8 -> throwable as Throwable?
            else -> null
        }
    }

    override fun onBitmapReleased(bitmap: Bitmap, store: BitmapStore) {
    }

    override fun cacheFile(key: CacheKey?): File? {
        return null
    }

    override fun onReset() {
    }

    override fun createBitmapCopy(width: Int, height: Int, config: Bitmap.Config?): Bitmap {
        return Bitmap.createBitmap(width, height, config);
    }

    override fun onLevel(level: Int) {
    }

    /**
     * The enum is chosen by kind: 8 maps to member kinds, 9 to modality, and any other kind to
     * visibility.
     */
    override fun findValueByNumber(number: Int): Internal.EnumLite {
        return when(kind) {
             8 -> ProtoBuf.MemberKind.valueOf(number)
             9 -> ProtoBuf.Modality.valueOf(number)
             else -> ProtoBuf.Visibility.valueOf(number)
        }
    }

    override fun onFlush() {
    }

    fun getDatabase(context: Context): StatisticsDatabase {
        // Double-checked creation: the unlocked read skips locking once the instance exists, and
        // the second read inside the lock stops two threads from each building a database.
        val current = StatisticsDatabase.instance
        if (current == null) {
            synchronized(this) {
                var created = StatisticsDatabase.instance
                if (created == null) {
                    // All callers share the single database file "promotion_statistics".
                    created = (DatabaseFactory.databaseBuilder(context, StatisticsDatabase::class.java, "promotion_statistics").build() as
                            StatisticsDatabase)
                    StatisticsDatabase.instance = created
                }
                return created
            }
        }
        return current
    }

    override fun createHelper(): Any {
        return when(kind) {
            1 -> PooledObject()
            else -> try {

                // SHA-256 is required on every Java platform, so the rethrow is not expected in
                // practice.
                val messageDigest = MessageDigest.getInstance("SHA-256")

                DigestHolder(messageDigest)
            }
            catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
        }
    }

    override fun onProviderFailed(provider: LocationProvider?) {
        // Status 4 marks failure; the active request is stopped and cleared before listeners are
        // told.
        LocationTracker.setStatus(4)
        val active = LocationTracker.activeRequest
        if (active != null) {
            active.stopLocked()
            LocationTracker.activeRequest = null
        }
        LocationTracker.dispatchUpdate()
    }

    fun registerInstance(context: Context, ggv: ggv?, listener: AdListener) {
        val registry = AdRegistry.entries

        // Lookup and insertion share one lock so two callers cannot create separate entries for
        // the same key.
        synchronized(AdRegistry::class.java) {
            val entries = AdRegistry.entries
            if (ggv != null) {
                var entry = entries.get(ggv.xg()) as AdEntry?
                if (entry == null) {
                    entry = AdEntry(context, ggv)
                    entries.put(ggv.xg(), entry)
                    ggv.ok()
                    ggv.xg()
                }
                // Listeners are added to both new and existing entries, so repeated calls with one
                // listener may register it more than once.
                entry.addListener(listener)
                ggv.ok()
                ggv.xg()
            }
        }
    }

    override fun onLocationFound(provider: LocationProvider, location: Location) {
        val active = LocationTracker.activeRequest
        if (active != null) {
            // The request is stopped before the update is sent, so listeners see no active
            // request; status 2 is set after dispatch.
            active.stopLocked()
            LocationTracker.activeRequest = null
        }

        LocationTracker.dispatchUpdate()
        LocationTracker.setStatus(2)

        // The stored result is what gets written to the session store.
        LocationTracker.lastResult = GeocodeTask(location)

        AppContextHolder.sessionStore.update(LocationTracker.lastResult)
    }

    override fun build(registry: LoaderRegistry): Loader {
        // Remote URLs are loaded through the registry's InputStream loader.
        return StreamLoader(registry.loaderFor(RemoteUrl::class.java, InputStream::class.java), 1)
    }
}
