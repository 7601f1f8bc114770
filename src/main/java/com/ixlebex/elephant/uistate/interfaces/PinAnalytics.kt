/*
 * Declares callbacks reporting that a pin, named by its key, was selected or deleted.
 */
package com.ixlebex.elephant.uistate.interfaces

interface PinAnalytics {
    fun pinSelected(pinKey: PinIdentity.PinKey)
    fun pinDeleted(pinKey: PinIdentity.PinKey)
}
