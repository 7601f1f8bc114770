/*
 * Turns the drop-me tool's callbacks into Rx streams. It emits preparation results and page sizes
 * through relays that are exposed only as read-only Observables. Relays never terminate, and they
 * emit only to observers subscribed at the time a callback fires.
 */
package com.ixlebex.android.lmv.listener

import android.util.SizeF
import com.evrinex.lmv.bridge.model.Viewport
import com.evrinex.lmv.bridge.tools.DropMeTool
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlin.Triple

class LmvDropMeListener : DropMeTool.DropMeListener {
    private val _dropMePrepared = PublishRelay.create<Triple<String, String, Boolean>>()
    private val _gotPageDimensions = PublishRelay.create<SizeF>()

    val dropMePrepared: Observable<Triple<String, String, Boolean>> get() = _dropMePrepared
    val gotPageDimensions: Observable<SizeF> get() = _gotPageDimensions

    /**
     * The three arguments keep their order in the Triple: first is urn, second is guid and third
     * is isPrepared.
     */
    override fun onDropMePrepared(urn: String, guid: String, isPrepared: Boolean) {
        _dropMePrepared.accept(Triple(urn, guid, isPrepared))
    }

    override fun findViewportCallback(viewport: Viewport?) {
    }

    /**
     * Both Doubles are narrowed to Float for SizeF. Values beyond Float precision are rounded.
     */
    override fun getPageDimensionsCallback(width: Double, height: Double) {
        _gotPageDimensions.accept(SizeF(width.toFloat(), height.toFloat()))
    }
}
