/*
 * Reduces dialog actions into the next state for an assignee picker with two state variants: one
 * for assigning a whole form instance and one for assigning a single form section. Initial data,
 * search text and sub-dialog actions only copy the matching field into the current variant.
 * Selecting an assignee never changes state. It queues a selection event only when the choice
 * differs from the current assignee, then always queues Dismiss. The reassign-section confirmation
 * does nothing for form instances; for sections it opens a confirm sub-dialog only when the
 * assignee differs.
 */
package com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog

import com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog.dialogs.FormUserRoleCompanyDialogSubDialog
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import javax.inject.Inject

class FormUserRoleCompanyUpdater @Inject constructor() : NextUpdater<
    FormUserRoleCompanyDialogViewModel.State,
    FormUserRoleCompanyDialogViewModel.Action,
    FormUserRoleCompanyDialogViewModel.Effect,
    FormUserRoleCompanyDialogViewModel.Event,
    > {

    override fun Next.Builder<
        FormUserRoleCompanyDialogViewModel.State,
        FormUserRoleCompanyDialogViewModel.Effect,
        FormUserRoleCompanyDialogViewModel.Event,
        >.next(
        action: FormUserRoleCompanyDialogViewModel.Action
    ): FormUserRoleCompanyDialogViewModel.State {
        // Binding the current state as state lets each branch call copy and read the fields of its
        // own variant. Branches that return currentState leave the state unchanged, and their only
        // output is the events added with addEvent.
        return when (val state = currentState) {
            is FormUserRoleCompanyDialogViewModel.State.FormInstanceAssigneeSelection ->
                when (action) {
                    is FormUserRoleCompanyDialogViewModel.Action.SetInitialData ->
                        state.copy(
                            userRoleCompanyDisplayModels = action.userRoleCompanyDisplayModels,
                        )
                    is FormUserRoleCompanyDialogViewModel.Action.Search ->
                        state.copy(searchQuery = action.query,)
                    is FormUserRoleCompanyDialogViewModel.Action.SelectUserRoleCompany -> {
                        // Picking the assignee who is already set sends no selection event. For
                        // example, choosing the current user again just closes the dialog.
                        if (action.assignee != currentState.assignee) {
                            addEvent(
                                FormUserRoleCompanyDialogViewModel.Event.UserRoleCompanySelected(
                                    action.assignee
                                ),
                            )
                        }

                        // Dismiss is added after any selection event, so the choice comes before
                        // the close in the event order.
                        addEvent(FormUserRoleCompanyDialogViewModel.Event.Dismiss)
                        currentState
                    }
                    is FormUserRoleCompanyDialogViewModel.Action.SetSubDialog ->
                        state.copy(
                            subDialog = action.subDialog,
                        )
                    is FormUserRoleCompanyDialogViewModel.Action.SetReassignSectionConfirmDialog ->
                        currentState
                }
            is FormUserRoleCompanyDialogViewModel.State.FormSectionAssigneeSelection ->
                when (action) {
                    is FormUserRoleCompanyDialogViewModel.Action.SetInitialData ->
                        state.copy(
                            userRoleCompanyDisplayModels = action.userRoleCompanyDisplayModels
                        )
                    is FormUserRoleCompanyDialogViewModel.Action.Search ->
                        state.copy(searchQuery = action.query)
                    is FormUserRoleCompanyDialogViewModel.Action.SelectUserRoleCompany -> {
                        // The section variant also passes its uid and number, so the receiver can
                        // tell which section the assignee belongs to.
                        if (action.assignee != currentState.assignee) {
                            addEvent(
                                FormUserRoleCompanyDialogViewModel.Event.UserRoleCompanySelected(
                                    assignee = action.assignee,
                                    formSectionUid = state.sectionUid,
                                    formSectionNumber = state.sectionNumber
                                )
                            )
                        }

                        addEvent(FormUserRoleCompanyDialogViewModel.Event.Dismiss)
                        currentState
                    }
                    is FormUserRoleCompanyDialogViewModel.Action.SetSubDialog ->
                        state.copy(subDialog = action.subDialog)
                    is FormUserRoleCompanyDialogViewModel.Action.SetReassignSectionConfirmDialog ->
                        if (currentState.assignee != action.assignee) {
                            // The cast cannot fail because this branch only runs for the section
                            // variant. The confirm sub-dialog shows that section's number together
                            // with the newly chosen assignee.
                            state.copy(
                                subDialog = FormUserRoleCompanyDialogSubDialog.ReassignSectionConfirm(
                                    sectionNumber = (currentState as FormUserRoleCompanyDialogViewModel.State.FormSectionAssigneeSelection).sectionNumber,
                                    assignee = action.assignee,
                                )
                            )
                        } else {
                            // If the same assignee is chosen, no confirmation is opened and the
                            // state is returned as is.
                            currentState
                        }
                }
        }
    }
}
