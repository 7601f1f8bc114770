/*
 * Identifies a pin either by its own key or by its bound entity uid.
 */
package com.ixlebex.elephant.uistate.interfaces

sealed class PinIdentity {
    data class PinKey(val key: String) : PinIdentity()
    data class BoundEntityUid(val boundEntityUid: String) : PinIdentity()
}
