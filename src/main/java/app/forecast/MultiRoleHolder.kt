/*
 * Bundles several unrelated roles into one holder: the int kind picks the role and target holds
 * the object that role works on. Stream helpers read exact byte counts, unsigned big-endian values
 * and skips from an InputStream target. rewindAndGet resets a ByteBuffer target for Glide, and
 * removeRoute edits a set of routes. Click callbacks dispatch on kind to a forecast page, a
 * details panel, a tab list or a location dialog, and all but the panel case first check
 * NetworkUtils.isFastClick. No state is kept beyond target and kind, and every method assumes
 * target has the type its role needs.
 */
package app.forecast

import androidx.profileinstaller.ProfileInstallReceiver
import app.citymanager.CityListManager
import app.feed.JmaEarthquakeInfo
import app.forecast.ui.DailyDetailsPanel
import app.jma.ReportPageHolder
import app.model.CityInfo
import app.model.DailyForecast
import app.radar.layer.LayerListAdapter
import app.weather.convert.NetworkUtils
import app.weather.ui.WeatherListAdapter
import app.weather.ui2.LocationMenuDialog
import fenvaro.lib.weather.ui_helper.utils.ItemViewHolder
import fenvaro.lib.weather.ui_helper.utils.ViewHolderClickListener
import java.io.EOFException
import okhttp3.Route
import fenvaro.lib.weather.ui_component.cos_view.tab_view.TabRecyclerView
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaReportWebView
import java.io.InputStream
import java.io.Serializable
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Every method casts target to the type its role expects, so calling a method on a holder built
 * for another role ends in ClassCastException.
 */
open class MultiRoleHolder(@JvmField val target: Any?, @JvmField val kind: Int) : ViewHolderClickListener, com.bumptech.glide.load.data.DataRewinder<Any> {

    /**
     * The map web view becomes target under kind 14.
     */
    constructor(handler: _HelperRootView?, webView: _JmaMapWebView?) : this(webView, 14)

    // kinds 5 and 13 hold an empty set, any other kind nothing
    constructor(kind: Int) : this(
        when (kind) {
            5 -> HashSet<Any?>()
            13 -> LinkedHashSet<Any?>()
            else -> null
        },
        kind
    )

