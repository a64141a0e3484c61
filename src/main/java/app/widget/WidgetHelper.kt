/*
 * Serves as a shared callback object for Glide lifecycle hooks, ad-view callbacks and cache-key
 * updates, where the single property kind picks the branch in the few methods that differ. It also
 * holds home-screen widget helpers that map a weather type code to a background drawable, build
 * launch intents for MainActivity, cycle through the saved cities, and assemble a WeatherSnapshot
 * for one city. City data is read from CityListManager on every call, so no city state is kept
 * between calls. The static findDomainRule is a standalone binary search over a newline separated
 * rule table and uses no instance state.
 */
package app.widget

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import androidx.fragment.app.FragmentManager
import callback.ViewAction
import callback.ViewCallback
import com.bumptech.glide.load.Option
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.manager.RequestManagerRetriever
import fenvaro.app.weather.weather_04.MainActivity
import fenvaro.lib.weather.base.WeatherAppBase
import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout
import fenvaro.lib.weather.base.base_view.ads.BannerNativeAdsLayout
import app.citymanager.CityListManager
import app.citymanager.CityWeatherState
import app.work.db.WeatherSnapshot
import app.model.AlarmEvent
import app.drawable.DrawableResources
import container.NativeAdContainer
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/**
 * Shared implementation of several small callbacks; [kind] selects the behaviour
 * where the callbacks differ.
 */
