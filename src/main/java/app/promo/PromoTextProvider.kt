/*
 * Returns promo title, description and button texts through loadText with fixed resource pairs,
 * where both branches of each when give the same pair. Type 0 reports itself always available,
 * while any other type defers availability to the parent controller.
 */
package app.promo

import android.app.Application
import android.content.Context

class PromoTextProvider(val type: Int) : WeatherAdController() {
    override fun getTitle(context: Context): String {
        return when (type) {
            0 -> loadText(context, 4628, 7319)
            else -> loadText(context, 4628, 7319)
        }
    }

    override fun getDescription(context: Context): String {
        return when (type) {
            0 -> loadText(context, 4628, 7320)
            else -> loadText(context, 4628, 7320)
        }
    }

    override fun getButtonLabel(context: Context): String {
        return when (type) {
            0 -> loadText(context, 4628, 7318)
            else -> loadText(context, 4628, 7318)
        }
    }

    override fun isAvailable(application: Application): Boolean {
        return when (type) {
            0 -> true
            else -> super.isAvailable(application)
        }
    }
}
