/*
 * PinDataSource implementation in which loadPins, updatePins and createPin all throw instead of
 * returning a PinLoadResult. Any caller that reaches it stops with an exception.
 */
package com.ixlebex.elephant.uistate.markups

import com.ixlebex.elephant.uistate.interfaces.CreatePinPayload
import com.ixlebex.elephant.uistate.interfaces.PinDataSource
import com.ixlebex.elephant.uistate.interfaces.PinIdentity
import com.ixlebex.elephant.uistate.interfaces.PinLoadResult

class NoOpPinDataSource : PinDataSource {
    override fun loadPins(
        viewableGuid: String,
        initialSelection: PinIdentity?
    ): PinLoadResult {
        throw Exception("Do not attempt to load pins with NoOpPinDataSource")
    }

    override fun updatePins(
        pins: List<PinIdentity>,
        selection: PinIdentity?
    ): PinLoadResult {
        // This uses the same message as loadPins, so the stack trace, not the text, shows that
        // updatePins was the one called.
        throw Exception("Do not attempt to load pins with NoOpPinDataSource")
    }

    override fun createPin(payload: CreatePinPayload): PinLoadResult {
        // createPin also reuses the load message, even though its payload creates a pin.
        throw Exception("Do not attempt to load pins with NoOpPinDataSource")
    }
}
