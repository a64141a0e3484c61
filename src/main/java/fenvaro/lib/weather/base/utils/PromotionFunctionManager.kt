/*
 * Gates promotion, ads and rating features on privacy agreement, ads level, VIP status and a
 * remove-ads preference, and runs promotion start-up and tear-down per activity.
 * registerLifecycleObserver attaches a LocalLifecycleEventObserver. On ON_CREATE it posts
 * startupTask after 200 ms once privacy is agreed. On ON_DESTROY it cancels that task, persists
 * counters and clears PromotionSdk's static flags, so the next activity repeats start-up.
 * adsEnabled and the PromotionSdk fields are process-wide state read and written by all of these.
 */
package fenvaro.lib.weather.base.utils

import adsadapter.ConsentFormAdapter
import adscallback.FormCallback
import adcore.AdsApplication
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ConsentFailureListener
import androidx.startup.AppInitializer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.consent.buildConsentRequest
import app.widget.WidgetHelper
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.fenvaro.promotion.statistics.initializer.StatisticsInitializer
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import config.AdsConfig
import fenvaro.lib.weather.base.WeatherAppBase
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase
import fenvaro.lib.weather.base.base_settings.DatasourceSettingsItem
import fenvaro.lib.weather.base.base_settings.JumpMainCallback
import app.dialog.BaseDialog
import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.Locale
import kotlin.jvm.internal.Ref
import launcher.AdsStartHandler
import net.fenvaro.android.xmlparser.application.AbstractApplication
import net.fenvaro.android.xmlparser.update.UpdateManager
import net.fenvaro.android.xmlparser.utils.PromotionUtils
import net.fenvaro.android.xmlparser.widget.dialog.RateDialog
import privacy.PrivacyManager
import promo.LaunchRunnable
import promotion.PromotionSdk
import promotion.SharedPrefsUtils
import promotion.ads.util.ConsentAndUpdateListener
import resources.StringArrays

object PromotionFunctionManager {
    @JvmField
    var privacyPolicyUrl = "https://policy.example/view/privacy"
    /**
     * Read by shouldShowAds and forced back to false on every ON_DESTROY, so ads stay off until it
     * is set again.
     */
    @JvmField
    var adsEnabled = false
    @JvmField
    val activityCallbacks = HashSet<DismissCallback>()
    @JvmField
    val callbacks = HashSet<PromoTask>()

    /**
     * 推广功能判断
     */
    @JvmStatic
    fun canShowPromotion(): Boolean {
        // Needs a stored privacy agreement, a positive ads level and a non-VIP user; unlike
        // shouldShowAds it ignores adsEnabled and the is_remove_ads preference.
        return isPrivacyAgreed() && AdsConfig.getAdsLevel() > 0 && !PromotionSdk.isVip(WeatherAppBase.instance)
    }

    /**
     * 显示广告判断，用来决定是否显示广告
     */
    @JvmStatic
    fun shouldShowAds(): Boolean {
        // All four must hold: adsEnabled is true, the ads level is above 0, the user is not VIP,
        // and is_remove_ads is not set (it reads false when never stored).
        return adsEnabled && AdsConfig.getAdsLevel() > 0 && !PromotionSdk.isVip(WeatherAppBase.instance) && !(SharedPrefsUtils.get(
            WeatherAppBase.instance,
            "is_remove_ads",
            false
        ) as Boolean)
    }

    @JvmStatic
    fun isPrivacyAgreed(): Boolean {
        val privacyAgreedListeners = PrivacyManager.PrivacyCallbacks.listeners
        // Stays false until the privacy.agreed? key has been stored as true in PrivacyManager's
        // preferences.
        val privacyAgreed: Boolean = PrivacyManager.getPreferences().getBoolean("privacy.agreed?", false)
        return privacyAgreed
    }

    /**
     * 注册生命周期监听
     */
    @JvmStatic
    fun registerLifecycleObserver(activity: AppCompatActivity) {
        // Each call adds a new observer with its own activity, started flag and handler; the
        // lifecycle replays events up to its current state, so a late registration still receives
        // ON_CREATE.
        activity.lifecycle.addObserver(LocalLifecycleEventObserver())
    }


