/*
 * Converts each domain user model to its app-level user-or-group form with toApp, keeping list
 * order and size; an empty list gives an empty list.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.extensions.toApp

internal object SearchableUserOrGroupListMapper : (List<UserModel>) -> List<ProjectUserOrGroup> {
    override fun invoke(userModels: List<UserModel>) = userModels.map {
        it.toApp()
    }
}
