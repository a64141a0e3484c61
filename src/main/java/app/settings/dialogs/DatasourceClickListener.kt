/*
 * Handles taps on a data-source option in settings: the option at index 0 is unlocked through a
 * rewarded ad, and every other index opens the radio dialog directly. For index 0 it checks
 * connectivity first. Without a network it shows an error toast. With a network it shows a loading
 * holder built from the settings item's activity, ad manager and rewarded callback, then asks the
 * shared AdsHelper to load a rewarded ad across its sources. Both branches ignore taps that
 * NetworkUtils.isFastClick() reports as too quick.
 */
package app.settings.dialogs

import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.fenvaro.promotion.ads.helper.AdsHelper
import fenvaro.lib.weather.base.WeatherAppBase
import fenvaro.lib.weather.base.base_settings.DatasourceSettingsItem
import fenvaro.lib.weather.base.utils.ActivityAdsHelper
import fenvaro.lib.weather.base.utils.RewardAdCallback
import app.ids.StringIds
import app.weather.convert.NetworkUtils

class DatasourceClickListener(@JvmField val datasourceSettingsItem: DatasourceSettingsItem, @JvmField val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> if (!NetworkUtils.isFastClick()) {
                // When offline, no ad is requested; the user sees the toast and the dialog's
                // checked item is refreshed.
                if (datasourceSettingsItem.mActivity.isNetworkUnavailable()) {
                    Toast.makeText(
                        datasourceSettingsItem.mActivity,
                        StringIds.w_common_network_error,
                        Toast.LENGTH_SHORT
                    ).show()
                    // Refreshing here keeps the dialog's check state in step even though the tap
                    // did nothing else.
                    datasourceSettingsItem.notifyDialogCheckItem()
                } else {
                    val rewardAdHelper = datasourceSettingsItem.mShowRewardAdHelper
                    // The holder is shown before the load starts, so the loading text is visible
                    // while the ad sources are tried.
                    val adsHolder = ActivityAdsHelper(
                        datasourceSettingsItem.mActivity, rewardAdHelper.adsManager,
                        datasourceSettingsItem.mShowRewardedAdCallback
                    )
                    (adsHolder.messageView as AppCompatTextView).setText(StringIds.w_common_loading)
                    adsHolder.show()
                    adsHolder.setTimeout(3500L)
                    val helper = AdsHelper.getInstance(WeatherAppBase.instance)
                    val application = WeatherAppBase.instance
                    // Wrapping the holder's adsCallback routes the load result back into the
                    // holder.
                    val callback = RewardAdCallback(adsHolder.adsCallback)
                    val rewardedSources = helper.adSources
                    // With an empty source list no load is started; otherwise sources are tried
                    // starting from the first.
                    if (!rewardedSources.isEmpty()) {
                        helper.loadRewardedAd(application, rewardedSources.listIterator(), callback)
                    }
                }
            }
            else -> if (!NetworkUtils.isFastClick()) {
                // Any index other than 0 opens the radio dialog without an ad, then refreshes its
                // checked item.
                datasourceSettingsItem.showDialogRadioScene()
                datasourceSettingsItem.notifyDialogCheckItem()
            }
        }
    }

}
