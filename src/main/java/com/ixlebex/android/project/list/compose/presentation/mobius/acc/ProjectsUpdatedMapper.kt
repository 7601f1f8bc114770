/*
 * Wraps a list of AccProjectData in a ProjectsUpdated action; ProjectsUpdatedObservableMapper
 * applies it to each emission of the projects stream.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.project.list.compose.domain.acc.AccProjectData

internal object ProjectsUpdatedMapper :
    (List<AccProjectData>) -> AccProjectListMobius.Action.Processor.ProjectsUpdated {
    /**
     * An empty list still produces an action, so an empty project list is reported too.
     */
    override fun invoke(projects: List<AccProjectData>) =
        AccProjectListMobius.Action.Processor.ProjectsUpdated(projects)
}
