/*
 * Extracts the Build projects from an ACC list event. The cast throws ClassCastException on any
 * event other than ProjectsLoaded, so filter with IsAccProjectsLoaded first.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius

internal object AccProjectsOf : Function1<AccProjectListMobius.Event, List<ProjectModel.Build>> {
    override fun invoke(event: AccProjectListMobius.Event): List<ProjectModel.Build> {
        return (event as AccProjectListMobius.Event.ProjectsLoaded).projects
    }
}
