/*
 * Passes the task state provider on to the callback stored in the given ProjectSync.Args, adapting
 * that callback to a one-argument function.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.sync.project.ProjectSync
import com.ixlebex.pgfoundation.sync.project.TaskStateProvider

internal class SyncPlanTaskStateProviderCallback(private val args: ProjectSync.Args): Function1<TaskStateProvider, Unit> {
    override fun invoke(taskStateProvider: TaskStateProvider) {
        args.taskStateProviderCallback(taskStateProvider)
    }
}
