package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.project.list.compose.presentation.view.eventhandler.ProjectListEventHandler

internal class ProjectsLoadedAction(
    private val projectListEventHandler: ProjectListEventHandler
) : Function1<Pair<List<ProjectModel.Build>, List<ProjectModel.IxleBex>>, Unit> {
    override fun invoke(pair: Pair<List<ProjectModel.Build>, List<ProjectModel.IxleBex>>) {
        val (accProjects, ixlebexProjects) = pair

        // The combined list keeps ACC projects first, then IxleBex. For example, 2 ACC and 3
        // IxleBex projects give 5 items.
        projectListEventHandler.onProjectsLoaded(accProjects + ixlebexProjects)
    }
}
