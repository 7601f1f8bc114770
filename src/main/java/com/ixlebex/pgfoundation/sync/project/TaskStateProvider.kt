package com.ixlebex.pgfoundation.sync.project

/**
 * Represents a [SyncPlan]'s awareness of the state of their tasks.
 */
interface TaskStateProvider {
    /**
     * This is the list of all [DownloadTask]s that have errored in this sync plan.
     */
    fun errors(): List<DownloadTaskWithRunState<DownloadTaskRunState.Complete.Error>>

    /**
     * This is the list of all [DownloadTask]s that have succeeded in this sync plan.
     */
    fun completed(): List<DownloadTaskWithRunState<DownloadTaskRunState.Complete.Success>>

    /**
     * The incomplete tasks remaining for the [SyncPlan] to consider.
     */
    fun incomplete(): List<DownloadTask>
}
