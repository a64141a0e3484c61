/*
 * Adds to WeatherAdManager a slot for one loaded ad and a showing flag. Subclasses keep their
 * typed ad in resource and implement show.
 */
package app.promo

import adcallback.AdCallback
import ads.WeatherAdManager
import android.app.Activity

/**
 * A full-screen ad slot of an ad source's cache (ResourcePool): it loads its ad like every
 * WeatherAdManager and holds it (resource) until it is shown.
 */
abstract class PoolEntry : WeatherAdManager() {
    /**
     * The loaded ad, null while none is held.
     */
    @JvmField
    var resource: Any? = null

    @JvmField
    var showing = false

    /**
     * Shows the held ad over activity; callback hears when it is dismissed.
     */
    abstract fun show(activity: Activity, callback: AdCallback?)
}