    /**
     * 设置显示插屏逻辑，未显示广告时直接跳转主页面
     * @param activity 请传入Activity.this
     * @param preferInterstitial true 时调用 showInterstitialAd，否则调用 showFullScreenAd
     */
    @JvmStatic
    fun showInterstitialOrJump(
        activity: Activity,
        callback: JumpMainCallback?,
        preferInterstitial: Boolean
    ) {
        var shown = false
        val id = WeatherAppBase.TAG
        // shown stays false when shouldShowAds is false; otherwise it takes the helper's report of
        // whether the ad was displayed.
        if (shouldShowAds()) {
            val adCallback = InterstitialCallback(callback)
            if (preferInterstitial) {
                shown = AdsHelper.getInstance(WeatherAppBase.instance).showInterstitialAd(activity, "", false, adCallback)
            } else {
                shown = AdsHelper.getInstance(WeatherAppBase.instance).showFullScreenAd(activity, "", false, adCallback)
            }
        }

        // Without a shown ad the main fragment opens at once; when an ad was shown, nothing opens
        // here and continuing is left to the InterstitialCallback holding the callback.
        if (!shown && callback != null) {
            callback.item.outer.jumpMainFragment()
        } else {
            val currentTimeMillis: Long = System.currentTimeMillis()
        }
    }

    /**
     * 检查是否显示评级功能
     * @param force 为 true 时跳过已评分与时间间隔的检查
     */
    @JvmStatic
    fun checkShowRateDialog(force: Boolean, activity: Activity) {
        // force skips only this throttle; the APP_RATE, already-showing and odd-count checks below
        // still apply.
        if (!force) {
            if (PromotionSdk.preferences?.getBoolean("APP_RATE", false) ?: false || PromotionSdk.isRateDialogShowing) return
            val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
            val checkShowRateDialogTimeDealTime: Long =
                defaultSharedPreferences.getLong("checkShowRateDialogTime", 0)
            val currentTimeMillis: Long = System.currentTimeMillis()
            // The window is 20 hours, 1000*60*60*20 = 72,000,000 ms, so a check stored at time T
            // blocks calls until T + 72,000,000. A stored time later than now falls outside the
            // window, and the default 0 lets the first call through.
            if (currentTimeMillis >= checkShowRateDialogTimeDealTime
                && currentTimeMillis <= checkShowRateDialogTimeDealTime + 1000 * 60 * 60 * 20
            ) return
        }

        // Fills PromotionSdk.preferences when start-up has not set it, so the reads below have
        // preferences to use.
        if (PromotionSdk.preferences == null) PromotionSdk.preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        if (if (PromotionSdk.preferences != null) !PromotionSdk.preferences.getBoolean("APP_RATE", false) else true) {
            if (!PromotionSdk.isRateDialogShowing) {
                // The dialog appears only on odd counts; the count rises by one each time
                // showDialogTask initialises PromotionSdk, so counts 1, 3 and 5 show it and 2 and
                // 4 skip it.
                if (PromotionSdk.preferences.getLong(
                        "rate_dialog_showed_count",
                        0
                    ) % 2 != 0L
                ) {
                    var emailTitle: String = ""
                    var emailContent: String = ""
                    val application: Application = activity.getApplication()
                    // Other Application types leave both email strings empty, while an
                    // AbstractApplication with a null in its pair throws instead.
                    if (application is AbstractApplication) {
                        val rateParams = application.rateParams()
                        val first = rateParams.first
                        val second = rateParams.second
                        if (first == null || second == null) {
                            throw IllegalArgumentException("Rate params not allow to null")
                        }
                        emailTitle = first
                        emailContent = second
                    }

                    // The showing flag is set before the dialog opens, so repeated calls return
                    // early; a plain Activity gets no dialog but still records the check time
                    // below.
                    if (activity is FragmentActivity) {
                        PromotionSdk.isRateDialogShowing = true
                        RateDialog.showRateDialog(
                            activity.supportFragmentManager,
                            emailContent,
                            emailTitle
                        )
                    }
                }
            }
        }

        // Every call that passed the throttle reaches this line, including forced calls and calls
        // that showed nothing, so the 20-hour window restarts from now.
        PreferenceManager.getDefaultSharedPreferences(activity)
            .edit().putLong("checkShowRateDialogTime", System.currentTimeMillis())
            .apply()
    }

    abstract class AbstractPromotionBase

