/*
 * Loads, updates and creates pins, and each call returns a PinLoadResult with the loaded pins, the
 * selection and the removed keys.
 */
package com.ixlebex.elephant.uistate.interfaces

interface PinDataSource {
    fun loadPins(
        viewableGuid: String,
        initialSelection: PinIdentity?
    ): PinLoadResult

    fun updatePins(
        pins: List<PinIdentity>,
        selection: PinIdentity?
    ): PinLoadResult

    fun createPin(payload: CreatePinPayload): PinLoadResult
}
