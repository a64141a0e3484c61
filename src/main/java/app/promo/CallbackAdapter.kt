/*
 * Serves as one adapter object for many callback interfaces, with the interface method being
 * invoked deciding the behaviour. Where a method serves several uses, kind picks the branch. lock
 * holds the object each callback acts on, and every method casts it to the type its use needs, so
 * an adapter built with the wrong lock for the invoked method throws ClassCastException. The uses
 * cover completing a future from a coroutine job, forwarding keyboard-committed content, padding
 * map views for insets, and continuing launch after a consent failure. They also cover passing
 * loaded native and reward ads on, and routing Tasks, critical sections and deferred providers to
 * static helpers.
 */
package app.promo

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.RewardOffer
import androidx.appcompat.widget.AppCompatEditText
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.datastore.core.JobCompletionHandler

import com.fenvaro.promotion.ads.helper.AdsHelper
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

import fenvaro.lib.weather.base.base_settings.DatasourceSettingsItem
import fenvaro.lib.weather.ui_helper.activity.MapSearchActivityBase

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

import java.util.concurrent.CountDownLatch

import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity

import app.forecast.HourlyViewBinder
import container.NativeAdContainer
import app.drawable.WeatherViewIds
import promotion.ads.util.AdsRenderCallback

/**
 * kind is read only by then, execute and handle; any value those methods do not match falls to
 * their else branch.
 */
class CallbackAdapter(
    val lock: Any?, // Target
    val kind: Int
) : OnUserEarnedRewardListener, SupportSQLiteOpenHelper.Factory, SynchronizationGuard.CriticalSection<Any?>, Deferred.DeferredHandler<Any>, Continuation<Any, Any>, ConsentInformation.OnConsentInfoUpdateFailureListener, CallbackToFutureAdapter.Resolver<Any?>, OnApplyWindowInsetsListener,
    NativeAd.OnNativeAdLoadedListener {
    /**
     * lock must be a coroutine Deferred. The JobCompletionHandler completes the completer when the
     * job finishes, and the returned string serves as the future's description in toString.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val job: kotlinx.coroutines.Job = lock as kotlinx.coroutines.Deferred<*>
        val resolver = JobCompletionHandler(5, completer, job)
        job.invokeOnCompletion(resolver)
        return "Deferred.asListenableFuture"
    }

    /**
     * On API 25+ with bit 1 of the flags set, permission is requested first; a failure returns
     * false and passes nothing on. The content info is then stored under the extras key in a copy
     * of the bundle, so the caller's bundle is not modified. The result is true only when the view
     * consumed everything, meaning performReceiveContent returned no remainder.
     */
    fun commitContent(contentInfo: InputContentInfoCompat, i: Int, bundle: Bundle?): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        var bundle2 = bundle
        if (sdkInt >= 25 && (i and 1) != 0) {
            try {
                contentInfo.requestPermission()
            } catch (th: Exception) {
                return false
            }
            val parcelable = contentInfo.unwrap() as Parcelable
            bundle2 = if (bundle == null) Bundle() else Bundle(bundle)
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val clipData = ClipData(contentInfo.description, ClipData.Item(contentInfo.contentUri))
        val builder = ContentInfoCompat.Builder(clipData, 2)

        builder.setLinkUri(contentInfo.linkUri)
        builder.setExtras(bundle2)
        val payload: ContentInfoCompat = builder.build()

        return ViewCompat.performReceiveContent(lock as AppCompatEditText, payload) == null
    }

    /**
     * lock must be a MapSearchActivityBase, and both views must exist or !! throws. The button
     * takes the top, left and right insets, and the search view takes the left, right and bottom
     * insets. The insets are returned unconsumed.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        MapSearchActivityBase.DEFAULT_VALUE
        val activity: AppCompatActivity = lock as MapSearchActivityBase
        val buttonView = activity.findViewById<View>(WeatherViewIds.base_google_map_div_btn)!!
        val searchView = activity.findViewById<View>(WeatherViewIds.base_google_map_div_search)!!
        val edges = insets.getInsets(135)
        val left = edges.left
        val top = edges.top
        val right = edges.right
        buttonView.setPadding(left, top, right, 0)
        searchView.setPadding(edges.left, 0, right, edges.bottom)
        return insets
    }

    /**
     * lock must be a HourlyViewBinder whose target is an AbstractLaunchActivity. A consent failure
     * does not block launch: proceed runs before the activity finishes.
     */
    override fun onConsentInfoUpdateFailure(fVar: FormError) {
        AdsHelper.instanceHolder
        fVar.message
        val baseActivity = (lock as HourlyViewBinder).target as AbstractLaunchActivity
        baseActivity.proceed()
        baseActivity.finish()
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        (lock as AdsRenderCallback).onAdLoaded(NativeAdContainer(nativeAd))
    }

    /**
     * A null lock makes this a no-op; the offer is marked rewarded before the listener target's
     * settings are applied.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (lock as RewardOffer?)?.let {
            it.rewarded = true
            ((it.listener as HourlyViewBinder).target as DatasourceSettingsItem).applySettings()
        }
    }

    /**
     * Kinds 10, 11 and 12 each route to their own helper with lock cast to match; every other kind
     * goes to CrashlyticsWorker.e with lock as a SuccessContinuation.
     */
    override fun then(task: Task<Any>): Any? {
        return when (kind) {
            10 -> SessionReportingCoordinator.b(lock as SessionReportingCoordinator, task)
            11 -> Utils.a(lock as CountDownLatch, task)
            12 -> CrashlyticsWorker.d(lock as Runnable, task)
            else -> CrashlyticsWorker.e(lock as SuccessContinuation<Any, Any>, task)
        }
    }

    /**
     * lock must be a Context. A null or empty name throws, because the no-backup directory needs a
     * named file. The new configuration copies only the name and callback from loadArguments.
     */
    override fun create(loadArguments: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context = lock as Context
        val callback = loadArguments.callback
        val name = loadArguments.name as String?
        if (name == null || name.isEmpty()) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).noBackupDirectory(true).build()
        )
    }

    /**
     * Kinds 2, 3 and 4 pick the event store, metrics store and uploader; any other kind runs the
     * WorkInitializer helper.
     */
    override fun execute(): Any? {
        return when (kind) {
            2 -> (lock as EventStore).cleanUp()
            3 -> (lock as ClientHealthMetricsStore).loadClientMetrics()
            4 -> Uploader.c(lock as Uploader)
            else -> WorkInitializer.a(lock as WorkInitializer)
        }
    }

    /**
     * Kind 8 hands the provider to the native component proxy; any other kind passes lock as a
     * remote config listener.
     */
    override fun handle(provider: Provider<Any>) {
        when (kind) {
            8 -> CrashlyticsNativeComponentDeferredProxy.b(
                this.lock as CrashlyticsNativeComponentDeferredProxy,
                provider
            )
            else -> RemoteConfigDeferredProxy.a(this.lock as CrashlyticsRemoteConfigListener, provider)
        }
    }
}
