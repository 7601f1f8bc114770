/*
 * Wraps each emitted user for display and publishes the wrapped list to the view model's user
 * state. It then hands that same list to the current-user lookup.
 */
package com.ixlebex.android.issues.details

import com.ixlebex.android.components.issues.models.IssuesUserModelDisplay
import com.ixlebex.android.domain.model.UserModel
import kotlinx.coroutines.flow.FlowCollector

internal class SetUsersRolesCompaniesCollector(
    private val model: IssueDetailsViewModel,
) : FlowCollector<List<UserModel.Build>> {
    override suspend fun emit(value: List<UserModel.Build>) {
        val displayData = value.map { issuesUserModel ->
            IssuesUserModelDisplay(
                userModel = issuesUserModel
            )
        }
        model._usersRolesCompaniesState.emit(displayData)
        // Runs after the state emission and receives the wrapped models, not the raw users.
        model.getCurrentUser(displayData)
    }
}
