/*
 * Function object that turns a ProjectModel into a Project by delegating to the toApp extension.
 */
package com.ixlebex.android.features.rfiv2.log

import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.extensions.toApp

private object AdminProjectMapper : (ProjectModel) -> Project {

	override fun invoke(it: ProjectModel) = it.toApp()
}
