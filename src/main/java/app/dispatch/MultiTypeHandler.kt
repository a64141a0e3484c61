package app.dispatch

import accessibility.ActionArguments
import accessibility.ViewAction
import action.ActionEvent
import action.ActionListener
import ads.AdConfig
import android.content.ClipData
import android.content.ContentResolver
import android.content.res.Configuration
import android.content.res.Resources
import android.location.Location
import android.net.Uri
import android.os.SystemClock
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.q4
import androidx.viewpager2.widget.ViewPager2
import annotation.ArgumentVisitor
import annotation.ArrayArgumentVisitor
import callback.ResultCallback
import check.ActionCheck
import click.ClickGuard
import codec.EncodeOptions
import codec.FileEncoder
import collect.ArrayVisitor
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieResult
import com.airbnb.lottie.network.FileExtension
import com.airbnb.lottie.LottieCompositionFactory
import com.bytedance.sdk.component.rox.sw.ggv
import com.bytedance.sdk.component.rox.sw.iz
import com.bytedance.sdk.component.rox.sw.rox_2
import com.bytedance.sdk.component.rox.sw.ue
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import fenvaro.app.weather.weather_04.MainActivity
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView
import fenvaro.lib.weather.ui_helper.utils.ClickItem
import fenvaro.lib.weather.ui_helper.utils.OnItemClickListener
import coroutine.TaskContinuation
import download.RangeDownloader
import engine.EngineTask
import engine.TaskListener
import executor.TaskExecutor
import factory.InstanceFactory
import fetch.ResponseFetcher
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.lang.reflect.Type
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.zip.ZipInputStream
import kotlin.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import literal.ClassLiteral
import loader.CachingModelLoader
import loader.FetcherFactory
import loader.Loader
import loader.LoaderCache
import loader.LoaderFactory
import loader.MultiLoaderFactory
import loader.ResourceModelLoader
import loader.ResourceUriFactory
import loader.UriModelLoader
import location.LocationCollector
import location.LocationListener
import location.LocationSource
import logging.Logger
import memory.BytePool
import naming.ClassKey
import naming.SimpleName
import page.PageHolder
import pool.ObjectPool
import app.radar.layer.LayerItem
import radar.OnLayerSelectListener
import radar.RadarItem
import radar.RadarSelectDialog
import radar.RadarSelectHandler

/**
 * One adapter for many unrelated callbacks: target holds the real receiver and each method casts
 * it to the type it expects, so calling a method on an instance built for another role fails with
 * ClassCastException. kind picks the behaviour only in the constructors, build and toString.
 */
