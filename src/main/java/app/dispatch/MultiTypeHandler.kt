/*
 * Adapts one object to several unrelated callback interfaces by keeping the real receiver in
 * target and casting it inside each method. The secondary constructors set kind and choose the
 * target: a frozen copy of a map, a TypeToken's Type for the JSON readers, a fresh map, or a
 * ContentInfo for the accessors and toString. Every other method expects a particular target type,
 * so each instance should only be handed to callbacks matching the object it was built with.
 */
package app.dispatch

import android.content.ClipData
import android.content.res.Configuration
import android.location.Location
import android.os.SystemClock
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.viewpager2.widget.ViewPager2
import app.drawable.AppGlobals
import app.list.ItemEventListener
import app.location.LocationFinder
import app.location.LocationProvider
import app.location.ProviderListener
import app.radar.layer.RadarViewHolder
import app.radar.layer.SourceItem
import app.radar.layer.SourcePickerDialog
import app.weather.cityui.CityManagementAdapter
import app.weather.convert.NetworkUtils
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import fenvaro.app.weather.weather_04.MainActivity
import fenvaro.lib.weather.ui_helper.utils.ItemViewHolder
import fenvaro.lib.weather.ui_helper.utils.ViewHolderClickListener
import recycler.ItemHolder
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation

/**
 * One adapter for many unrelated callbacks: target holds the real receiver and each method casts
 * it to the type it expects, so calling a method on an instance built for another role fails with
 * ClassCastException. kind picks the behaviour only in the constructors and toString.
 */
class MultiTypeHandler(@JvmField val target: Any?, @JvmField val kind: Int) : OnCompleteListener<Any?>,
    AccessibilityViewCommand, ViewHolderClickListener, AdViewParentApi,
    ItemEventListener, ProviderListener {

	/**
	 * The map is copied before wrapping, so later changes to experiments do not show through
	 * this instance.
	 */
	constructor(experiments: Map<*, *>) : this(Collections.unmodifiableMap(HashMap(experiments)), 13)

	/**
	 * Stores only the Type behind the token, which parseJsonStream and readCachedJson then cast
	 * target back to.
	 */
	constructor(token: TypeToken<*>) : this(token.type, 17)

	/**
	 * Kind 26 gets a fresh map; every other kind starts without a target.
	 */
	constructor(kind: Int) : this(
		when (kind) {
			// Kind 26 is the only kind that starts with a non-null target, an empty mutable map.
			26 -> HashMap<Any?, Any?>()
			else -> null
		},
		kind
	)

	/**
	 * Kind 6 wraps the ContentInfo so that u, f, d, v and toString can read it back.
	 */
	constructor(info: ContentInfo) : this(info, 6)

	/**
	 * A null target makes this a no-op; the soft keyboard is hidden using the view's window token.
	 */
	fun hideKeyboard() {
		val view = target as View?
		if (view != null) {
			(view.context.getSystemService("input_method") as InputMethodManager)
				.hideSoftInputFromWindow(view.windowToken, 0)
		}
	}

	fun showKeyboard() {
		val view = target as View?
		if (view != null) {
			var focused: View?
			if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
				focused = view.rootView.findFocus()
			} else {
				view.requestFocus()
				focused = view
			}
			// If nothing is focused, the window's content root (android.R.id.content) is the
			// fallback.
			if (focused == null) {
				focused = view.rootView.findViewById<View>(android.R.id.content)
			}
			if (focused != null && focused.hasWindowFocus()) {
				// Skipped unless the window has focus, and posted so the request runs after the
				// current message instead of inside it.
				focused.post { (focused.context.getSystemService("input_method") as InputMethodManager).showSoftInput(focused, 0) }
			}
		}
	}

//region parseJsonStream
	fun parseJsonStream(stream: InputStream?): Any? {
		if (stream == null) return null
		var jsonReader: JsonReader? = null
		return try {
			// Any failure, including a bad cast of target or malformed JSON, yields null instead
			// of throwing.
			jsonReader = JsonReader(InputStreamReader(stream))
			Gson().fromJson<Any>(jsonReader, target as Type)
		} catch (e: Exception) {
			null
		} finally {
			try {
				// Closing the reader also closes the wrapped stream; if the reader was never
				// created, the stream is closed directly so it is not left open.
				if (jsonReader != null) {
					jsonReader.close()
				} else {
					stream.close()
				}
			} catch (ignored: IOException) {
			}
		}
	}
