/*
 * Maps an optional current user to a screen action.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.pgfoundation.feature.admin.models.user.CurrentUserModel
import com.ixlebex.pgfoundation.utility.Optional

internal object CurrentUserToAction: (Optional<CurrentUserModel>) -> FormsHomeScreenViewModel.Action {
    override fun invoke(currentUserOptional: Optional<CurrentUserModel>): FormsHomeScreenViewModel.Action {
        val currentUserModel = currentUserOptional.toNullable()
        // An empty Optional becomes CurrentUserUnavailable, so the reducer can tell an absent user
        // apart from an updated one.
        return if (currentUserModel == null) {
            FormsHomeScreenViewModel.Action.CurrentUserUnavailable
        } else {
            FormsHomeScreenViewModel.Action.UpdateCurrentUser(currentUser = currentUserModel)
        }
    }
}
