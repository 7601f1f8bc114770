/*
 * Pairs an ACC project list and an IxleBex project list into one value, ACC first and IxleBex
 * second, which is the shape HasAnyProjects and ProjectsLoadedAction destructure.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.domain.model.ProjectModel

internal object ProjectListsZip : Function2<
        List<ProjectModel.Build>,
        List<ProjectModel.IxleBex>,
        Pair<List<ProjectModel.Build>, List<ProjectModel.IxleBex>>>
{
    override fun invoke(
        accProjects: List<ProjectModel.Build>,
        ixlebexProjects: List<ProjectModel.IxleBex>
    ): Pair<List<ProjectModel.Build>, List<ProjectModel.IxleBex>> {
        return accProjects to ixlebexProjects
    }
}