    class DialogHolder {
        val state: DialogConfig = DialogConfig()

        class DialogConfig

        interface ResultListener

        class ConsentPresenter(
            base: WeatherActivityBase,
            val config: DialogConfig,
            val settingsItemProvider: PromoProvider
        ) : BaseDialog(base) {
            var dismissed: Boolean = false

            /**
             * This is built with this before the init blocks run; it only stores the reference and
             * reads settingsCallback later in onResult, after that field is assigned.
             */
            val consentResultCallback: ConsentResultCallback = ConsentResultCallback(this)

            val settingsCallback: SettingsCallback

            init {
                this.settingsCallback = SettingsCallback(settingsItemProvider)
            }

            /**
             * Runs after the first init block, so ConsentPresenterListener is set only once
             * settingsCallback exists.
             */
            init {
                this.callback = ConsentPresenterListener(this)
            }

            class ConsentResultCallback(private val outer: ConsentPresenter) : ResultListener {
                fun onResult(result: com.google.android.ump.FormError?) {
                    // Handling runs only while dismissed is false; the dialog is dismissed first,
                    // and nothing more happens if its activity is finishing.
                    if (!outer.dismissed) {
                        outer.dismiss()
                        if (outer.activity.isFinishing) return

                        // A non-null FormError leads to a search for a consent form among the ad
                        // sources. A null result casts the provider to
                        // DatasourceSettingsItem.SettingsPromoProvider, so any other PromoProvider
                        // throws ClassCastException, then shows an interstitial or jumps.
                        if (result != null) {
                            val helper = AdsHelper.getInstance(WeatherAppBase.instance)
                            val activity = outer.activity
                            val callback = outer.settingsCallback
                            // 在广告源中查找可用的隐私表单，找到后依次尝试展示
                            var formAvailable = false
                            // The first pass returns early unless some source's getAdapter(3)
                            // result is a ConsentFormAdapter with a form available. The second
                            // pass calls showForm on each such adapter in order and stops at the
                            // first that reports it was shown.
                            for (source in helper.adSources) {
                                val adapter = source.getAdapter(3)
                                if (adapter is ConsentFormAdapter && adapter.isFormAvailable()) {
                                    formAvailable = true
                                    break
                                }
                            }
                            if (!formAvailable) return
                            for (source in helper.adSources) {
                                val adapter = source.getAdapter(3)
                                if (adapter is ConsentFormAdapter && adapter.showForm(activity, callback)) return
                            }
                        } else {
                            (outer.settingsItemProvider as DatasourceSettingsItem.SettingsPromoProvider).let { pp ->
                                showInterstitialOrJump(
                                    pp.outer.mActivity,
                                    JumpMainCallback(pp),
                                    true
                                )
                                // applySettings runs right after the call, whether an ad was shown
                                // or the main fragment was opened.
                                pp.outer.applySettings()
                            }
                        }
                    }
                }
            }

            /**
             * Receives the consent form's events; closing the form opens the main fragment only if
             * jumpRequested has been set to true, and it starts as false.
             */
            class SettingsCallback(val target: PromoProvider) : FormCallback {
                var jumpRequested: Boolean = false

                override fun onFormShown() {
                }

                override fun onFormClosed() {
                    if (jumpRequested) {
                        (target as DatasourceSettingsItem.SettingsPromoProvider).outer.jumpMainFragment()
                    }
                }
            }
        }

        interface PromoProvider
    }

    class LocalLifecycleEventObserver : LifecycleEventObserver {
        var activity: AppCompatActivity? = null
        var started: Boolean = false
        /**
         * Handler() binds to the looper of the thread that creates the observer, and startupTask's
         * delayed posts run there.
         */
        val handler = Handler()

        val showDialogCallback: PrivacyManager.PrivacyCallbacks.OnPrivacyAgreedListener =
            object : PrivacyManager.PrivacyCallbacks.OnPrivacyAgreedListener {
                // An agreement arriving later schedules the same 200 ms start-up that ON_CREATE
                // posts when agreement is already stored.
                override fun onAgreed() {
                    handler.postDelayed(startupTask, 200)
                }
            }