//endregion

//region readCachedJson
	fun readCachedJson(file: File): Any? {
		file.absolutePath
		// A missing file returns null without opening anything.
		if (!file.exists()) return null

		System.nanoTime()
		var jsonReader: JsonReader? = null

		return try {
			jsonReader = JsonReader(InputStreamReader(FileInputStream(file)))
			Gson().fromJson<Any>(jsonReader, target as Type)
		} catch (e: Exception) {
			null
		} finally {
			try {
				// If opening the file failed, the reader is still null and there is nothing to
				// close.
				jsonReader?.close()
			} catch (ignored: IOException) {
			}
			System.nanoTime()
		}
	}
//endregion

	override fun handleEvent(event: ItemHolder) {
		// Rapid repeated taps are dropped before the permission request.
		if (NetworkUtils.isFastClick()) return

		val holder = target as CityManagementAdapter
		val hostActivity = holder.fragment.requireActivity() as MainActivity
		hostActivity.requestLocationPermission(true, true)
	}

	override fun onItemClick(item: ItemViewHolder) {
		if (AppGlobals.isRepeatedCall()) return
		val dialog = target as SourcePickerDialog
		val listener = dialog.listener
		if (listener != null) {
			val radar = (item.data as SourceItem).id
			val radarHelper = (listener as RadarViewHolder).webView
			// Only a newly chosen radar rebuilds the helper and reloads the URL; the dialog is
			// dismissed in every case, even when no listener is set.
			if (radar != radarHelper.getSaveRadar()) {
				radarHelper.setSaveRadar(radar)
				radarHelper.currentHelper = radarHelper.createRadarWebViewHelper()
				radarHelper.updateUrl()
			}
		}
		dialog.dismiss()
	}

	/**
	 * Reads the flags of the wrapped ContentInfo; valid only for kind-6 instances.
	 */
	fun u(): Int {
		return (target as ContentInfo).flags
	}

	fun f(): ClipData {
		return (target as ContentInfo).clip
	}

	fun d(): Int {
		return (target as ContentInfo).source
	}

	fun v(): ContentInfo {
		return target as ContentInfo
	}

	override fun onProviderFailed(source: LocationProvider) {
		Objects.toString(source)
		val collector = target as LocationFinder
		// The failure is recorded before checkResults, so the check sees this provider as
		// finished.
		collector.failedProviders.add(source)
		LocationFinder.checkResults(collector)
	}

	/**
	 * Bridges a Task to a suspended coroutine: an exception resumes with failure, cancellation
	 * without an exception cancels it, and otherwise it resumes with the task's result.
	 */
	override fun onComplete(task: Task<Any?>) {
		val exception = task.exception
		val continuation = target as CancellableContinuation<Any?>
		if (exception == null) {
			if (task.isCanceled) {
				continuation.cancel(null)
				return
			}
			continuation.resumeWith(Result.success(task.result))
			return
		}
		continuation.resumeWith(Result.failure(exception))
	}

	override fun onConfigurationChanged(configuration: Configuration) {
		// Passes the new configuration straight to the AdView held in target.
		AdView.`access$001`(target as AdView, configuration)
	}

	override fun onLocationFound(source: LocationProvider, location: Location) {
		Objects.toString(source)
		location.latitude
		location.longitude
		val collector = target as LocationFinder
		// A second fix from the same provider replaces the earlier one.
		collector.locationsByProvider[source] = location
		LocationFinder.checkResults(collector)
	}

	override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
		val nextItem = (view as ViewPager2).currentItem + 1
		val pager = view
		// Moves one page forward with smooth scrolling only if the user may swipe, yet always
		// reports the command as handled.
		if (pager.isUserInputEnabled) {
			pager.setCurrentItem(nextItem, true)
		}
		return true
	}

	override fun toString(): String {
		return when (kind) {
			6 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
			else -> super.toString()
		}
	}
}
