/*
 * Turns each MoreMobius action into the next state for the More screen. Most actions copy one flag
 * or the loaded project into the state. A change of project uid also queues a fetch effect. The
 * builder receiver supplies currentState and addEffect, so one call yields both the new state and
 * any effects.
 */
package com.ixlebex.android.features.more

import com.ixlebex.android.features.more.MoreMobius.Action
import com.ixlebex.android.features.more.MoreMobius.Effect
import com.ixlebex.android.features.more.MoreMobius.Event
import com.ixlebex.android.features.more.MoreMobius.State
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater

object MoreUpdater :
    NextUpdater<State, Action, Effect, Event> {

    /**
     * Always returns a copy or the same state and never mutates currentState. The when has no else
     * branch, so every Action subtype needs its own branch here.
     */
    override fun Next.Builder<State, Effect, Event>.next(
        action: Action
    ): State = when (action) {
        is Action.SetHasRfiV2 ->
            currentState.copy(hasRfiV2 = action.value)
        is Action.SetHasAcsRfi ->
            currentState.copy(hasAcsRfi = action.value)
        is Action.SetHasPgSubmittals ->
            currentState.copy(hasPgSubmittals = action.value)
        is Action.SetHasAcsSubmittals ->
            currentState.copy(hasAcsSubmittals = action.value)
        is Action.SetHasMeetings ->
            currentState.copy(hasMeetings = action.value)
        is Action.SetHasSchedule ->
            currentState.copy(hasSchedule = action.value)
        is Action.SetHasAssets ->
            currentState.copy(hasAssets = action.value)
        is Action.SetProjectUid -> {
            // Only a different uid queues FetchProject. Sending the same uid again returns the
            // state unchanged and adds no effect, so repeated SetProjectUid actions never refetch.
            if (currentState.projectUid != action.projectUid) {
                addEffect(Effect.FetchProject(action.projectUid))
                // The loaded project belongs to the previous uid, so it is cleared until the fetch completes
                currentState.copy(projectUid = action.projectUid, project = null)
            } else {
                currentState
            }
        }
        is Action.SetProject ->
            currentState.copy(project = action.project)
        is Action.SetHasProjectHub ->
            currentState.copy(hasProjectHub = action.value)
        is Action.SetHasNewIssueFilter ->
            currentState.copy(hasNewIssueFilter = action.value)
    }

}
