/*
 * Reduces each action against the current screen state, moving from NotInitialized to either
 * DataLoaded or FailedToInitialize. Valid initial data also queues an ObserveFormSections effect.
 * The section lists from that effect come back as SetSectionStatuses actions, which refresh the
 * loaded state.
 */
package com.ixlebex.android.forms.presentation.sectionStatusDetailsScreen

import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import javax.inject.Inject

class SectionStatusDetailsScreenUpdater @Inject constructor() :
    NextUpdater<SectionStatusDetailsScreenViewModel.State, SectionStatusDetailsScreenViewModel.Action, SectionStatusDetailsScreenViewModel.Effect, SectionStatusDetailsScreenViewModel.Event> {

    override fun Next.Builder<SectionStatusDetailsScreenViewModel.State, SectionStatusDetailsScreenViewModel.Effect, SectionStatusDetailsScreenViewModel.Event>.next(
        action: SectionStatusDetailsScreenViewModel.Action,
    ) = when (currentState) {

        is SectionStatusDetailsScreenViewModel.State.FailedToInitialize -> {
            // FailedToInitialize is final, and every action leaves it unchanged.
            currentState
        }

        is SectionStatusDetailsScreenViewModel.State.NotInitialized -> {
            // Any action not matched below, such as a SetSectionStatuses that arrives before
            // initialization, is dropped.
            when (action) {
                is SectionStatusDetailsScreenViewModel.Action.SetInitialData -> {
                    // The effect is queued only on this transition, so a SetInitialData that
                    // arrives after data is loaded starts no second observation.
                    addEffect(
                        SectionStatusDetailsScreenViewModel.Effect.ObserveFormSections(
                            formNativeFormUid = action.formNativeFormUid,
                            formLayoutUid = action.formLayoutUid,
                        ))

                    SectionStatusDetailsScreenViewModel.State.DataLoaded(
                        formNativeFormUid = action.formNativeFormUid,
                        formLayoutUid = action.formLayoutUid,
                        sectionStatuses = action.sectionStatuses,
                    )
                }

                is SectionStatusDetailsScreenViewModel.Action.SetInitialDataIsInvalid -> {
                    SectionStatusDetailsScreenViewModel.State.FailedToInitialize
                }

                else -> currentState
            }
        }

        is SectionStatusDetailsScreenViewModel.State.DataLoaded -> {
            // Only SetSectionStatuses changes a loaded state. It keeps both identifiers and
            // replaces just the list.
            when (action) {
                is SectionStatusDetailsScreenViewModel.Action.SetSectionStatuses ->
                    currentState.copy(
                        sectionStatuses = action.sectionStatuses,
                    )

                else -> currentState
            }
        }
    }
}