class MultiTypeHandler(@JvmField val target: Any?, @JvmField val kind: Int) : OnCompleteListener<Any?>,
    ViewAction, OnItemClickListener, AdViewParentApi, OnLayerSelectListener, ResultCallback, InstanceFactory, ggv,
    ActionListener, ArgumentVisitor, LocationListener, LoaderFactory, FileEncoder, FetcherFactory {

	/**
	 * The map is copied before wrapping, so later changes to experiments do not show through
	 * this instance.
	 */
	constructor(experiments: Map<*, *>) : this(Collections.unmodifiableMap(HashMap(experiments)), 13)

	constructor(token: TypeToken<*>) : this(token.type, 17)

	/**
	 * Kinds 25 and 26 get a fresh cache or map; every other kind starts without a target.
	 */
	constructor(kind: Int) : this(
		when (kind) {
			25 -> LoaderCache(7)
			26 -> HashMap<Any?, Any?>()
			else -> null
		},
		kind
	)

	constructor(handler: MultiHandler, fetcher: ResponseFetcher) : this(handler, 0)

	constructor(info: ContentInfo) : this(info, 6)

	@Throws(IOException::class)
	fun fromInputStream(url: String, stream: InputStream, contentType: String?, cacheKey: String?): LottieResult<LottieComposition> {
		var type = contentType
		// A missing content type is treated as JSON, so only the URL suffix can still route it to
		// the zip path.
		if (type == null) {
			type = "application/json"
		}
		val cache = target as MultiHandler
		val extension: FileExtension
		val result: LottieResult<LottieComposition>
		// The query string is dropped before the suffix check, so "x.lottie?v=2" is still read as
		// a zip.
		if (!type.contains("application/zip") && !type.contains("application/x-zip")
			&& !type.contains("application/x-zip-compressed") && !url.split("?")[0].endsWith(".lottie")
		) {
			Logger.debug()
			extension = FileExtension.JSON
			// Without a cache key the stream is parsed directly and nothing is written to disk.
			result = if (cacheKey == null) {
				LottieCompositionFactory.fromJsonInputStreamSync(stream, null)
			} else {
				// With a cache key the body is written to a temp file first and parsed from there,
				// so the original stream is consumed by the copy.
				val file = cache.writeTempCacheFile(url, stream, extension)
				LottieCompositionFactory.fromJsonInputStreamSync(FileInputStream(file.absolutePath), url)
			}
		} else {
			Logger.debug()
			extension = FileExtension.ZIP
			result = if (cacheKey == null) {
				LottieCompositionFactory.fromZipStreamSync(ZipInputStream(stream), null)
			} else {
				val file = cache.writeTempCacheFile(url, stream, extension)
				LottieCompositionFactory.fromZipStreamSync(ZipInputStream(FileInputStream(file)), url)
			}
		}
		// The temp file is promoted only after a successful parse, so a broken download never
		// replaces a cached one.
		if (cacheKey != null && result.value != null) {
			val fileName = MultiHandler.filenameForUrl(url, extension, true)
			val file = File(cache.getParentDir(), fileName)
			// Dropping ".temp" gives the final cache name, e.g. "abc.json.temp" becomes
			// "abc.json".
			val newFileName = file.absolutePath.replace(".temp", "")
			val newFile = File(newFileName)
			val renamed = file.renameTo(newFile)
			newFile.toString()
			Logger.debug()
			// A failed rename only logs; the parsed result is still returned.
			if (!renamed) {
				Logger.warning(
					"Unable to rename cache file " + file.absolutePath + " to " + newFile.absolutePath + "."
				)
			}
		}
		return result
	}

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
			if (focused == null) {
				// Falls back to the content root when nothing holds focus.
				focused = view.rootView.findViewById<View>(android.R.id.content)
			}
			// Showing is posted, and only when the window has focus, since the input method
			// ignores requests from an unfocused window.
			if (focused != null && focused.hasWindowFocus()) {
				focused.post { (focused.context.getSystemService("input_method") as InputMethodManager).showSoftInput(focused, 0) }
			}
		}
	}

//region parseJsonStream
	fun parseJsonStream(stream: InputStream?): Any? {
		if (stream == null) return null
		var jsonReader: JsonReader? = null
		return try {
			jsonReader = JsonReader(InputStreamReader(stream))
			// Any parse error, including a type mismatch, yields null instead of throwing.
			Gson().fromJson<Any>(jsonReader, target as Type)
		} catch (e: Exception) {
			null
		} finally {
			try {
				// Closing the reader also closes the wrapped stream, so the stream is closed
				// directly only when the reader was never built.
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
		// A missing file returns null, the same as an unreadable one.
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
				jsonReader?.close()
			} catch (ignored: IOException) {
			}
			System.nanoTime()
		}
	}
