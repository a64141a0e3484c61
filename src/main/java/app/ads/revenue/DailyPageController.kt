/*
 * Each companion field is a separate registry with its own listener list, so a listener added for
 * one ad format never hears of the others.
 */
package app.ads.revenue

/**
 * Listeners told of every ad of one format that loads (e.g. AdPaidEventListener, which logs its
 * paid events); one registry per format.
 */
class DailyPageController {
    val listeners = ArrayList<(Any) -> Unit>()

    companion object {
        /**
         * Banner ads.
         */
        @JvmField
        val instance = DailyPageController()

        /**
         * Rewarded ads.
         */
        @JvmField
        val shared = DailyPageController()

        /**
         * Native ads.
         */
        @JvmField
        val nativeAds = DailyPageController()
    }
}
