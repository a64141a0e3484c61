/*
 * One class serves two roles through untyped properties that each role casts differently. As a
 * consent-info listener with mode 0, state is a BooleanRef, subject the AdsHelper and callback an
 * AdsStartHandler. With any other mode, activity must also be an AbstractLaunchActivity. As a task
 * listener, state is the UpdateManager, subject a Task and callback an AppUpdateManager, and all
 * of them go to UpdateManager.handleUpdateResult.
 */
package promotion.ads.util

import android.app.Activity
import app.consent.isChinaRegion
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import kotlin.jvm.internal.Ref.BooleanRef
import launcher.AdsStartHandler
import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity
import net.fenvaro.android.xmlparser.update.UpdateManager

/**
 * Shared listener: [mode] 0 shows the consent form if needed, any other mode
 * also finishes the launch flow; [onComplete] forwards update task results.
 */
class ConsentAndUpdateListener(
    val state: Any?,
    val subject: Any?,
    val activity: Activity,
    val callback: Any?,
    val mode: Int,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener, OnCompleteListener<Any> {

    /**
     * The arguments are reordered: the flag becomes state, the helper becomes subject and
     * viewBinder becomes callback, which the non-zero branch never reads.
     */
    constructor(
        helper: AdsHelper,
        hasGdprBeenApplied: BooleanRef,
        launchActivity: AbstractLaunchActivity,
        viewBinder: Any
    ) : this(
        hasGdprBeenApplied,
        helper,
        launchActivity,
        viewBinder,
        1
    )

    override fun onConsentInfoUpdateSuccess() {
        when (mode) {
            0 -> {
                // Mode 0 does nothing when the flag is already true or isChinaRegion returns true.
                if (!(state as BooleanRef).element) {
                    val helper = subject as AdsHelper
                    if (!isChinaRegion(helper.application)) {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            activity,
                            ConsentFormListener(helper, callback as AdsStartHandler, 0)
                        )
                    }
                }
            }
            else -> {
                val helper = subject as AdsHelper
                // This is set before the branch, so it is true even when a consent form is shown
                // next.
                helper.consentInfoUpdated = true
                val hasGdprBeenApplied = (state as BooleanRef).element
                val launchActivity = activity as AbstractLaunchActivity
                // For example, with the flag false outside that region, the form is shown and a
                // mode-1 ConsentFormListener continues the flow; with the flag true, the launch
                // finishes at once.
                if (!hasGdprBeenApplied && !isChinaRegion(helper.application)) {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        launchActivity,
                        ConsentFormListener(helper, launchActivity, 1)
                    )
                } else {
                    // The helper is told consent is done before the launch activity proceeds.
                    helper.onConsentFinished()
                    launchActivity.proceed()
                }
            }
        }
    }

    /**
     * This works only when the properties were built for the update role; any other setup throws
     * ClassCastException at these casts.
     */
    override fun onComplete(task: Task<Any>) {
        UpdateManager.handleUpdateResult(
            state as UpdateManager,
            subject as Task<*>,
            activity,
            callback as AppUpdateManager,
            task
        )
    }
}
