/*
 * Remembers the most recently started activity in the ads helper as a weak reference, but only
 * while none of the helper's ad sources reports a showing entry. An activity that starts while an
 * ad is up therefore leaves the earlier reference in place. Only onActivityStarted has a body;
 * every other lifecycle callback does nothing.
 */
package promotion.ads.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.promo.PoolEntry
import com.fenvaro.promotion.ads.helper.AdsHelper
import provider.DefaultAdSource
import java.lang.ref.WeakReference

class ActivityTracker(val helper: AdsHelper) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) {
        // The started activity is only remembered while no ad is showing.
        var adShowing = false
        val iterator = helper.adSources.iterator()
        while (iterator.hasNext()) {
            // Every source must be a DefaultAdSource, or this cast throws; a source with a null
            // cache is skipped.
            val source = iterator.next() as DefaultAdSource
            val cache = source.cache ?: continue
            // Only the entry under key 500 is checked, and a missing entry counts as not showing.
            if ((cache.entries.get(500, null) as PoolEntry?)?.showing == true) {
                adShowing = true
                break
            }
        }
        if (!adShowing) {
            // The old WeakReference is cleared first, so any code still holding that object reads
            // null instead of the previous activity.
            helper.activityReference?.clear()
            helper.activityReference = WeakReference(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