        val showDialogTask: Runnable = object : Runnable {
            override fun run() {
                // A finishing activity is skipped, and started is set before any work, so this
                // body runs at most once per observer.
                activity?.let { activity ->
                    if (activity.isFinishing || started) return
                    started = true
                    val context: Context = WeatherAppBase.instance
                    // 初始化推广数据的路径与计数
                    if (!PromotionSdk.isInitialized) {
                        PromotionSdk.preferences = PreferenceManager.getDefaultSharedPreferences(context)
                        val preferences = PromotionSdk.preferences
                        PromotionSdk.initState = 2
                        preferences.edit()
                            .putLong(
                                "rate_dialog_showed_count",
                                PromotionSdk.preferences.getLong("rate_dialog_showed_count", 0L) + 1L
                            )
                            .apply()
                        if (PromotionUtils.isPromotionEnabled(context)) {
                            val euCountries = ArrayList(
                                Arrays.asList(*context.resources.getStringArray(StringArrays.eu_country))
                            )
                            val country = Locale.getDefault().country
                            // The target list is matched against the lower-case country and the EU
                            // list against the upper-case one. If us were in the target list,
                            // country US would give /us and V3/us/ToolAppList.xml. A listed EU
                            // country gives /eu and V3/eu/ToolAppList.xml, and any other country
                            // gives V3/ToolAppList.xml.
                            val countryPath: String = if (ArrayList(
                                    Arrays.asList(*context.resources.getStringArray(StringArrays.target_country))
                                ).contains(country.lowercase(Locale.getDefault()))
                            ) {
                                country.lowercase(Locale.getDefault())
                            } else if (euCountries.contains(country.uppercase(Locale.getDefault()))) {
                                "eu"
                            } else {
                                ""
                            }
                            PromotionSdk.countryPath = countryPath
                            if (!TextUtils.isEmpty(countryPath)) {
                                PromotionSdk.countryPath = "/" + PromotionSdk.countryPath
                                PromotionSdk.appListPath = "V3" + PromotionSdk.countryPath + "/ToolAppList.xml"
                            } else {
                                PromotionSdk.countryPath = ""
                                PromotionSdk.appListPath = "V3/ToolAppList.xml"
                            }
                            // Icon and flash image folders live under the app's internal files
                            // directory and are created when missing.
                            PromotionSdk.iconDir = "${context.filesDir}/icon/"
                            PromotionSdk.flashImageDir = "${context.filesDir}/flashimg/"
                            val iconDir = File(PromotionSdk.iconDir)
                            if (!iconDir.exists()) {
                                iconDir.mkdirs()
                            }
                            val flashImageDir = File(PromotionSdk.flashImageDir)
                            if (!flashImageDir.exists()) {
                                flashImageDir.mkdirs()
                            }
                            // These counters are restored from preferences here and written back
                            // on ON_DESTROY.
                            PromotionSdk.startDialogTimes = PromotionSdk.preferences.getInt("start_dialog_times", 0)
                            PromotionSdk.playIconIndex = PromotionSdk.preferences.getInt("PLAY_ICON_INDEX", 0)
                            PromotionSdk.exitDialogShowedCount =
                                PromotionSdk.preferences.getInt("exit_dialog_showed_count", 0)
                        }
                        PromotionSdk.isInitialized = true
                    }
                    val dataCallback = PromotionCountUpdater(this@LocalLifecycleEventObserver)
                    // isDataRequested keeps the update check, the LaunchRunnable posted 300 ms
                    // later on the main looper and the promotion data load to one run until
                    // ON_DESTROY resets it; the load reports through PromotionCountUpdater.
                    if (!PromotionSdk.isDataRequested) {
                        PromotionSdk.isDataRequested = true
                        val updateManager = UpdateManager()
                        PromotionSdk.updateManager = updateManager
                        updateManager.checkForUpdate(activity)
                        Handler(Looper.getMainLooper()).postDelayed(LaunchRunnable(activity, 1), 300L)
                        PromotionSdk.loadPromotionData(activity.application, activity.filesDir.path, dataCallback)
                    }
                    val consentCallback = WidgetHelper(22)
                    // Two flags limit the consent request: PromotionSdk.isConsentRequested for
                    // each start-up, and helper.consentRequested on the AdsHelper instance, which
                    // this object never clears.
                    if (!PromotionSdk.isConsentRequested) {
                        PromotionSdk.isConsentRequested = true
                        val application = activity.application
                        val helper = AdsHelper.getInstance(application)
                        val consentListener = AdsStartHandler(activity, consentCallback)
                        val ref = Ref.BooleanRef()
                        val helperApplication = helper.application
                        if (helperApplication is AdsApplication) {
                            ref.element = false
                        }
                        if (!helper.consentRequested) {
                            helper.consentRequested = true
                            helper.consentInformation.requestConsentInfoUpdate(
                                activity,
                                buildConsentRequest(helper.application),
                                ConsentAndUpdateListener(ref, helper, activity, consentListener, 0),
                                ConsentFailureListener(consentListener)
                            )
                        }
                        // getAndSet(true) keeps initializeAds() to one call; when ads can
                        // already be requested, consent success is reported immediately.
                        if (helper.canRequestAds() && !helper.adsInitialized.getAndSet(true)) {
                            helper.initializeAds()
                            consentListener.onAdsReady()
                        }
                    }
                    // 初始化统计组件
                    val initializer = AppInitializer.getInstance(activity)
                    // The lookup and the registration share AppInitializer's lock, so
                    // StatisticsInitializer is added at most once.
                    initializer.initializeComponent(StatisticsInitializer::class.java)
                    // Analytics and crash collection are switched on only after this start-up body
                    // has run.
                    FirebaseAnalytics.getInstance(activity).setAnalyticsCollectionEnabled(true)
                    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
                }
            }
        }

