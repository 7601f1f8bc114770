/*
 * Holds one markup pin's identity, annotation, position, selection flag and serialized state.
 */
package com.ixlebex.pgfoundation.viewables

import com.ixlebex.av2foundation.annotations.PgbsAnnotation

data class PGFMarkupPin(
    val pgfKey: PGFPinIdentity.PinKey,
    val pgfBoundEntityUid: PGFPinIdentity.BoundEntityUid,
    val annotation: PgbsAnnotation,
    val pgfPosition: PGFDVec3,
    val isSelected: Boolean,
    val json: String,
    val viewerStateBlob: String
) {
    /**
     * Leaves out annotation, json and viewerStateBlob, so log output shows only identity, position
     * and selection.
     */
    override fun toString(): String {
        val key = pgfKey.key
        val beUid = pgfBoundEntityUid.boundEntityUid
        return "Pin [key=$key beUid=$beUid pos=$pgfPosition sel=$isSelected]"
    }
}
