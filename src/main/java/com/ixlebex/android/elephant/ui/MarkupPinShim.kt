/*
 * Implements MarkupPin by holding the six property values it is given. Being a data class, its
 * equality and hashing compare all six, including json and viewerStateBlob.
 */
package com.ixlebex.android.elephant.ui

import com.ixlebex.elephant.uistate.interfaces.DVec3D
import com.ixlebex.elephant.uistate.interfaces.MarkupPin
import com.ixlebex.elephant.uistate.interfaces.PinIdentity

data class MarkupPinShim(
    override val key: PinIdentity.PinKey,
    override val boundEntityUid: PinIdentity.BoundEntityUid,
    override val isSelected: Boolean,
    override val position: DVec3D,
    override val json: String,
    override val viewerStateBlob: String
): MarkupPin {
    /**
     * The json and viewerStateBlob fields are left out. Only key, bound entity uid, position and
     * selection are printed.
     */
    override fun toString(): String {
        return "Pin [key=${key.key} beUid=${boundEntityUid.boundEntityUid} pos=$position sel=$isSelected]"
    }
}