        /**
         * The start-up work (promotion data, update check, consent and ads, statistics), run once
         * for this observer's activity. It is the fullest form of showDialogTask: it also leaves
         * the consent and ads start out for premium users.
         */
        val startupTask: Runnable = AppStartupTask(this)

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    // The cast holds for observers added by registerLifecycleObserver, which
                    // accepts only AppCompatActivity.
                    activity = source as AppCompatActivity
                    // With agreement already stored, start-up is posted after 200 ms; otherwise
                    // the listener waits for agreement and posts it then.
                    if (isPrivacyAgreed()) {
                        handler.postDelayed(startupTask, 200)
                    } else {
                        PrivacyManager.PrivacyCallbacks.listeners.add(showDialogCallback)
                    }
                }

                Lifecycle.Event.ON_DESTROY -> {
                    // Removing the pending task and the listener stops start-up from running for a
                    // destroyed activity.
                    handler.removeCallbacks(startupTask)
                    PrivacyManager.PrivacyCallbacks.listeners.remove(showDialogCallback)
                    // AdsHelper is marked exited only if ads were on, and adsEnabled is then reset
                    // for the next activity.
                    if (adsEnabled) AdsHelper.getInstance(WeatherAppBase.instance).isExited = true
                    adsEnabled = false
                    // Only a started observer persists state. The exit count is stored plus one,
                    // so 4 in memory becomes 5 on disk, and it is then zeroed in memory. The
                    // cleared flags make the next activity repeat start-up, the data load and the
                    // consent request.
                    if (started) {
                        val app = WeatherAppBase.instance
                        PromotionSdk.isExitDialogShowing = false
                        val preferences: SharedPreferences? = PromotionSdk.preferences
                        if (preferences != null) {
                            val editor = preferences.edit()
                            editor.putInt("exit_dialog_showed_count", PromotionSdk.exitDialogShowedCount + 1)
                            editor.putInt("PLAY_ICON_INDEX", PromotionSdk.playIconIndex)
                            editor.apply()
                        }
                        PromotionSdk.isInitialized = false
                        PromotionSdk.isDataRequested = false
                        PromotionSdk.isRateDialogShowing = false
                        PromotionSdk.isConsentRequested = false
                        PromotionSdk.appList = null
                        PromotionSdk.giftList = null
                        PromotionSdk.exitList = null
                        PromotionSdk.giftIndex = 0
                        PromotionSdk.updateManager = null
                        PromotionSdk.exitDialogShowedCount = 0
                        // The shared AdsHelper is released last, after its exited flag may have
                        // been set above.
                        AdsHelper.getInstance(app).release()
                    }
                    // Dropping the reference lets the destroyed activity be garbage-collected.
                    activity = null
                }

                else -> {}
            }
        }
    }

    interface PromoTask {
        fun onTaskDone()
    }

    interface DismissCallback {
        fun onDismissed()
    }
}
