/*
 * Reduces assignee dialog actions into a new State and queues dialog events as a side effect.
 * Loads and searches replace the list or the query. Choosing a different assignee stores it as
 * pending and asks for confirmation. Confirming publishes the pending choice through
 * SectionAssigneeSelectionEvents and dismisses the dialog, while cancelling clears it.
 * SelectAssignee has to come before ConfirmSectionReassignment; otherwise confirming only logs an
 * error and dismisses.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.instanceV2.helpers.ReassignSectionDetails
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import timber.log.Timber
import javax.inject.Inject

class SectionAssigneeUpdater @Inject constructor(private val sectionAssigneeSelectionEvents: SectionAssigneeSelectionEvents) :
    NextUpdater<SectionAssigneeMobius.State, SectionAssigneeMobius.Action, SectionAssigneeMobius.Effect, SectionAssigneeMobius.Event> {

    override fun Next.Builder<SectionAssigneeMobius.State, SectionAssigneeMobius.Effect, SectionAssigneeMobius.Event>.next(
        action: SectionAssigneeMobius.Action
    ): SectionAssigneeMobius.State {
        return when (action) {
            is SectionAssigneeMobius.Action.SetSearchResult -> {
                // Both this branch and SetDisplayNameModels write the same field, so a later load
                // emission replaces an earlier search result outright.
                currentState.copy(displayNameModels = action.displayNameModels)
            }
            is SectionAssigneeMobius.Action.SetDisplayNameModels -> {
                currentState.copy(displayNameModels = action.displayNameModels)
            }
            is SectionAssigneeMobius.Action.SearchQuery -> {
                // Only the query text is stored here; no filtering of displayNameModels happens in
                // this updater.
                currentState.copy(searchQuery = action.searchQuery)
            }
            is SectionAssigneeMobius.Action.SelectAssignee -> {
                val selectedPgUid = action.displayNameModel.oxygenUid?.uidString
                if (selectedPgUid != null) {
                    // Picking the person already assigned leaves the state unchanged and shows no
                    // confirmation modal.
                    if (selectedPgUid != currentState.currentAssigneeId) {
                        // The project mode is always BUILD here, whatever entry was picked.
                        val reassignDetails = ReassignSectionDetails(
                            ProjectMode.BUILD,
                            action.sectionNumber,
                        )
                        addEvent(SectionAssigneeMobius.Event.ShowConfirmationModal(reassignDetails))
                        // The assignee type is kept as the enum's name string, which
                        // AssigneeSelection later receives unchanged.
                        currentState.copy(
                            selectedAssigneeId = selectedPgUid,
                            selectedAssigneeType = action.displayNameModel.formSectionAssigneeType.name
                        )
                    } else {
                        currentState
                    }
                } else {
                    Timber.d("Action.SelectAssignee with no id")
                    currentState
                }
            }
            is SectionAssigneeMobius.Action.ConfirmSectionReassignment -> {
                // With no pending selection nothing is published and an error is logged, but the
                // dialog is dismissed in both cases.
                currentState.selectedAssigneeId?.let {
                    val assigneeSelection = AssigneeSelection(
                        currentState.sectionNumber,
                        currentState.sectionUid,
                        it,
                        currentState.selectedAssigneeType
                    )
                    sectionAssigneeSelectionEvents.onEvent(assigneeSelection)
                } ?: Timber.e("Action.ConfirmSectionReassignment with no selectedAssigneeId")
                addEvent(SectionAssigneeMobius.Event.Dismiss)
                currentState
            }

            is SectionAssigneeMobius.Action.CancelSectionReassignment -> {
                // Clearing the pending choice means a later confirm without a new selection
                // publishes nothing.
                currentState.copy(selectedAssigneeId = null, selectedAssigneeType = "UNDEFINED")
            }
        }
    }
}
