/*
 * Sends false to the helper's statusFlow, so it must run inside a coroutine because emit can
 * suspend.
 */
package promotion.ads.util

import com.fenvaro.promotion.ads.helper.AdsHelper

suspend fun emitFalseCoroutine(helper: AdsHelper) {
    helper.statusFlow.emit(false)
}