//endregion

	override fun onAction(event: ActionEvent) {
		if (ActionCheck.shouldSkip()) return

		val holder = target as PageHolder
		val hostActivity = holder.fragment.requireActivity() as MainActivity
		hostActivity.requestLocationPermission(true, true)
	}

	override fun teardown() {
	}

	override fun visitEnd() {
	}

	override fun onLayerSelected(item: LayerItem) {
		val tag = _WindyRadarMapWebView.TAG
		val layerType = item.type
		val webView = target as _WindyRadarMapWebView
		webView.currentType = layerType
		_WindyRadarMapWebView.setSaveType(item.type)
		webView.applyLayer(item.layer)
		if (webView.onLayerChangedListener != null) {
			webView.onLayerChangedListener.onLayerChanged(webView.getCurrentLayer())
		}
	}

	override fun onItemClick(item: ClickItem) {
		if (ClickGuard.isFastClick()) return
		val dialog = target as RadarSelectDialog
		val listener = dialog.listener
		if (listener != null) {
			val radar = (item.data as RadarItem).radar
			val radarHelper = (listener as RadarSelectHandler).webView
			if (radar != radarHelper.getSaveRadar()) {
				radarHelper.setSaveRadar(radar)
				radarHelper.currentHelper = radarHelper.createRadarWebViewHelper()
				radarHelper.updateUrl()
			}
		}
		dialog.dismiss()
	}

	override fun visit(name: SimpleName, value: Any?) {
	}

	override fun visitClassLiteral(name: SimpleName, value: ClassLiteral) {
	}

	override fun visitEnum(name: SimpleName, classKey: ClassKey, entryName: SimpleName) {
	}

	override fun visitAnnotation(classKey: ClassKey, name: SimpleName): ArgumentVisitor? {
		return null
	}

	override fun create(): Any {
		val builder = target as q4
		val diskExecutor = builder.b as TaskExecutor
		val jobListener = builder.f as TaskListener
		val resourceListener = builder.g as TaskListener
		val sourceExecutor = builder.c as TaskExecutor
		val unlimitedExecutor = builder.d_3 as TaskExecutor
		val animationExecutor = builder.e_3 as TaskExecutor
		val pool = builder.h as ObjectPool
		return EngineTask(
			diskExecutor, sourceExecutor, unlimitedExecutor, animationExecutor, jobListener, resourceListener, pool
		)
	}

	override fun encode(data: Any?, file: File, options: EncodeOptions): Boolean {
		val inputStream = data as InputStream
		val arrayClass = ByteArray::class.java
		val byteArrayPool = target as BytePool
		// Buffer comes from the pool and is always returned in finally, even when the copy fails.
		val buffer = byteArrayPool.get(arrayClass, 65536) as ByteArray
		var isSuccess = false
		var os: OutputStream? = null
		try {
			os = FileOutputStream(file)
			var len: Int
			while (inputStream.read(buffer).also { len = it } != -1) {
				os.write(buffer, 0, len)
			}
			// Closing inside try surfaces a flush failure as a failed encode; the second close in
			// finally is then harmless.
			os.close()
			isSuccess = true
		} catch (e: IOException) {
		} finally {
			if (os != null) {
				try {
					os.close()
				} catch (e: IOException) {
				}
			}
			byteArrayPool.put(buffer)
		}
		return isSuccess
	}

	override fun isAvailable(): Boolean {
		return true
	}

	override fun buildFetcher(uri: Uri): com.bumptech.glide.load.data.DataFetcher<*> {
		val type = 1
		return com.bumptech.glide.load.data.StreamLocalUriFetcher(target as ContentResolver, uri)
	}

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

	override fun sw(call: rox_2, e: IOException) {
		val errorMessage = e.message
		RangeDownloader.notifyError(target as RangeDownloader, 30000, errorMessage)
	}

	override fun sw(call: rox_2, response: ue?) {
		if (response == null) {
			RangeDownloader.notifyError(target as RangeDownloader, 30002, "response is empty")
			return
		}
		val downloader = target as RangeDownloader
		var inputStream: InputStream? = null
		var sourceStream: iz? = null
		try {
			try {
				// successful is stored on the downloader because the finally block reads it to
				// decide completion.
				downloader.successful = response.ka()
				if (downloader.successful.not()) {
					RangeDownloader.notifyError(downloader, response.ggv(), response.vu())
				} else {
					sourceStream = response.ok()
					if (downloader.successful && sourceStream != null) {
						// Total length counts from the file start, e.g. a 500-byte body resumed at
						// offset 1000 gives 1500.
						downloader.totalLength = sourceStream.sw() + downloader.startOffset
						inputStream = sourceStream.ggv()
					}
					if (inputStream == null) {
						RangeDownloader.notifyError(downloader, 30003, "input_stream is empty")
					} else {
						val chunkSize = androidx.work.x_2.h
						val chunk = ByteArray(chunkSize)
						var recordPos = downloader.startOffset
						downloader.tracker.dzi()
						var bufferOffset = 0
						var totalRead = 0L
						while (true) {
							// Reads may return fewer bytes than asked, so the chunk fills in steps
							// until full or the range ends.
							val remainingBytes = chunkSize - bufferOffset
							val bytesRead = inputStream.read(chunk, bufferOffset, remainingBytes)
							if (bytesRead == -1) {
								break
							}
							bufferOffset += bytesRead
							totalRead += bytesRead.toLong()
							// write out once the buffer is full or the whole range has arrived
							val isFullOrEnd =
								totalRead % chunkSize == 0L || totalRead == downloader.totalLength - downloader.startOffset

							if (isFullOrEnd) {
								// Writes share one lock because several ranges seek and write the
								// same RandomAccessFile.
								synchronized(downloader.lock) {
									val targetFile = downloader.randomAccessFile
									val filePointer = recordPos.toInt()
									downloader.tracker.xg()
									try {
										targetFile.seek(filePointer.toLong())
										targetFile.write(chunk, 0, bufferOffset)
									} catch (ae: Throwable) {
									}
									// Wakes a thread waiting for data at waitPosition once the
									// bytes written cover it.
									if (downloader.waiting && downloader.waitPosition > -1L) {
										val downloadedSoFar = downloader.startOffset + totalRead
										if (downloadedSoFar >= downloader.waitPosition) {
											(downloader.lock as java.lang.Object).notify()
										}
									}
								}
								// The file position advances by exactly what was written, then the
								// chunk is reused from its start.
								recordPos += bufferOffset.toLong()
								bufferOffset = 0
							}
						}
					}
				}
			} catch (t: Throwable) {
				RangeDownloader.notifyError(downloader, 30001, t.message)
			}
		} finally {
			try {
				inputStream?.close()
				sourceStream?.close()
				response.close()
				// Completion is reported only when the file on disk has reached the full expected
				// length, so the range that finishes last reports it.
				val finished = downloader.successful && downloader.file.length() == downloader.totalLength
				if (finished) {
					RangeDownloader.notifyComplete(downloader)
				}
			} catch (ae: Throwable) {
			}
		}
	}

	override fun visitArray(name: SimpleName): ArrayArgumentVisitor? {
		// Only the array argument named "b" is visited; all others are skipped.
		if ("b" == name.asString()) {
			return ArrayVisitor(this, 2)
		}
		return null
	}

	override fun onFailed(source: LocationSource) {
		Objects.toString(source)
		val collector = target as LocationCollector
		collector.failedSources.add(source)
		LocationCollector.checkComplete(collector)
	}

	override fun onComplete(task: Task<Any?>) {
		val exception = task.exception
		val continuation = target as TaskContinuation
		if (exception == null) {
			// With no exception a cancelled task cancels the continuation rather than resuming
			// with a null result.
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
		AdView.`access$001`(target as AdView, configuration)
	}

	override fun onResult(result: Any?) {
		val config = result as AdConfig
		val helper = target as AdsHelper
		helper.adConfig = config
	}

	override fun onError(errorMsg: String) {
	}

	override fun build(factory: MultiLoaderFactory): Loader {
		when (kind) {
			25 -> { return CachingModelLoader(target as LoaderCache, 1) }
			27 -> { return ResourceModelLoader(target as Resources, ResourceUriFactory.DEFAULT) }
			else -> { return UriModelLoader(this) }
		}
	}

	override fun onLocation(source: LocationSource, location: Location) {
		Objects.toString(source)
		location.latitude
		location.longitude
		val collector = target as LocationCollector
		collector.locations[source] = location
		LocationCollector.checkComplete(collector)
	}

	override fun perform(view: View, arguments: ActionArguments?): Boolean {
		// Advances one page; input-disabled pagers still report the action as handled.
		val nextItem = (view as ViewPager2).currentItem + 1
		val pager = view
		if (pager.isUserInputEnabled) {
			pager.setCurrentItem(nextItem, true)
		}
		return true
	}

	override fun toString(): String {
		return when (kind) {
			// Kind 6 wraps a ContentInfo and prints it in that form.
			6 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
			else -> super.toString()
		}
	}
}
