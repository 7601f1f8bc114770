/*
 * Reports the loaded pins, the selected pin key if there is one, and the keys of removed pins.
 */
package com.ixlebex.elephant.uistate.interfaces

interface PinLoadResult {

    val loadedPins : List<MarkupPin>
    // Get selectedPinKey
    val selectedPinId: PinIdentity.PinKey?
    val removedPins: Set<PinIdentity.PinKey>
}
