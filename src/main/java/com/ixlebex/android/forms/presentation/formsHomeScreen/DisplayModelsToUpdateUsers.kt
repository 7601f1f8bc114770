/*
 * Wraps a list of user display models in the UpdateUsers action, so that a stream of user lists
 * can be mapped straight into view-model actions.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.forms.domain.models.UserRoleCompanyDisplayModel

internal object DisplayModelsToUpdateUsers : (List<UserRoleCompanyDisplayModel>) -> FormsHomeScreenViewModel.Action.UpdateUsers{

    override fun invoke(listUserRoleCompanyDisplayModel: List<UserRoleCompanyDisplayModel>): FormsHomeScreenViewModel.Action.UpdateUsers {
        return FormsHomeScreenViewModel.Action.UpdateUsers(listUserRoleCompanyDisplayModel)
    }
}
