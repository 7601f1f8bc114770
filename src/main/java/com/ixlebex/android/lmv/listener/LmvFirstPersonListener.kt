/*
 * Exposes first-person tool events as Rx streams: minimap visibility, minimap size mode and level
 * changes. Each callback pushes its value straight into its own relay. Subscribers see only events
 * that occur after they subscribe.
 */
package com.ixlebex.android.lmv.listener

import com.evrinex.lmv.bridge.tools.FirstPersonTool
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class LmvFirstPersonListener : FirstPersonTool.FirstPersonListener {
    private val _minimapVisibilityChanged = PublishRelay.create<Boolean>()
    private val _minimapLargeModeChanged = PublishRelay.create<Boolean>()
    private val _levelChanged = PublishRelay.create<String>()

    val minimapVisibilityChanged: Observable<Boolean> get() = _minimapVisibilityChanged
    val minimapLargeModeChanged: Observable<Boolean> get() = _minimapLargeModeChanged
    val levelChanged: Observable<String> get() = _levelChanged

    override fun onMinimapVisibilityChanged(visible: Boolean) {
        _minimapVisibilityChanged.accept(visible)
    }

    override fun onMinimapLargeModeChanged(isLarge: Boolean) {
        _minimapLargeModeChanged.accept(isLarge)
    }

    override fun onSideBySideUpdated(ratio: Float) {
    }

    /**
     * Only the guid is emitted. The nullable level name is dropped, so subscribers identify levels
     * by guid alone.
     */
    override fun onLevelChanged(name: String?, guid: String) {
        _levelChanged.accept(guid)
    }
}
