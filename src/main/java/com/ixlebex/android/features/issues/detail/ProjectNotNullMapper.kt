/*
 * Maps a project model to the Boolean that HelperFunctions.isNotNull returns for it, giving a
 * predicate over project models.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.domain.helpers.rx.HelperFunctions
import com.ixlebex.android.domain.model.ProjectModel

internal object ProjectNotNullMapper : (ProjectModel) -> Boolean {
    override fun invoke(projectModel: ProjectModel): Boolean = HelperFunctions.isNotNull(projectModel)
}
