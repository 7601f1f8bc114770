/*
 * Wraps a chosen list of users or groups in a followed-by filter intent for the task list.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.dmodel.ProjectUserOrGroup

internal object FollowedByFilterMapper : (List<ProjectUserOrGroup>) -> TaskListFilterIntent {
    override fun invoke(list: List<ProjectUserOrGroup>) =
        TaskListFilterIntent.FollowedByFilter(list)
}
