/*
 * Returns the task list from the batch edit state data as it is.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.features.issues.dmodel.Issue

object TasksSelector : Function1<TaskListBatchEditReaktor.State.Data, List<Issue>> {
    override fun invoke(it: TaskListBatchEditReaktor.State.Data) = it.tasks
}
