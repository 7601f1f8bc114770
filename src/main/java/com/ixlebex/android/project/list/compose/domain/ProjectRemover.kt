/*
 * Contract for removing one project, given as its project model.
 */
package com.ixlebex.android.project.list.compose.domain

import com.ixlebex.android.domain.model.ProjectModel

interface ProjectRemover {

    fun remove(project: ProjectModel)

}
