/*
 * Wraps a list of project users or groups in an assigned-to filter intent, usable as a plain
 * function.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.dmodel.ProjectUserOrGroup

object AssignedToFilterFactory : (List<ProjectUserOrGroup>) -> TaskListFilterIntent {

    override fun invoke(projectUserOrGroups: List<ProjectUserOrGroup>): TaskListFilterIntent {
        return TaskListFilterIntent.AssignedToFilter(projectUserOrGroups)
    }
}
