package com.ixlebex.pgfoundation.sync.project

/**
 * Represents the state of running [DownloadTask] as part of a sync plan.
 *
 * This helps distinguish between when the sync plan still has tasks to do, a possible delay due to
 * the maximum number of available tasks running, and when there are no tasks ready to run.
 */
sealed class SyncPlanRunningTaskState {

    /**
     * A state signifying that a new task can be started.
     */
    class NextTask(internal val task: DownloadTask) : SyncPlanRunningTaskState()

    /**
     * A state signifying that we cannot schedule a task because we have reached the limit of maximum
     * running tasks.
     */
    object MaxTasksRunning : SyncPlanRunningTaskState()

    /**
     * A state signifying that there are no [DownloadTask]s ready to run.
     */
    object NoReadyTasks : SyncPlanRunningTaskState()
}
