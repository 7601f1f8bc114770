/*
 * Magnifier visibility: hidden, or shown at float coordinates x and y.
 */
package com.ixlebex.elephant.uistate.measure

sealed class MagnifierState {
    data object NotVisible : MagnifierState()

    data class Visible(val x: Float, val y: Float) : MagnifierState()
}
