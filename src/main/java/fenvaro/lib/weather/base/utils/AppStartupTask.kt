/*
 * Runs the startup work once a live activity is present: it sets up PromotionSdk state, starts the
 * update check and promotion data load, requests consent and starts ads for non-VIP users, then
 * enables statistics, analytics and crash reporting. Each stage has its own process-wide flag on
 * PromotionSdk or AdsHelper, so a run for a later observer skips the stages that are already done.
 * Only the statistics and Firebase calls at the end repeat for every observer that starts.
 */
package fenvaro.lib.weather.base.utils

import app.widget.WidgetHelper
import adcore.AdsApplication
import promotion.ads.util.ConsentAndUpdateListener
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ConsentFailureListener
import androidx.work.PackageUtils
import promotion.PromotionSdk
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.fenvaro.promotion.statistics.initializer.StatisticsInitializer
import com.google.android.ump.ConsentRequestParameters
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.consent.buildConsentRequest
import fenvaro.lib.weather.base.WeatherAppBase
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref.BooleanRef
import launcher.AdsStartHandler
import net.fenvaro.android.xmlparser.update.UpdateManager
import promo.LaunchRunnable
import promotionlib.R
import androidx.startup.AppInitializer

/**
 * 启动后的子任务
 */
class AppStartupTask(val observer: PromotionFunctionManager.LocalLifecycleEventObserver) :
    Runnable {
    override fun run() {
        // Nothing happens if the observer has no activity or it is finishing. started is set
        // before any work, so a second run on the same observer returns at once.
        if (observer.activity != null && !observer.activity!!.isFinishing) {
            if (!observer.started) {
                observer.started = true

                val application = WeatherAppBase.instance
                // The isInitialized flag guards the one-time promotion setup for the whole process. It also
                // increments the stored rate_dialog_showed_count on each such run.
                if (!PromotionSdk.isInitialized) {
                    PromotionSdk.preferences = PreferenceManager.getDefaultSharedPreferences(application)
                    PromotionSdk.initState = 2
                    PromotionSdk.preferences.edit().putLong("rate_dialog_showed_count", PromotionSdk.preferences.getLong("rate_dialog_showed_count", 0) + 1)
                        .apply()
                    // Country paths, folders and stored counters are set only when application is
                    // non-null and PackageUtils.n returns true for it with "com.android.vending".
                    // isInitialized becomes true in either case.
                    if (application != null && PackageUtils.n(
                            application,
                            "com.android.vending"
                        )
                    ) {
                        val eus: MutableList<String> = ArrayList(
                            mutableListOf<String>(
                                *application.resources.getStringArray(R.array.eu_country)
                            )
                        )
                        val localCountry: String = Locale.getDefault().getCountry()
                        val targetCountry = ArrayList(
                            mutableListOf<String>(
                                *application.resources.getStringArray(R.array.target_country)
                            )
                        )
                        // The locale country is matched lowercase against target_country first,
                        // then uppercase against eu_country. For example, country "XX" with "xx"
                        // in target_country gives "xx". A country found only in eu_country gives
                        // "eu", and anything else gives an empty path.
                        PromotionSdk.countryPath = if (targetCountry.contains(localCountry.lowercase(Locale.getDefault()))) {
                            localCountry.lowercase(Locale.getDefault())
                        } else if (eus.contains(localCountry.uppercase(Locale.getDefault()))) {
                            "eu"
                        } else {
                            ""
                        }
                        // A non-empty path gains a leading slash, so "xx" yields appListPath
                        // "V3/xx/ToolAppList.xml". Otherwise the list path is
                        // "V3/ToolAppList.xml".
                        if (!TextUtils.isEmpty(PromotionSdk.countryPath)) {
                            PromotionSdk.countryPath = "/" + PromotionSdk.countryPath
                            PromotionSdk.appListPath =
                                "V3" + PromotionSdk.countryPath + "/ToolAppList.xml"
                        } else {
                            PromotionSdk.countryPath = ""
                            PromotionSdk.appListPath = "V3/ToolAppList.xml"
                        }
                        PromotionSdk.iconDir = application.filesDir.toString() + "/icon/"
                        PromotionSdk.flashImageDir = application.filesDir.toString() + "/flashimg/"
                        // Both folders sit under filesDir and are created only when missing.
                        var file = File(PromotionSdk.iconDir)
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        file = File(PromotionSdk.flashImageDir)
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        // Counters are restored from the default preferences assigned to
                        // PromotionSdk.preferences above.
                        PromotionSdk.startDialogTimes = PromotionSdk.preferences.getInt("start_dialog_times", 0)
                        PromotionSdk.playIconIndex = PromotionSdk.preferences.getInt("PLAY_ICON_INDEX", 0)
                        PromotionSdk.exitDialogShowedCount = PromotionSdk.preferences.getInt("exit_dialog_showed_count", 0)
                    }
                    PromotionSdk.isInitialized = true
                }

                // Requires the observer's activity to be an AppCompatActivity; any other Activity
                // makes this cast throw ClassCastException.
                val appCompatActivity: AppCompatActivity = observer.activity as AppCompatActivity
                // Built on every run but passed to loadPromotionData only on the first run in the
                // process.
                val myManager = PromotionCountUpdater(observer)
                // The isDataRequested flag limits the update check, the delayed launch runnable (300 ms) and the
                // loadPromotionData call to once per process.
                if (!PromotionSdk.isDataRequested) {
                    PromotionSdk.isDataRequested = true
                    PromotionSdk.updateManager = UpdateManager()
                    PromotionSdk.updateManager.checkForUpdate(appCompatActivity)
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(
                        LaunchRunnable(appCompatActivity, 0),
                        300
                    )
                    PromotionSdk.loadPromotionData(appCompatActivity.application, appCompatActivity.filesDir.path, myManager)
                }
                val key = PrivacyPolicyManager.policyUrl
                if (!PromotionSdk.isVip(WeatherAppBase.instance)) {
                    val activity: Activity = observer.activity!!
                    val callback = WidgetHelper(22)
                    // The isConsentRequested flag makes the consent and ads start run once per process, and only
                    // when PromotionSdk.isVip returns false.
                    if (!PromotionSdk.isConsentRequested) {
                        PromotionSdk.isConsentRequested = true
                        val helper = AdsHelper.getInstance(activity.application)
                        val startHandler = AdsStartHandler(activity, callback)
                        val consentFlag = BooleanRef()
                        val adsApplication = helper.application
                        // consentFlag is a mutable holder that ConsentAndUpdateListener reads. It is
                        // explicitly false when the ads application implements AdsApplication.
                        if (adsApplication is AdsApplication) {
                            consentFlag.element = false
                        }
                        // request the consent status only once per helper
                        if (!helper.consentRequested) {
                            helper.consentRequested = true
                            val parameters: ConsentRequestParameters = buildConsentRequest(adsApplication)
                            val successListener = ConsentAndUpdateListener(consentFlag, helper, activity, startHandler, 0)
                            val failureListener = ConsentFailureListener(startHandler)
                            // The consent result arrives through the two listeners. Both are given
                            // startHandler, so the ads start can continue from either the success
                            // path or the failure path.
                            helper.consentInformation.requestConsentInfoUpdate(
                                activity,
                                parameters,
                                successListener,
                                failureListener
                            )
                        }
                        // This check runs right after the request is queued, so it passes only if
                        // the helper already allows ads. getAndSet(true) flips the flag
                        // atomically, so initializeAds and onAdsReady run at most once for any
                        // code that shares the adsInitialized flag.
                        if (helper.canRequestAds() && !helper.adsInitialized.getAndSet(true)) {
                            helper.initializeAds()
                            startHandler.onAdsReady()
                        }
                    }
                }
                // These calls sit outside the VIP and consent checks, so statistics, analytics and
                // crash collection are enabled for each observer that starts, VIP or not.
                AppInitializer.getInstance(observer.activity!!)
                    .initializeComponent(StatisticsInitializer::class.java)

                FirebaseAnalytics.getInstance(observer.activity!!).setAnalyticsCollectionEnabled(true)
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

            }
        }
    }
}
