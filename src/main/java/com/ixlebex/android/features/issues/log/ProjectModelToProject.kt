package com.ixlebex.android.features.issues.log

import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.extensions.toApp

/**
 * Convert ProjectModel to Project
 */
private object ProjectModelToProject : (ProjectModel) -> Project {
    /**
     * Wraps toApp so it can be passed as a function.
     */
    override fun invoke(it: ProjectModel): Project {
        return it.toApp()
    }
}
