/*
 * Tells whether a zipped pair of ACC and IxleBex lists holds any project: sizes (0, 2) give true,
 * and only (0, 0) gives false.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.domain.model.ProjectModel

internal object HasAnyProjects : Function1<Pair<List<ProjectModel.Build>, List<ProjectModel.IxleBex>>, Boolean> {
    override fun invoke(pair: Pair<List<ProjectModel.Build>, List<ProjectModel.IxleBex>>): Boolean {
        val (accProjects, ixlebexProjects) = pair

        return accProjects.isNotEmpty() || ixlebexProjects.isNotEmpty()
    }
}