    /**
     * Kind 12 target: a pool with no core threads and no thread cap. Its SynchronousQueue hands
     * each task straight to an idle or new thread, and threads idle for 60 seconds end, so an
     * unused pool drops to zero threads.
     */
    constructor(threadFactory: java.util.concurrent.ThreadFactory) : this(ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory), 12)

    /**
     * Locks on this holder, so concurrent removes through the same holder run one at a time;
     * target must be a LinkedHashSet, as the kind 13 constructor builds.
     */
    @Synchronized
    open fun removeRoute(route: Route) {
        (target as LinkedHashSet<Route>).remove(route)
    }

    /**
     * Nothing to release: rewindAndGet hands back target itself.
     */
    override fun cleanup() {
    }

    /**
     * Loops because one InputStream.read may return fewer bytes than asked. It stops early at end
     * of stream and returns the partial count. EOFException is thrown only when nothing at
     * all was read.
     */
    fun read(byteCount: Int, buffer: ByteArray): Int {
        // With byteCount 0 the loop never runs and bytesRead stays 0, so 0 is returned without
        // EOFException.
        var n = 0
        var bytesRead = 0
        while (n < byteCount) {
            // Example: asking for 10 bytes from a stream that yields 4 then 6 fills offsets 0 and
            // 4 and returns 10.
            bytesRead = (target as InputStream).read(buffer, n, byteCount - n)
            if (bytesRead == -1) {
                break
            }
            n += bytesRead
        }
        if (n == 0 && bytesRead == -1) {
            throw EOFException()
        }
        return n
    }

    /**
     * A report row of the JMA report page: slides the details in and loads the report's page.
     */
    fun onHolderClick(holder: ItemViewHolder) {
        // A click while isFastClick returns true is dropped.
        if (!NetworkUtils.isFastClick()) {
            val controller = (target as LayerListAdapter).owner as ReportPageHolder
            val report = holder.data as JmaEarthquakeInfo
            // animating is set before the animator starts, so while the flag stays set a further
            // tap can neither restart the slide nor load the page again.
            if (!controller.animating) {
                val animation = controller.transition
                if (!animation.animator.isRunning && controller.rootView.isAttachedToWindow) {
                    controller.animating = true
                    animation.animator.start()
                    (controller.views.detailsView as _JmaReportWebView).loadUrl(report.link)
                }
            }
        }
    }

    fun readUInt8(): Short {
        // InputStream.read() gives 0..255 or -1 at end, so the Short holds an unsigned byte value.
        val result = (target as InputStream).read()
        if (result == -1) {
            throw EOFException()
        }
        return result.toShort()
    }

    /**
     * Only the position moves to 0; limit and contents stay as they are and the same buffer object
     * is returned.
     */
    override fun rewindAndGet(): Any {
        val buffer = target as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    override fun onItemClick(holder: ItemViewHolder) {
        // kind chooses which target type this click is meant for; every kind other than 0, 3 and 7
        // takes the location-dialog branch.
        when (kind) {
            0 -> {
                if (!NetworkUtils.isFastClick()) {
                    val item = holder.data
                    // an hourly cell opens the hourly details of its city at its hour
                    if (item is DailyForecast) {
                        val activity = (target as HomePageController).activity
                        activity.showWithInterstitial(activity.createHourlyDetailsFragment(item.code, item.timestamp))
                    }
                }
            }

            3 -> {
                when (kind) {
                    3 -> {
                        (target as DailyDetailsPanel).rootView.performClick()
                    }
                }
            }

            7 -> {
                if (!NetworkUtils.isFastClick()) {
                    // Each tap stores the position and pushes the pending onClickRunnable 300 ms
                    // ahead. Taps less than 300 ms apart therefore give one run that sees the last
                    // tapped position.
                    val tabHelper = target as WeatherListAdapter
                    (tabHelper.target as TabRecyclerView).onclickPosition = holder.getAdapterPosition()
                    (tabHelper.target as TabRecyclerView).removeCallbacks((tabHelper.target as TabRecyclerView).onClickRunnable)
                    (tabHelper.target as TabRecyclerView).postDelayed((tabHelper.target as TabRecyclerView).onClickRunnable, 300)
                    val tag = TabRecyclerView.TAG
                    val position = (tabHelper.target as TabRecyclerView).onclickPosition
                }
            }

            else -> {
                if (!NetworkUtils.isFastClick()) {
                    // The picked city comes from holder.tag, while the other branches read
                    // holder.data.
                    val picked = holder.tag as CityInfo
                    val fragment = target as LocationMenuDialog
                    // initialized makes the dialog act once: after the first accepted pick it is
                    // dismissed and later picks are ignored.
                    if (!fragment.initialized) {
                        val hourPos = fragment.location.cityInfo
                        // Only a pick whose key differs from the current city's localName triggers
                        // a load; picking the same city just dismisses. Objects.equals counts two
                        // nulls as equal.
                        if (!Objects.equals(hourPos.localName, picked.key)) {
                            val data = hourPos.copyAlerts()
                            val cityId = hourPos.cityId
                            val cityCopy = CityListManager.findCityById(cityId)
                            // If no stored city has this cityId, nothing is loaded but the dialog
                            // still closes.
                            if (cityCopy != null) {
                                CityListManager.loadCityAsync(picked, data, true, cityCopy.cityInfo.enabled, cityId, null)
                            }
                        }
                        fragment.dismiss()
                        fragment.initialized = true
                    }
                }
            }
        }
    }

    fun readUInt16(): Int {
        // Big-endian: Kotlin evaluates the left operand first, so the first byte read is the high
        // byte; bytes 0x01, 0x02 give 258. Either read may throw EOFException.
        return (readUInt8().toInt() shl 8) or readUInt8().toInt()
    }

    fun onResult(code: Int, data: Serializable?) {
        // For codes 6 to 8, data must be a Throwable or null, or the cast throws before the result
        // code is set.
        when (code) {
            6, 7, 8 -> {
                val err = data as Throwable?
            }
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    fun skip(total: Long): Long {
        // A negative request skips nothing and returns 0; a request of 0 also returns 0.
        if (total < 0) {
            return 0
        }
        var remaining = total
        while (remaining > 0) {
            val amount = (target as InputStream).skip(remaining)
            // skip may return 0 before the end, so one byte is read to tell a stall from end of
            // stream: -1 stops, and any byte counts as one skipped.
            if (amount <= 0) {
                if ((target as InputStream).read() == -1) {
                    break
                }
                remaining--
            } else {
                remaining -= amount
            }
        }
        // Example: total 100, skip gives 60, then 0 with one byte read, then 39, so 100 is
        // returned. If the end comes after the first 60, 60 is returned.
        return total - remaining
    }

}
