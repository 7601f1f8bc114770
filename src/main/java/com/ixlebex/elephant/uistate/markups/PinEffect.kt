/*
 * Defines a closed set of pin effects, each a data class holding the values for one request, so a
 * `when` over PinEffect can cover every case without an else branch.
 */
package com.ixlebex.elephant.uistate.markups

import com.ixlebex.elephant.uistate.interfaces.DVec3D
import com.ixlebex.elephant.uistate.interfaces.IssueType
import com.ixlebex.elephant.uistate.interfaces.MarkupPin
import com.ixlebex.elephant.uistate.interfaces.PinIdentity
import com.ixlebex.elephant.uistate.interfaces.ViewableInfo
import com.ixlebex.elephant.uistate.util.Effect

sealed class PinEffect : Effect() {
    data class LoadPins(
        val viewableGuid: String,
        val initialSelection: PinIdentity?
    ) : PinEffect()

    /**
     * previousSelection defaults to null, so callers with no prior selection can leave it out.
     */
    data class CreatePin(
        val viewableInfo: ViewableInfo,
        val position: DVec3D,
        val objectId: UInt,
        val type: IssueType,
        val previousSelection: PinIdentity? = null
    ) : PinEffect()

    data class FocusPin(
        val viewableGuid: String,
        val pin: MarkupPin
    ) : PinEffect()

    /**
     * newSelection is optional, while previousSelection must always be passed, even as null.
     */
    data class UpdatePins(
        val pins: List<PinIdentity>,
        val previousSelection: PinIdentity?,
        val newSelection: PinIdentity? = null
    ) : PinEffect()

    data class RemovePins(val pins: List<PinIdentity.PinKey>) :
        PinEffect()

    /**
     * Both fields are nullable, so this effect can be built with no viewable or pin.
     */
    data class ShowIssueDetails(
        val viewableGuid: String?,
        val pin: MarkupPin?
    ) : PinEffect()
}
