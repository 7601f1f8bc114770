/*
 * Reduces each action into the next state of the form reference selection screen, a state machine
 * of NotInitialized, DataLoaded and Finish. Before data arrives, search, archive and sort settings
 * are only stored; SetGroupedAndSorted moves the screen to DataLoaded. Once loaded, changes to
 * those settings also add ObserveSortedData with the new combination, selection toggles edit a set
 * of uids, and saving adds SaveReferences until SaveReferencesDone ends in Finish, which ignores
 * every action.
 */
package com.ixlebex.android.forms.presentation.formReferenceSelectionScreen

import com.ixlebex.android.forms.presentation.formReferenceSelectionScreen.FormReferenceSelectionScreenViewModel.Action
import com.ixlebex.android.forms.presentation.formReferenceSelectionScreen.FormReferenceSelectionScreenViewModel.Effect
import com.ixlebex.android.forms.presentation.formReferenceSelectionScreen.FormReferenceSelectionScreenViewModel.Event
import com.ixlebex.android.forms.presentation.formReferenceSelectionScreen.FormReferenceSelectionScreenViewModel.State
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import javax.inject.Inject

class FormReferenceSelectionScreenUpdater @Inject constructor() : NextUpdater<State, Action, Effect, Event> {

    /**
     * Runs inside a Next.Builder so effects added here go along with the returned state; any
     * action a state does not handle returns that state unchanged.
     */
    override fun Next.Builder<State, Effect, Event>.next(action: Action): State {
        return when (val state = currentState) {
            is State.NotInitialized -> when (action) {
                is Action.SetQuery -> state.copy(searchQuery = action.queryText)
                is Action.ToggleShowArchived -> state.copy(showArchived = !state.showArchived)
                is Action.SetSortOrder -> state.copy(sortOrder = action.sortOrder)
                is Action.SetGroupedAndSorted -> {
                    // Already referenced forms are carried over separately; the selection starts empty.
                    State.DataLoaded(
                        state.searchQuery,
                        state.sortOrder,
                        state.showArchived,
                        action.groupedAndSorted,
                        state.initialReferencedFormInstanceUids.toSet(),
                        emptySet(),
                        state.formReferenceData,
                    )
                }
                else -> state
            }

            is State.DataLoaded -> when (action) {
                is Action.SetQuery -> {
                    // An unchanged query returns the same state and adds no effect; toggling
                    // archived and changing the sort order have no such check and always add one.
                    if (state.searchQuery == action.queryText) {
                        state
                    } else {
                        // The effect carries the new query together with the current sort order,
                        // archive flag, referrer type and parent uid.
                        addEffect(
                            Effect.ObserveSortedData(
                                state.sortOrder,
                                state.showArchived,
                                action.queryText,
                                state.formReferenceData.referrerType,
                                state.formReferenceData.parentUid,
                            )
                        )
                        state.copy(searchQuery = action.queryText)
                    }
                }
                is Action.ToggleShowArchived -> {
                    // The flag is negated both in the effect and in the new state so the two
                    // agree, e.g. showArchived false gives an effect with true and a state with
                    // true.
                    addEffect(
                        Effect.ObserveSortedData(
                            state.sortOrder,
                            !state.showArchived,
                            state.searchQuery,
                            state.formReferenceData.referrerType,
                            state.formReferenceData.parentUid,
                        )
                    )
                    state.copy(showArchived = !state.showArchived)
                }
                is Action.SetSortOrder -> {
                    // Uses the action's sort order, since the state still holds the old one at
                    // this point.
                    addEffect(
                        Effect.ObserveSortedData(
                            action.sortOrder,
                            state.showArchived,
                            state.searchQuery,
                            state.formReferenceData.referrerType,
                            state.formReferenceData.parentUid,
                        )
                    )
                    state.copy(sortOrder = action.sortOrder)
                }
                is Action.SetGroupedAndSorted -> {
                    // Replaces only the grouped data and adds no effect, leaving the selection and
                    // settings as they are.
                    state.copy(groupedAndSorted = action.groupedAndSorted)
                }
                is Action.SetSelectedFormInstanceUid -> {
                    // The two flags detect a real change: with selection {A}, (A, selected) and
                    // (B, deselected) both return the same state, (B, selected) gives {A, B} and
                    // (A, deselected) gives an empty set.
                    val isSelectedButNotInList = action.isSelected && !state.selectedFormInstanceUids.contains(action.formInstanceUid)
                    val isNotSelectedButInList = !action.isSelected && state.selectedFormInstanceUids.contains(action.formInstanceUid)
                    if (isSelectedButNotInList || isNotSelectedButInList) {
                        state.copy(
                            selectedFormInstanceUids = when {
                                action.isSelected -> state.selectedFormInstanceUids.plus(action.formInstanceUid)
                                else -> state.selectedFormInstanceUids.minus(action.formInstanceUid)
                            },
                        )
                    } else {
                        state
                    }
                }
                is Action.SaveReferences -> {
                    // With nothing selected, saving does nothing: no effect and no state change.
                    if (state.selectedFormInstanceUids.isNotEmpty()) {
                        addEffect(
                            Effect.SaveReferences(
                                state.selectedFormInstanceUids.toList(),
                                state.formReferenceData,
                            )
                        )
                    }
                    // The state stays DataLoaded while the save runs; only SaveReferencesDone
                    // moves it to Finish.
                    state
                }
                is Action.SaveReferencesDone -> State.Finish
                else -> state
            }

            is State.Finish -> state
        }
    }
}
