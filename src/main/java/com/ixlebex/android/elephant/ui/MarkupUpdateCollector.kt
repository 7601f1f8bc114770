/*
 * Mirrors markup changes into the viewer's pins. An update keyed by bound entity ID refreshes the
 * matching pin, and a deletion removes it. Each is sent as a pin action to the state machine of
 * the initialized view state. Every event is logged at debug level first, and the other update
 * kinds cause no change.
 */
package com.ixlebex.android.elephant.ui

import com.ixlebex.android.issues.elephant.MarkupUpdateViewModel
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.interfaces.PinIdentity
import com.ixlebex.elephant.uistate.markups.PinAction

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class MarkupUpdateCollector(
    private val fragment: ElephantFragment
) : FlowCollector<MarkupUpdateViewModel.Event> {
    override suspend fun emit(event: MarkupUpdateViewModel.Event) {
        Timber.d("MarkupUpdate event: $event")
        // Only events carrying a bound entity ID reach the viewer, because pins are addressed here
        // by BoundEntityUid.
        when (event) {
            is MarkupUpdateViewModel.Event.MarkupUpdated ->
                Unit

            is MarkupUpdateViewModel.Event.MarkupUpdatedByUid ->
                Unit

            is MarkupUpdateViewModel.Event.MarkupUpdatedByBoundEntityId ->
                fragment.elephantViewModel.withInitializedViewState {
                    // The event's boundEntityId is wrapped as a BoundEntityUid so the state
                    // machine can find the existing pin to refresh.
                    it.stateMachine.action(
                        ElephantAction.Pin(
                            PinAction.UpdatePin(
                                PinIdentity.BoundEntityUid(event.boundEntityId)
                            )
                        )
                    )
                }

            // If the markup was deleted we also delete the pin from the viewer.
            is MarkupUpdateViewModel.Event.MarkupDeleted ->
                fragment.elephantViewModel.withInitializedViewState {
                    it.stateMachine.action(
                        ElephantAction.Pin(
                            PinAction.RemovePin(
                                PinIdentity.BoundEntityUid(event.boundEntityId)
                            )
                        )
                    )
                }

            else -> Unit
        }
    }
}
