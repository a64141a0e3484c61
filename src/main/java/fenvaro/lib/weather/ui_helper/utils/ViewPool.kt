package fenvaro.lib.weather.ui_helper.utils

import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ads.AdCallback
import androidx.emoji2.text.NotifyTask
import app.drawable.AppGlobals
import com.fenvaro.promotion.ads.helper.AdsHelper
import fenvaro.lib.weather.base.WeatherAppBase

/**
 * One class with two roles: an ad retry callback, or a pool of pre-inflated views for one layout.
 * Which fields are meaningful depends on the constructor used.
 */
open class ViewPool : AdCallback {
    val pool: Any
    val layoutId: Int
    val context: Any
    val layout: Any

    constructor(layout: Int, provider: AdsHelper, context: Context, styles: ListIterator<*>) {
        this.layoutId = layout
        this.pool = provider
        this.context = context
        this.layout = styles
    }

    constructor(layout: Int, views: ViewGroup, size: Int) {
        this.pool = ArrayList<Any>()
        this.layoutId = layout
        this.context = views
        this.layout = LayoutInflater.from(views.getContext())
        val count = size
        // The pool always starts with at least one view, even when size is zero or negative.
        if (count < 1) {
            prefill(1)
        } else {
            prefill(count)
        }
    }

    override fun onResult(data: Any?) {}

    override fun onAdFailed(errorMsg: String) {
        val provider = pool as AdsHelper
        val amount = provider.adSources.size - 1
        // layoutId is used as a position here and retries stop once it reaches the last entry of
        // provider.adSources.
        if (layoutId >= amount) return
        provider.loadRewardedAd((context as Context).applicationContext as WeatherAppBase, layout as ListIterator<*>, null)
    }

    // Blocks until a view is available and refills the pool once it runs empty
    fun acquire(): Any {
        val views = pool as ArrayList<Any>
        val view = synchronized(views) {
            // Waits until the pool holds a view; an interrupt is remembered and restored once a
            // view is taken.
            var interrupted = false
            while (views.isEmpty()) {
                try {
                    (views as Object).wait()
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
            if (interrupted) Thread.currentThread().interrupt()
            val item = views.removeAt(views.size - 1)
            // Refilling when the last view is taken keeps a later acquire from waiting for a full
            // inflation.
            if (views.isEmpty()) prefill(1)
            item
        }
        return view
    }

    /**
     * Inflates one new view of the pool's layout; subclasses may fill it before it is pooled.
     */
    open fun createView(): View {
        return (layout as LayoutInflater).inflate(layoutId, context as ViewGroup?, false)
    }

    // Inflation is moved off the main thread
    fun prefill(amount: Int) {
        var view2: View?
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AppGlobals.uiUtils.execute(NotifyTask(amount, 2, this))
            return
        }

        val views = pool as ArrayList<Any>
        for (i in 0..<amount) {
            view2 = createView()
            // Each view is added and a waiter woken one at a time, so acquire can proceed before
            // the whole batch is inflated.
            synchronized(views) {
                views.add(view2)
                (views as Object).notify()
            }
        }
    }
}
