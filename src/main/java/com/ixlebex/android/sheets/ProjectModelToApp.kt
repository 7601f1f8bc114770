/*
 * Stateless function object that converts a ProjectModel into a Project by delegating to the toApp
 * extension.
 */
package com.ixlebex.android.sheets

import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.extensions.toApp

internal object ProjectModelToApp : (ProjectModel) -> Project {
    override fun invoke(model: ProjectModel): Project {
        return model.toApp()
    }
}
