/*
 * Callbacks reporting each of four tools being switched on or off.
 */
package com.ixlebex.elephant

interface ToolStateDelegate {
    fun toggleMeasureState(state: Boolean)
    fun toggleLaserMeasureState(state: Boolean)
    fun togglePushPinState(state: Boolean)
    fun toggleSectionState(state: Boolean)
}
