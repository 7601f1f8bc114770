/*
 * Data for creating a pin at a position on an object in a viewable; the previous selection may be
 * null.
 */
package com.ixlebex.elephant.uistate.interfaces

data class CreatePinPayload(
    val position: DVec3D,
    val globalOffset: DVec3D,
    val objectId: UInt,
    val type: IssueType,
    val viewableGuid: String,
    val viewableId: String,
    val viewableName: String,
    val viewerStateBlob: String,
    val previousSelection: PinIdentity?
)
