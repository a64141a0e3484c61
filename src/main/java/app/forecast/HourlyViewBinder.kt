/*
 * Routes hashing and click callbacks by the integer `kind`, working on an untyped `target`. The
 * int constructor builds that target from `kind`. Every method casts `target` to the one type it
 * expects, so each kind must be paired with a matching target. `update` writes a Long into a
 * cache-key digest through one shared buffer, and the click methods pass row taps to a details
 * screen or to a panel.
 */
package app.forecast

import androidx.work.impl.WorkDatabase
import app.forecast.ui.HourlyPanel
import app.model.AlarmEvent
import app.model.CityForecast
import app.model.StationLocation
import app.weather.convert.NetworkUtils
import app.weather.ui.CardHost
import app.weather.ui.WeatherListAdapter
import com.bumptech.glide.load.Option
import fenvaro.lib.weather.base.utils.ActivityCallback
import fenvaro.lib.weather.ui_helper.utils.ItemViewHolder
import fenvaro.lib.weather.ui_helper.utils.ViewHolderClickListener
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Stack
import java.util.concurrent.TimeUnit
import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealConnectionPool

/**
 * A `kind` and `target` that do not match throw ClassCastException the first time a method casts
 * `target`.
 */
class HourlyViewBinder(@JvmField val target: Any, @JvmField val kind: Int) :
    Option.CacheKeyUpdater<Any>,
    ActivityCallback,
    ViewHolderClickListener {

    constructor(workDatabase: WorkDatabase) : this(workDatabase, 1)

    /**
     * For example, HourlyViewBinder(6) gets its own 8-byte buffer, which is what `update` needs.
     */
    constructor(kind: Int) : this(createTarget(kind), kind)

    companion object {
        // Any kind other than 6 or 11, such as 0, gets a new empty Stack.
        private fun createTarget(kind: Int): Any = when (kind) {
            // Eight bytes hold exactly the one Long written by update.
            6 -> ByteBuffer.allocate(8)
            11 -> {
                val taskRunner = TaskRunner.INSTANCE
                val unit = TimeUnit.MINUTES
                // Five idle connections at most, each kept alive for five minutes.
                RealConnectionPool(taskRunner, 5, 5L, unit)
            }
            else -> Stack<Any>()
        }
    }

    /**
     * The digest takes `keyBytes` first, then the value's eight big-endian bytes, so 1L adds seven
     * zero bytes and then 0x01; `keyObject` must be a Long.
     */
    override fun update(keyBytes: ByteArray, keyObject: Any, messageDigest: MessageDigest) {
        val value = keyObject as Long
        with(messageDigest) {
            update(keyBytes)
            // Resetting the position and writing the Long both change the one shared buffer, so
            // overlapping calls could otherwise hash mixed bytes.
            synchronized(target) {
                with(target as ByteBuffer) {
                    // Without going back to index 0, a second call would find no room for another
                    // eight bytes and throw BufferOverflowException.
                    position(0)
                    messageDigest.update(putLong(value).array())
                }
            }
        }
    }

    fun onLaunchReady() {
        val activity = target as AbstractLaunchActivity
        with(activity) {
            // This runs first because `nextStep` is read only after it returns.
            prepareNext()
            startNext(nextStep)
            nextStarted = true
        }
    }

    /**
     * For any kind other than 0, the tap becomes a click on the HourlyPanel root view.
     */
    fun onEvent(v: ItemViewHolder) {
        when (kind) {
            // a daily row opens the daily details of its city at its day
            0 -> if (!NetworkUtils.isFastClick()) {
                // Row data that is not a CityForecast does nothing.
                v.data.let {
                    when (it) {
                        is CityForecast -> (target as HomePageController).activity.let { activity ->
                            activity.showWithInterstitial(activity.createDailyDetailsFragment(it.code, it.timestamp))
                        }
                        else -> null
                    }
                }
            }
            else -> (target as HourlyPanel).rootView.performClick()
        }
    }

    override fun onItemClick(viewHolder: ItemViewHolder) {
        when (kind) {
            15 -> {
                (target as WeatherListAdapter).target.let { weatherListAdapter ->
                    val cardHost = weatherListAdapter as CardHost
                    // Taps are ignored while details are shown, while the animator runs, or while
                    // the root view is detached.
                    if (!cardHost.detailsShown && !cardHost.animator.animator.isRunning && cardHost.rootView.isAttachedToWindow) {
                        // Tags that are neither AlarmEvent nor StationLocation are ignored.
                        when (val tag = viewHolder.tag) {
                            is AlarmEvent -> cardHost.showAlertDetail(tag, true)
                            is StationLocation -> cardHost.showEarthquakeAlert(tag, true)
                            else -> null
                        }
                    }
                }
            }
            // kinds 0 and 2: rows of the home daily list and of the hourly panel
            else -> onEvent(viewHolder)
        }
    }
}
