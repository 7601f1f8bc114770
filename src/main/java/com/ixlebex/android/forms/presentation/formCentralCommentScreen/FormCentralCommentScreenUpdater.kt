/*
 * Computes the comment screen's next state from its current state and an incoming action. From
 * NotInitialized, SetInitialData moves to DataLoaded and queues an effect to observe the form's
 * comments, while SetInitialDataIsInvalid moves to FailedToInitialize. Once loaded, only
 * SetCommentSelectionDisplayModels changes anything. FailedToInitialize ignores every action, and
 * any action not matched for the current state returns that state unchanged.
 */
package com.ixlebex.android.forms.presentation.formCentralCommentScreen

import com.ixlebex.android.forms.presentation.formCentralCommentScreen.FormCentralCommentScreenViewModel.Action
import com.ixlebex.android.forms.presentation.formCentralCommentScreen.FormCentralCommentScreenViewModel.Effect
import com.ixlebex.android.forms.presentation.formCentralCommentScreen.FormCentralCommentScreenViewModel.Event
import com.ixlebex.android.forms.presentation.formCentralCommentScreen.FormCentralCommentScreenViewModel.State
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import javax.inject.Inject

class FormCentralCommentScreenUpdater @Inject constructor() :
    NextUpdater<State, Action, Effect, Event> {

    /**
     * currentState is captured once as state, so every branch reads the same snapshot. Each branch
     * returns the state that replaces it.
     */
    override fun Next.Builder<State, Effect, Event>.next(action: Action): State = when (val state = currentState) {
        is State.NotInitialized -> when (action) {
            is Action.SetInitialData -> {
                // The effect is built from the action's instance uid and both title collections,
                // the same values copied into DataLoaded below. Without it, the loaded screen
                // would never start observing comments.
                addEffect(
                    Effect.ObserveFormComments(
                        action.formInstanceUid,
                        action.formLayoutSectionTitles,
                        action.formLayoutSectionItemTitles
                    )
                )

                // projectUid is carried over from the NotInitialized state rather than taken from
                // the action. Every other field comes from SetInitialData.
                State.DataLoaded(
                    projectUid = state.projectUid,
                    formInstanceUid = action.formInstanceUid,
                    formLayoutUid = action.formLayoutUid,
                    formIdentifier = action.formIdentifier,
                    formLayoutSectionTitles = action.formLayoutSectionTitles,
                    formLayoutSectionItemTitles = action.formLayoutSectionItemTitles,
                    commentSelectionDisplayModels = action.commentSelectionDisplayModels
                )
            }

            is Action.SetInitialDataIsInvalid -> State.FailedToInitialize

            else -> state
        }

        is State.FailedToInitialize -> state
        is State.DataLoaded -> when (action) {
            is Action.SetCommentSelectionDisplayModels -> state.copy(
                commentSelectionDisplayModels = action.commentSelectionDisplayModels
            )

            else -> state
        }
    }
}
