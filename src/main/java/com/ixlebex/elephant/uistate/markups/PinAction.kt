/*
 * Sealed set of Action messages for pin work. The top-level cases carry requests to load, update,
 * focus, select, deselect or remove a pin. The nested Internal cases carry results and state
 * changes: loaded or updated PinLoadResults, a pin to create, a new viewable guid, or frustum
 * visibility. Because the hierarchy is sealed, a `when` over PinAction can be exhaustive, so
 * adding a case makes every such `when` handle it.
 */
package com.ixlebex.elephant.uistate.markups

import com.ixlebex.elephant.uistate.interfaces.DVec3D
import com.ixlebex.elephant.uistate.interfaces.IssueType
import com.ixlebex.elephant.uistate.interfaces.PinIdentity
import com.ixlebex.elephant.uistate.interfaces.PinLoadResult
import com.ixlebex.elephant.uistate.interfaces.ViewableInfo
import com.ixlebex.elephant.uistate.util.Action

sealed class PinAction : Action {
    data class LoadPins(
        val viewableGuid: String,
        val initialSelection: PinIdentity?,
    ) : PinAction()

    data class UpdatePin(
        val pinIdentity: PinIdentity,
    ) : PinAction()

    data class FocusOnPin(
        val pinIdentity: PinIdentity,
    ) : PinAction()

    data class SelectPin(
        val pinIdentity: PinIdentity,
    ) : PinAction()

    /**
     * Singleton with no payload, unlike the other top-level cases, which each name a pin.
     */
    data object DeselectCurrentPin : PinAction()

    data class RemovePin(
        val pinIdentity: PinIdentity,
    ) : PinAction()

    sealed class Internal : PinAction() {
        data class PinsLoaded(
            val pinLoadResult: PinLoadResult,
        ) : Internal()

        data class PinsUpdated(
            val pinLoadResult: PinLoadResult,
        ) : Internal()

        /**
         * Carries raw placement data rather than a PinIdentity.
         */
        data class CreatePin(
            val viewableInfo: ViewableInfo,
            val position: DVec3D,
            val objectId: UInt,
            val type: IssueType,
        ) : Internal()

        data class SetViewableGuid(
            val viewableGuid: String,
        ) : Internal()

        /**
         * A single visibility flag with no pin identity attached.
         */
        data class PinViewpointVisibility(
            val inFrustum: Boolean,
        ) : Internal()
    }
}
