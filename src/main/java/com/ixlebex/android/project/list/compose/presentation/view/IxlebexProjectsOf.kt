/*
 * Extracts the IxleBex projects from a list event. Any event other than ProjectsLoaded makes the
 * cast throw ClassCastException instead of returning an empty list.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius

internal object IxlebexProjectsOf : Function1<IxlebexProjectListMobius.Event, List<ProjectModel.IxleBex>> {
    override fun invoke(event: IxlebexProjectListMobius.Event): List<ProjectModel.IxleBex> {
        return (event as IxlebexProjectListMobius.Event.ProjectsLoaded).projects
    }
}
