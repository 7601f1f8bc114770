/*
 * Converts UserModel items to ProjectUserOrGroup by applying toApp to each, keeping order.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.extensions.toApp

internal object RegisterAssigneesListenerMapper:
        (List<UserModel>) -> List<ProjectUserOrGroup> {
    /**
     * An empty list yields an empty list.
     */
    override fun invoke(items: List<UserModel>) = items.map(UserModel::toApp)
}
