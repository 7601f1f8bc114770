/*
 * Converts each UserModel to a ProjectUserOrGroup with toApp, keeping list order and size. An
 * empty list gives an empty list.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.extensions.toApp

internal object UserOrGroupListMapper : (List<UserModel>) -> List<ProjectUserOrGroup> {
    override fun invoke(userModels: List<UserModel>): List<ProjectUserOrGroup> =
        userModels.map { userModel -> userModel.toApp() }
}
