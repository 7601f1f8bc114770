/*
 * Holds an immutable snapshot of the markup pins for one viewable, indexed both by pin key and by
 * bound entity uid, with the selection stored as a key.
 */
package com.ixlebex.elephant.uistate.markups

import com.ixlebex.elephant.uistate.interfaces.MarkupPin
import com.ixlebex.elephant.uistate.interfaces.PinIdentity

data class PinState(
    val viewableGuid: String? = null,
    val pins: Map<PinIdentity.PinKey, MarkupPin> = emptyMap(),
    val pinsByBoundEntity: Map<PinIdentity.BoundEntityUid, MarkupPin> = emptyMap(),
    val selectedPinId: PinIdentity.PinKey? = null,
) {
    companion object {
        val empty get() = PinState()
    }
    /**
     * Null when nothing is selected or when the selected key is missing from pins.
     */
    val selectedPin get() = selectedPinId?.let { pins[it] }

    fun getPin(identity: PinIdentity): MarkupPin? {
        return when (identity) {
            is PinIdentity.PinKey -> pins[identity]
            is PinIdentity.BoundEntityUid -> pinsByBoundEntity[identity]
        }
    }

    override fun toString(): String {
        return "State: [vguid: $viewableGuid] ${pins.size} pins - selected: $selectedPinId"
    }
}