class WidgetHelper(
    val kind: Int
) : Lifecycle, ViewAction, ViewCallback, Option.CacheKeyUpdater<Any?> {

    /**
     * Delegates to the primary constructor with kind 18.
     */
    constructor(
        unused1: RequestManagerRetriever,
        fragmentManager: FragmentManager
    ) : this(18)

    private fun setTag(tag: String) {
    }

    @Suppress("UNUSED_PARAMETER")
    override fun update(
        keyBytes: ByteArray,
        value: Any,
        messageDigest: MessageDigest
    ) {
    }

    private fun init() {
    }

    private fun release() {
    }

    private fun refresh() {
    }

    private fun pause() {
    }

    private fun resume() {
    }

    fun onStop() {
    }

    /**
     * The listener gets onStart at once, so anything added here behaves as if the lifecycle had
     * already started.
     */
    override fun addListener(h2: LifecycleListener) {
        h2.onStart()
    }

    override fun removeListener(h2: LifecycleListener) {
    }

    override fun onError(str: String) {
        when (kind) {
            20 -> BannerAdsLayout.TAG
            21 -> BannerNativeAdsLayout.TAG
        }
    }

    override fun onShow() {
    }

    override fun onAdLoaded(obj: NativeAdContainer<*>?) {
        obj as NativeAdContainer<*>?
    }

    override fun canRetry(): Boolean {
        if (kind != 20) {
            return true
        }
        return true
    }

    companion object {
        /**
         * Binary search over the newline separated rules in [byte_array] for the rule
         * matching the labels of [byte_array_array], starting at label [rulePos].
         */
        @JvmStatic
        fun findDomainRule(
            byte_array: ByteArray,
            byte_array_array: Array<ByteArray>,
            rulePos: Int
        ): String? {
            // The table must be sorted by unsigned byte order, and every rule, including the last
            // one, must be at least one byte long and end with a newline byte (10).
            val byteArray = byte_array
            var low = 0
            var high = byteArray.size
            val exclusionIndex = rulePos
            // low and high are byte offsets into the table rather than rule indexes, and each
            // probe widens mid to the whole rule line around it.
            while (low < high) {
                var mid = (low + high) / 2
                // Move back to the start of the line containing mid.
                while (mid > -1) {
                    if (byteArray[mid] == 10.toByte()) {
                        break
                    }
                    mid--
                }
                val start = mid + 1
                var end = start + 1
                // The scan starts one byte past start and stops only at a newline, so a missing
                // trailing newline would run past the end of the array.
                while (byteArray[end] != 10.toByte()) {
                    end++
                }
                val publicSuffixLength = end - start
                var i = exclusionIndex
                var byteIndex = 0
                var publicSuffixIndex = 0
                var wildcard = false
                var compareResult = 0
                // Compares the labels from rulePos onward, joined by dots, against the rule one
                // byte at a time as unsigned values, which matches the order the table is sorted
                // in.
                while (true) {
                    val byte: Int
                    // When a label runs out, the wildcard flag inserts one '.' byte before the
                    // next label, and byteIndex is set to -1 so that the increment brings it back
                    // to 0.
                    if (wildcard) {
                        wildcard = false
                        byte = '.'.code
                    } else {
                        byte = byte_array_array[i][byteIndex].toInt() and 0xff
                    }
                    compareResult = byte - (byteArray[start + publicSuffixIndex].toInt() and 0xff)
                    if (compareResult != 0) {
                        break
                    }
                    byteIndex += 1
                    publicSuffixIndex += 1
                    // The loop ends with compareResult 0 when either the rule line or the last
                    // label is used up first.
                    if (publicSuffixIndex == publicSuffixLength) {
                        break
                    }
                    if (byte_array_array[i].size == byteIndex) {
                        if (i == byte_array_array.size - 1) {
                            break
                        }
                        i += 1
                        wildcard = true
                        byteIndex = -1
                    }
                }
                when {
                    // A negative result means the labels sort before this line, so high = mid
                    // drops this line and everything after it.
                    compareResult < 0 -> {
                        high = mid
                    }
                    compareResult > 0 -> {
                        low = end + 1
                    }
                    else -> {
                        // When one is a prefix of the other, the leftover lengths decide the
                        // order. For labels ["co","uk"] and the line "co", ruleLength is 0 and
                        // exceptionLength is 0 + 2 = 2, so the labels are longer and the search
                        // moves right.
                        var ruleLength = publicSuffixLength - publicSuffixIndex
                        var exceptionLength = byte_array_array[i].size - byteIndex
                        for (j in i + 1 until byte_array_array.size) {
                            exceptionLength += byte_array_array[j].size
                        }
                        if (exceptionLength < ruleLength) {
                            high = mid
                            continue
                        }
                        if (exceptionLength > ruleLength) {
                            low = end + 1
                            continue
                        }
                        // For labels ["co","uk"] and the line "co.uk", all 5 bytes match and both
                        // leftovers are 0, so "co.uk" is returned.
                        return String(byteArray, start, publicSuffixLength, StandardCharsets.UTF_8)
                    }
                }
            }
            // Reached when low meets high without an exact match.
            return null
        }
    }

    /**
     * Codes 1 to 14 each map to their own drawable. Any other code, such as 0 or 15, falls back to
     * the sunny-day background.
     */
    fun getBackgroundResource(intType: Int): Int {
        return when (intType) {
            1 -> DrawableResources._base_pic_bg_pure_01_sunny_day
            2 -> DrawableResources._base_pic_bg_pure_02_sunny_night
            3 -> DrawableResources._base_pic_bg_pure_03_partly_cloudy_day
            4 -> DrawableResources._base_pic_bg_pure_04_partly_cloudy_night
            5 -> DrawableResources._base_pic_bg_pure_05_overcast
            6 -> DrawableResources._base_pic_bg_pure_06_rainy
            7 -> DrawableResources._base_pic_bg_pure_07_thundery_rainy
            8 -> DrawableResources._base_pic_bg_pure_08_snowy
            9 -> DrawableResources._base_pic_bg_pure_09_thundery_snowy
            10 -> DrawableResources._base_pic_bg_pure_10_haily
            11 -> DrawableResources._base_pic_bg_pure_11_foggy
            12 -> DrawableResources._base_pic_bg_pure_12_hot
            13 -> DrawableResources._base_pic_bg_pure_13_cold
            14 -> DrawableResources._base_pic_bg_pure_14_windy
            else -> DrawableResources._base_pic_bg_pure_01_sunny_day
        }
    }

    /**
     * The three intent builders share one pattern: they build an explicit intent to MainActivity
     * and tell it where to open through the launchTo extra.
     */
    fun buildManagementIntents(): Array<Intent> {
        var identity: Intent
        if (WeatherAppBase.instance != null) {
            identity = Intent(
                WeatherAppBase.instance,
                MainActivity::class.java as Class<*>
            )
        } else {
            // Without an application instance there is no Context, so the target is set as a
            // ComponentName with a fixed package name and MainActivity's class name.
            identity = Intent()
            val cn = ComponentName(
                "tools.weather.forecast",
                (MainActivity::class.java as Class<*>).name
            )
            identity.component = cn
        }
        // startBy marks the launch as coming from a widget, and launchTo "management" selects the
        // destination screen.
        identity.putExtra("startBy", "AppWidget")
        identity.putExtra("launchTo", "management")
        return arrayOf(identity)
    }

    fun buildCityIntents(cityId: Int): Array<Intent> {
        var identity: Intent
        if (WeatherAppBase.instance != null) {
            identity = Intent(
                WeatherAppBase.instance,
                MainActivity::class.java as Class<*>
            )
        } else {
            identity = Intent()
            val cn = ComponentName(
                "tools.weather.forecast",
                (MainActivity::class.java as Class<*>).name
            )
            identity.component = cn
        }
        identity.putExtra("startBy", "AppWidget")
        // The city id goes with launchTo "main", so MainActivity can open on that city.
        identity.putExtra("cityId", cityId)
        identity.putExtra("launchTo", "main")
        return arrayOf(identity)
    }

    /**
     * Returns the id of the city following [cityId] in the city list, the first city's id
     * when there is none, or -1 for an empty list.
     */
    fun getNextCityId(cityId: Int): Int {
        // The list is read fresh on each call, and the cast expects CityListManager to hand back
        // an ArrayList.
        val localCities = CityListManager.getCityList() as ArrayList<CityWeatherState>
        if (localCities.isEmpty()) {
            return -1
        }
        // The loop stops one short of the end, so i + 1 is always a valid index. The last city
        // never matches here and falls through to the wrap below.
        for (i in 0 until localCities.size - 1) {
            val first = localCities[i]
            if (first.cityInfo.cityId == cityId) {
                val next = localCities[i + 1]
                return next.cityInfo.cityId
            }
        }
        // With ids [5, 7, 9], 5 gives 7, while 9 or an unknown 42 gives 5. A single-city list
        // always returns its own id.
        val first = localCities[0]
        return first.cityInfo.cityId
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(pm: PackageManager, pkgName: String): Array<Signature>? {
        // PackageManager throws NameNotFoundException when pkgName is not installed. The result
        // may be null, so callers must handle an absent signature array.
        val info = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES)
        return info.signatures
    }

    fun buildWidgetData(cityId: Int): WeatherSnapshot? {
        // Returns null when the id is not in the city list, so callers cannot tell an unknown city
        // apart from one with no data.
        val city = CityListManager.findCityById(cityId) ?: return null
        val entity = WeatherSnapshot()
        entity.cityData = city.cityInfo
        val favData = city.getFavorites()
        entity.dailyList = WeatherSnapshot.sliceFrom(favData, 0)

        entity.hourlyList = WeatherSnapshot.sliceFrom(city.getCities(), 0)

        val warningList = ArrayList<AlarmEvent>()
        var result: AlarmEvent? = null
        val weatherList = city.getWeatherDataList()
        val nowLong = System.currentTimeMillis()
        // Prefer an entry that has not ended yet, then one that has not started yet,
        // then one cached within the last six hours.
        for (w in weatherList) {
            // Every element must be an AlarmEvent, or the cast throws. In each pass the first
            // match in list order wins: with now = 1000 and events (end 500, start 2000), the
            // first pass finds nothing and the second pass picks that event.
            val w0 = w as AlarmEvent
            if (w0.endTime > nowLong) {
                result = w0
                break
            }
        }

        if (result == null) {
            for (w in weatherList) {
                val w1 = w as AlarmEvent
                if (w1.startTime > nowLong) {
                    result = w1
                    break
                }
            }
        }

        if (result == null) {
            for (w in weatherList) {
                val w2 = w as AlarmEvent
                // 21600000 ms is 6 h (6 × 3600 × 1000). An event cached within that window
                // still counts after its end time has passed.
                if (w2.timestamp + 21600000L > nowLong) {
                    result = w2
                    break
                }
            }
        }

        // alerts holds at most one event and is empty when no event passes any of the three
        // checks.
        if (result != null) {
            warningList.add(result)
        }

        entity.alerts = warningList
        return entity
    }

    /**
     * Same launch pattern as the other builders, with launchTo "widgets".
     */
    fun buildWidgetsIntents(): Array<Intent> {
        var identity: Intent
        if (WeatherAppBase.instance != null) {
            identity = Intent(
                WeatherAppBase.instance,
                MainActivity::class.java as Class<*>
            )
        } else {
            identity = Intent()
            val cn = ComponentName(
                "tools.weather.forecast",
                (MainActivity::class.java as Class<*>).name
            )
            identity.component = cn
        }
        identity.putExtra("startBy", "AppWidget")
        identity.putExtra("launchTo", "widgets")
        return arrayOf(identity)
    }
}
