/*
 * Reduces each action to the next screen state for a system details view, using the Next builder
 * to queue effects for background work and events for one-off UI reactions. Load, status and
 * delete actions keep the current state and queue an effect, which the processor later answers
 * with SetSystemDetails or ReferencedSystemDeleted. SetSystemDetails replaces the state with the
 * loaded details, and HandleError replaces it with an error state. Actions that need the system's
 * uid or name require the details to be loaded already, and throw IllegalArgumentException
 * otherwise.
 */
package com.ixlebex.systems.viewmodel.details

import com.ixlebex.android.domain.assets.localization.SystemsPushDescriptionProvider
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.feature.assets.models.asset.SystemDetailsField
import javax.inject.Inject

class SystemDetailsUpdater @Inject constructor(private val pushDescriptionProvider: SystemsPushDescriptionProvider) : NextUpdater<State, Action, Effect, Event> {
    override fun Next.Builder<State, Effect, Event>.next(action: Action): State = when (action) {
        is Action.SetSystemDetails -> setSystemDetails(action)
        is Action.LoadSystemDetails -> loadSystem(action)
        is Action.SetStatusId -> setStatusId(action)
        is Action.HandleError -> State.Error(action.errorSource)
        is Action.DeleteReference -> deleteReference(action)
        is Action.ReferencedSystemDeleted -> handleReferencedSystemDeleted()
        is Action.UserDidTapRemoveReference -> askUserForReferenceRemovalConfirmation()
    }

    private fun Next.Builder<State, Effect, Event>.askUserForReferenceRemovalConfirmation(): State {
        // Copying into a local val lets the require below smart-cast it to SystemDetails, so its
        // name can be read.
        val currentState = currentState

        require(currentState is State.SystemDetails) {
            "Cannot ask user for reference removal confirmation when the system is not yet loaded"
        }
        addEvent(Event.AskConfirmationToRemoveReference(currentState.details.name))

        // The state stays the same; only the confirmation event goes out, and removal waits for a
        // later DeleteReference action.
        return this.currentState
    }

    private fun Next.Builder<State, Effect, Event>.handleReferencedSystemDeleted(): State {
        // The deletion has already finished when this action arrives, so the screen is closed
        // without a state change.
        addEvent(Event.NavigateBack)
        return currentState
    }

    private fun Next.Builder<State, Effect, Event>.deleteReference(action: Action.DeleteReference): State {
        val currentState = currentState

        require(currentState is State.SystemDetails) {
            "Cannot delete reference when the system is not yet loaded"
        }

        addEffect(
                Effect.DeleteReferencedSystem(
                        referrerId = action.referrerId,
                        referrerType = action.referrerType,
                        systemUid = currentState.details.uid,
                )
        )

        return currentState
    }

    private fun Next.Builder<State, Effect, Event>.loadSystem(action: Action.LoadSystemDetails): State {
        // The state stays as it is, so a reload started from an error state keeps showing the
        // error until SetSystemDetails arrives.
        addEffect(Effect.LoadSystemDetails(action.systemUid))
        return currentState
    }

    private fun Next.Builder<State, Effect, Event>.setStatusId(action: Action.SetStatusId): State {
        require(currentState is State.SystemDetails)
        val details = currentState
        addEffect(
                Effect.SetStatusId(
                        statusId = action.statusId,
                        systemUid = details.details.uid,
                        operationDescription = pushDescriptionProvider.getUpdateOperation(
                                SystemDetailsField.STATUS,
                                details.details.name
                        )
                )
        )
        // SystemUpdated is emitted as soon as the effect is queued, before the processor has run
        // the repository write.
        addEvent(Event.SystemUpdated)
        return currentState
    }

    private fun setSystemDetails(action: Action.SetSystemDetails): State {
        return State.SystemDetails(action.details)
    }
}
