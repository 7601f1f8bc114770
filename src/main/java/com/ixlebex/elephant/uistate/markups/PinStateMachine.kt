/*
 * Turns pin actions into a new PinState plus zero or more PinEffects, as the update step of a
 * StateMachine built on the given processor and the main dispatcher. Requests such as LoadPins,
 * SelectPin or UpdatePin mostly emit effects, while Internal results such as PinsLoaded and
 * PinsUpdated bring the pins and selection back in and rebuild both lookup maps. Each FocusPin
 * needs viewableGuid, so LoadPins or SetViewableGuid must come first, or requireNotNull throws.
 */
package com.ixlebex.elephant.uistate.markups

import com.ixlebex.elephant.uistate.markups.PinEffect.CreatePin
import com.ixlebex.elephant.uistate.markups.PinEffect.FocusPin
import com.ixlebex.elephant.uistate.markups.PinEffect.LoadPins
import com.ixlebex.elephant.uistate.markups.PinEffect.RemovePins
import com.ixlebex.elephant.uistate.markups.PinEffect.ShowIssueDetails
import com.ixlebex.elephant.uistate.markups.PinEffect.UpdatePins
import com.ixlebex.elephant.uistate.util.ElephantStandardDispatchers
import com.ixlebex.elephant.uistate.util.Next
import com.ixlebex.elephant.uistate.util.StateMachine

class PinStateMachine(
    initialState: PinState = PinState(),
    pinProcessor: PinProcessor
) : StateMachine<PinAction, PinState, PinEffect>(
    initialState,
    pinProcessor,
    ElephantStandardDispatchers.mainDispatcher
) {

    /**
     * Within this machine, selectedPinId changes only on PinsLoaded, PinsUpdated,
     * DeselectCurrentPin and RemovePin. SelectPin and UpdatePin leave the state as it is and only
     * request UpdatePins with the old and new selection.
     */
    override fun update(
        action: PinAction,
        currentState: PinState
    ): Next<PinState, PinEffect> = when (action) {
        is PinAction.Internal.SetViewableGuid -> Next(currentState.copy(viewableGuid = action.viewableGuid))

        is PinAction.LoadPins -> Next(
            currentState.copy(viewableGuid = action.viewableGuid),
            LoadPins(action.viewableGuid, action.initialSelection)
        )

        is PinAction.Internal.PinsLoaded -> run {
            // associateBy keeps the last pin for each key, so duplicate keys or bound entity uids
            // collapse to one entry.
            val pins = action.pinLoadResult.loadedPins.associateBy { it.key }
            val pinsByBoundEntity = action.pinLoadResult.loadedPins.associateBy { it.boundEntityUid }

            val pinState = currentState.copy(
                pins = pins,
                pinsByBoundEntity = pinsByBoundEntity,
                selectedPinId = action.pinLoadResult.selectedPinId,
            )

            // Focuses only when the loaded selection names a pin present in the result;
            // viewableGuid comes from the earlier LoadPins.
            Next(
                pinState,
                pinState.selectedPin?.let { pin -> FocusPin(requireNotNull(currentState.viewableGuid), pin) }
            )
        }

        is PinAction.UpdatePin -> Next(
            currentState,
            UpdatePins(
                pins = listOf(action.pinIdentity),
                previousSelection = currentState.selectedPinId,
                newSelection = currentState.selectedPinId,
            )
        )

        is PinAction.Internal.PinsUpdated -> run {
            // Merges the update: for example, pins {A, B} with removed {B} and loaded {C} give {A,
            // C}, and a loaded pin with an existing key replaces it.
            val existingPins = currentState.pins.filterNot { (key, _) ->
                key in action.pinLoadResult.removedPins
            }
            val allPins = existingPins + action.pinLoadResult.loadedPins.associateBy { it.key }
            // The bound entity index is rebuilt from the merged map, so removed pins drop out of
            // it too.
            val pinsByBoundEntity = allPins.values.associateBy { it.boundEntityUid }

            val pinState = currentState.copy(
                pins = allPins,
                pinsByBoundEntity = pinsByBoundEntity,
                selectedPinId = action.pinLoadResult.selectedPinId,
            )

            // RemovePins is added only when the removed keys include the previous selection.
            Next(
                pinState,
                when {
                    // A changed selection focuses the new pin, or emits nothing if the selection
                    // was cleared or is missing; an unchanged one shows issue details, whose pin
                    // may be null.
                    currentState.selectedPinId != pinState.selectedPinId -> pinState.selectedPin?.let { pin ->
                        FocusPin(requireNotNull(currentState.viewableGuid), pin)
                    }

                    else -> ShowIssueDetails(
                        viewableGuid = currentState.viewableGuid,
                        pin = pinState.selectedPin
                    )
                },
                action.pinLoadResult.removedPins.takeIf { pinKey ->
                    pinKey.any { it == currentState.selectedPinId }
                }?.let { pinKeys -> RemovePins(pinKeys.toList()) }
            )
        }

        is PinAction.DeselectCurrentPin -> Next(
            currentState.copy(selectedPinId = null),
            currentState.selectedPinId?.let { pinId ->
                UpdatePins(
                    pins = listOf(pinId),
                    previousSelection = pinId
                )
            }
        )

        is PinAction.Internal.CreatePin -> {
            // The current selection is passed along with the new pin's placement.
            Next(
                currentState,
                CreatePin(
                    action.viewableInfo,
                    action.position,
                    action.objectId,
                    action.type,
                    currentState.selectedPinId
                )
            )
        }
        is PinAction.FocusOnPin -> Next(
            currentState,
            currentState.getPin(action.pinIdentity)?.let { pin ->
                FocusPin(requireNotNull(currentState.viewableGuid), pin)
            }
        )

        is PinAction.Internal.PinViewpointVisibility -> Next(currentState)

        is PinAction.RemovePin -> {
            // Clears the selection only when the given identity equals the selected key, and emits
            // RemovePins with the pin's key only if the identity resolves to a known pin.
            Next(
                when (action.pinIdentity) {
                    currentState.selectedPinId -> currentState.copy(selectedPinId = null)
                    else -> currentState
                },
                currentState.getPin(action.pinIdentity)?.let { pin ->
                    RemovePins(listOf(pin.key))
                }
            )
        }

        is PinAction.SelectPin -> Next(
            currentState,
            UpdatePins(
                pins = listOfNotNull(
                    currentState.selectedPinId,
                    action.pinIdentity
                ),
                previousSelection = currentState.selectedPinId,
                newSelection = action.pinIdentity,
            )
        )
    }
}
