/*
 * PinAnalytics implementation in which both methods throw, so any analytics call routed through it
 * stops with an exception rather than being ignored.
 */
package com.ixlebex.elephant.uistate.markups

import com.ixlebex.elephant.uistate.interfaces.PinAnalytics
import com.ixlebex.elephant.uistate.interfaces.PinIdentity

class NoOpPinAnalytics : PinAnalytics {
    override fun pinSelected(pinKey: PinIdentity.PinKey) {
        throw Exception("Do not log analytics with NoOpPinAnalytics")
    }

    override fun pinDeleted(pinKey: PinIdentity.PinKey) {
        throw Exception("Do not log analytics with NoOpPinAnalytics")
    }
}
