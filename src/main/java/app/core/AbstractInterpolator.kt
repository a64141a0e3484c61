/*
 * Groups stateless helpers in the companion object of an abstract interpolator whose abstract
 * members declare point evaluation, derivatives and knot queries for subclasses. The colour
 * helpers work as a chain: blendArgb decodes both colours' channels with srgbToLinear,
 * interpolates in linear space, and re-encodes with linearToSrgb. Other helpers validate or build
 * ranges, drop sync triggers from a SQLite database, prepare cache file paths, load a WebView
 * provider factory by reflection, and lazily create a shared ads helper. Only getAdsHelper touches
 * shared state, reading and writing its holder under the holder's lock.
 */
package app.core

import android.app.Application
import android.os.Build
import android.webkit.WebView
import androidx.sqlite.db.SupportSQLiteDatabase
import com.fenvaro.promotion.ads.helper.AdsHelper
import java.io.File
import java.lang.reflect.InvocationHandler

abstract class AbstractInterpolator {
    fun a() {}
    fun onAnimationCancel() {}
    abstract fun evaluate(x: Double): Double
    abstract fun derivative(x: Double): Double
    abstract fun derivativeInto(x: Double, result: DoubleArray)
    abstract fun evaluateFloatsInto(x: Double, result: FloatArray)
    abstract fun evaluateInto(x: Double, result: DoubleArray)
    abstract fun knots(): DoubleArray
    companion object {
        /**
         * Piecewise decode: values at or below the threshold are divided by 12.92, and larger ones
         * use the 2.4 power curve, e.g. 0.5 gives ((0.5 + 0.055) / 1.055)^2.4 ≈ 0.214.
         */
        fun srgbToLinear(float: Float): Float {
            val _capacity = 0.04045f
            return if (float <= _capacity) {
                float / 12.92f
            } else {
                Math.pow(((float + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat()
            }
        }

        /**
         * Inverse of srgbToLinear; 0.41666666 is 1/2.4, so 0.214 maps back to about 0.5.
         */
        fun linearToSrgb(float: Float): Float {
            val _capacity = 0.0031308f
            return if (float <= _capacity) {
                float * 12.92f
            } else {
                (Math.pow(float.toDouble(), 0.41666666f.toDouble()) * 1.055f - 0.055f).toFloat()
            }
        }

        /**
         * Accepts an empty range where fromIndex equals toIndex; fromIndex 2, toIndex 5 with size
         * 4 throws IndexOutOfBoundsException before the order check runs.
         */
        fun checkRangeBounds(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * A range with equal bounds is valid and returns that bound; value 15 with 0..10 returns
         * 10.
         */
        fun coerceLongInRange(value: Long, minimum: Long, maximum: Long): Long {
            if (minimum > maximum) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
            }
            return when {
                value < minimum -> minimum
                value > maximum -> maximum
                else -> value
            }
        }

        /**
         * Reads every trigger name into a list first, so no DROP runs while the cursor over
         * sqlite_master is open (use closes it). Only triggers whose names start with the sync
         * prefix are dropped, and the rest stay.
         */
        fun deleteFtsSyncTriggers(database: SupportSQLiteDatabase) {
            val mutableList = buildList {
                database.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                    while (cursor.moveToNext()) {
                        add(cursor.getString(0))
                    }
                }
            }
            val iterator = mutableList.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next.startsWith("room_fts_content_sync_")) {
                    database.execSQL("DROP TRIGGER IF EXISTS $next")
                }
            }
        }

        /**
         * The float parameter is the blend fraction: 0 yields the start colour and 1 the end
         * colour. Alpha is interpolated directly, and RGB in linear light. Example: opaque black
         * to opaque white at 0.5 gives linear 0.5 per channel, which re-encodes to about 0.735, or
         * 188 of 255.
         */
        fun blendArgb(float: Float, from_pink: Int, endColor: Int): Int {
            // Identical colours return at once, skipping the conversions.
            if (from_pink == endColor) {
                return from_pink
            }
            val alpha = (from_pink shr 24 and 255).toFloat() / 255.0f
            val red = (from_pink shr 16 and 255).toFloat() / 255.0f
            val green = (from_pink shr 8 and 255).toFloat() / 255.0f
            val blue = (from_pink and 255).toFloat() / 255.0f
            val alphaFinal = (endColor shr 24 and 255).toFloat() / 255.0f
            val redFinal = (endColor shr 16 and 255).toFloat() / 255.0f
            val greenFinal = (endColor shr 8 and 255).toFloat() / 255.0f
            val blueFinal = (endColor and 255).toFloat() / 255.0f

            val red_start = srgbToLinear(red)
            val green_start = srgbToLinear(green)
            val blue_start = srgbToLinear(blue)
            val red_final = srgbToLinear(redFinal)
            val green_final = srgbToLinear(greenFinal)
            val blue_final = srgbToLinear(blueFinal)

            val red_intermediate = red_start + float * (red_final - red_start)
            val green_intermediate = green_start + float * (green_final - green_start)
            val blue_intermediate = blue_start + float * (blue_final - blue_start)
            val alpha_intermediate = alpha + float * (alphaFinal - alpha)

            // For fractions in 0..1, each channel rounds into 0..255 and is shifted back to its
            // ARGB position.
            return Math.round(alpha_intermediate * 255.0f) shl 24 or (Math.round(linearToSrgb(red_intermediate) * 255.0f) shl 16) or (Math.round(
                linearToSrgb(green_intermediate) * 255.0f
            ) shl 8) or Math.round(linearToSrgb(blue_intermediate) * 255.0f)
        }

        /**
         * From API 28 the public WebView class loader is used. Below it, the hidden static
         * getFactory is called by reflection and the loader of the returned object's class is
         * taken, with reflection failures rethrown as RuntimeException. The glue class is then
         * loaded in that loader without initialization (false), and its static factory method is
         * invoked and cast to InvocationHandler.
         */
        fun getWebViewProviderFactory(): InvocationHandler {
            val classLoader: ClassLoader
            if (Build.VERSION.SDK_INT >= 28) {
                classLoader = WebView.getWebViewClassLoader()
            } else {
                classLoader = try {
                    val method = WebView::class.java.getDeclaredMethod("getFactory")
                    method.isAccessible = true
                    method.invoke(null)
                } catch (e: ReflectiveOperationException) {
                    throw ( RuntimeException(e))
                }.javaClass.classLoader
            }
            return Class.forName(
                "org.chromium.support_lib_glue.SupportLibReflectionUtil",
                false,
                classLoader
            ).getDeclaredMethod("createWebViewProviderFactory")
                .invoke(null as Any?) as InvocationHandler
        }
    
        /**
         * Double-checked lazy creation: the fast path reads holder.b without locking. Otherwise,
         * under the holder's monitor, it re-checks, then calls the creator held in holder.a with
         * the application. It stores the result in b and clears a, so later calls return the same
         * instance. The first caller needs holder.a to hold an (Application) -> Any.
         */
        @JvmStatic
        fun getAdsHelper(application: Application): AdsHelper {
            val holder = AdsHelper.instanceHolder
            val instance: Any = if (holder.b != null) {
                holder.b!!
            } else {
                synchronized(holder) {
                    if (holder.b != null) {
                        holder.b!!
                    } else {
                        val creator = holder.a as (Application) -> Any
                        val created = creator(application)
                        holder.b = created
                        holder.a = null
                        created
                    }
                }
            }
            return instance as AdsHelper
        }

        /**
         * If the cache path is an existing regular file, it is deleted so the directory can be
         * made. Only the directory is ensured; the returned File is a path and is not created on
         * disk.
         */
        fun getOrCreateFile(cacheDir: String, cloudStorageCacheName: String): File {
            val fileCache = File(cacheDir)
            if (fileCache.isFile) fileCache.delete()
            if (!fileCache.exists()) fileCache.mkdirs()
            return File(fileCache, cloudStorageCacheName)
        }

        /**
         * Same directory preparation as getOrCreateFile; the name gets ".temp" appended, so "data"
         * becomes "data.temp".
         */
        fun getTempFile(cacheDir: String, cloudStorageCacheName: String): File {
            val fileCache = File(cacheDir)
            if (fileCache.isFile) fileCache.delete()
            if (!fileCache.exists()) fileCache.mkdirs()
            return File(fileCache, "$cloudStorageCacheName.temp")
        }

        /**
         * Only exact GET and HEAD count as reads; the comparison is case-sensitive, so "get"
         * returns true.
         */
        fun isNonReadMethod(method: String): Boolean {
            return method != "GET" && method != "HEAD"
        }

        /**
         * Keeps the original direction and replaces only the step size: 10 downTo 1 (step -1) with
         * 3 becomes step -3, yielding 10, 7, 4, 1. A zero or negative argument throws.
         */
        fun withStep(progression: IntProgression, intermediate: Int): IntProgression {
            if (intermediate <= 0) {
                throw IllegalArgumentException("Step must be positive, was: $intermediate.")
            }

            val result = if (progression.step > 0) intermediate else -intermediate
            return IntProgression.fromClosedRange(progression.first, progression.last, result)
        }

        /**
         * An end of Int.MIN_VALUE returns EMPTY because endExclusive - 1 would overflow. (0, 5)
         * gives 0..4, and (5, 5) gives the empty 5..4.
         */
        fun exclusiveRange(start: Int, endExclusive: Int): IntRange {
            return if (endExclusive <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(start, endExclusive - 1)
        }
    }
}
