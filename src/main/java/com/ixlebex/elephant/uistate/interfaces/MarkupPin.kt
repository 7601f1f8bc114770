/*
 * Exposes a pin's key, bound entity uid, 3D position, selection flag and two string payloads.
 */
package com.ixlebex.elephant.uistate.interfaces

interface MarkupPin {
    val key: PinIdentity.PinKey
    val boundEntityUid: PinIdentity.BoundEntityUid
    val position: DVec3D
    val json: String
    val isSelected: Boolean
    val viewerStateBlob: String
}
