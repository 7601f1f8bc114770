/*
 * Reduces dialog actions into new state. Loaded models and the search query are copied into state.
 * Choosing an assignee publishes it on the shared selection events and asks for the dialog to be
 * dismissed.
 */
package com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog

import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import javax.inject.Inject

class FormUserRoleCompanyUpdater @Inject constructor( private val formUserRoleCompanySelectionEvents: FormUserRoleCompanySelectionEvents) :
    NextUpdater<FormUserRoleCompanyMobius.State, FormUserRoleCompanyMobius.Action, FormUserRoleCompanyMobius.Effect, FormUserRoleCompanyMobius.Event> {

    override fun Next.Builder<FormUserRoleCompanyMobius.State, FormUserRoleCompanyMobius.Effect, FormUserRoleCompanyMobius.Event>.next(action: FormUserRoleCompanyMobius.Action): FormUserRoleCompanyMobius.State {
        return when (action) {
            is FormUserRoleCompanyMobius.Action.SetSelectableModels -> {
                // Replaces the whole list and keeps the search query.
                currentState.copy(displayNameModels = action.displayNameModels)
            }
            is FormUserRoleCompanyMobius.Action.SearchQuery -> {
                currentState.copy(searchQuery = action.searchQuery)
            }
            is FormUserRoleCompanyMobius.Action.SelectAssignee -> {
                // The selection is reduced to the model's uid and the assignee type of its display
                // type.
                formUserRoleCompanySelectionEvents.onEvent(
                    AssigneeSelection(
                        uid = action.displayNameModel.uid,
                        assigneeType = action.displayNameModel.displayType.assigneeType
                    )
                )
                addEvent(FormUserRoleCompanyMobius.Event.Dismiss)
                // State is left unchanged; only the outward event and Dismiss result from a
                // selection.
                currentState
            }
        }
    }
}
