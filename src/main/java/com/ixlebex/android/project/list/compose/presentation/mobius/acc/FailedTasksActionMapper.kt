/*
 * Wraps a FailedTasks value from FailedTasksObservableProvider in a ProjectSyncTasksFailed action.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.project.list.compose.domain.FailedTasksObservableProvider

internal object FailedTasksActionMapper :
    (FailedTasksObservableProvider.FailedTasks) -> AccProjectListMobius.Action.Processor.ProjectSyncTasksFailed {
    /**
     * No tasks are inspected or dropped here; the whole FailedTasks value goes into the action.
     */
    override fun invoke(failedTasks: FailedTasksObservableProvider.FailedTasks) =
        AccProjectListMobius.Action.Processor.ProjectSyncTasksFailed(failedTasks)
}
