/*
 * Implements PinAnalytics so that both pin events, selection and deletion, throw an Exception
 * rather than record anything.
 */
package com.ixlebex.android.sheets

import com.ixlebex.elephant.uistate.interfaces.PinAnalytics
import com.ixlebex.elephant.uistate.interfaces.PinIdentity

class NoOpPinAnalytics : PinAnalytics {
    /**
     * Any call fails at once, so pin events must not reach this instance.
     */
    override fun pinSelected(pinKey: PinIdentity.PinKey) {
        throw Exception("Do not log analytics with NoOpPinAnalytics")
    }
    override fun pinDeleted(pinKey: PinIdentity.PinKey) {
        throw Exception("Do not log analytics with NoOpPinAnalytics")
    }
}
