/*
 * Contract that answers whether one project is supported, as a yes or no.
 */
package com.ixlebex.android.project.list.compose.domain

import com.ixlebex.android.domain.model.ProjectModel

interface ProjectSupportChecker {

    fun check(project: ProjectModel): Boolean

}
