/*
 * Wraps a chosen list of users or groups in a created-by filter intent for the task list.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.dmodel.ProjectUserOrGroup

internal object CreatedByFilterMapper : (List<ProjectUserOrGroup>) -> TaskListFilterIntent {
    override fun invoke(list: List<ProjectUserOrGroup>) =
        TaskListFilterIntent.CreatedByFilter(list)
}
