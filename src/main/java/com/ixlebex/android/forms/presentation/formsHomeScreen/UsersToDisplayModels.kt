/*
 * Converts each user with toDisplayNameModel, passing the current user ID from the ObserveUsers
 * effect given at construction. The output keeps the input list's order and size.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.forms.domain.models.UserRoleCompanyDisplayModel
import com.ixlebex.android.forms.domain.models.toDisplayNameModel
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel

internal class UsersToDisplayModels(
    private val effect: FormsHomeScreenViewModel.Effect.ObserveUsers
) : (List<UserModel>) -> List<UserRoleCompanyDisplayModel> {

    override fun invoke(listUserModel: List<UserModel>): List<UserRoleCompanyDisplayModel> {
        return listUserModel.map { userModel ->
            userModel.toDisplayNameModel(effect.currentUserAutodeskId)
        }
    }
}
