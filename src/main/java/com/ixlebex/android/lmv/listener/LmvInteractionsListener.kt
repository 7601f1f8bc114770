/*
 * Bridges the interactions controller to Rx. Only single taps and camera changes reach
 * subscribers, through relays exposed as Observables. Every other gesture and analytics callback
 * is accepted but produces no event.
 */
package com.ixlebex.android.lmv.listener

import com.evrinex.lmv.bridge.control.InteractionsController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlin.Pair
import org.json.JSONObject

class LmvInteractionsListener : InteractionsController.InteractionsListener {
    private val _onSingleTap = PublishRelay.create<Pair<Int, Int>>()
    private val _onCameraChanged = PublishRelay.create<JSONObject>()

    val onSingleTap: Observable<Pair<Int, Int>> get() = _onSingleTap
    val onCameraChanged: Observable<JSONObject> get() = _onCameraChanged

    override fun onSwipe(swipeDirection: InteractionsController.SwipeDirection?, amount: Float) {
        // Callback is unsupported
    }

    override fun onLongTap(x: Int, y: Int) {
        // Callback is unsupported
    }

    /**
     * Tap coordinates are packed with x as first and y as second.
     */
    override fun onSingleTap(x: Int, y: Int) {
        _onSingleTap.accept(Pair(x, y))
    }

    override fun onDoubleTap(x: Int, y: Int) {
        // Callback is unsupported
    }

    override fun onAnalyticsEvent(eventName: String?, props: JSONObject?) {
        // Callback is unsupported
    }

    /**
     * The bounding-box JSONObject is forwarded as the same instance. A subscriber that mutates it
     * affects every other subscriber.
     */
    override fun onCameraChanged(boundingBox: JSONObject) {
        _onCameraChanged.accept(boundingBox)
    }
}
