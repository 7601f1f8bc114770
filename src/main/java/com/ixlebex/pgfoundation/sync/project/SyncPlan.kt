/*
 * Runs a set of download tasks in dependency order with a fixed number of concurrent workers, then
 * reports one final sync status. A scheduler and the workers talk through two unbounded channels:
 * the scheduler pops ready tasks from SyncPlanGraph into nextTasks, and each worker runs a task
 * with the internal or external runner and sends the result to completeTasks. Each result is
 * marked on the graph, which can release more tasks. When the graph is complete, nextTasks closes,
 * the workers drain and exit, and completeTasks closes. The scheduler then sends a Complete status
 * with timings and errors.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.CheckSyncStatusProvider
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService
import com.ixlebex.pgfoundation.domain.utility.Span
import com.ixlebex.pgfoundation.feature.admin.EntitlementsProvider
import com.ixlebex.pgfoundation.sync.operations.SyncOperationResponse
import com.ixlebex.pgfoundation.sync.project.ProjectSync.Companion.tag
import kotlin.time.TimeSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Single use instance, [run] can only be called once.
 */
class SyncPlan(
    private val concurrentDownloadTasks: Int,
    private val syncOption: SyncOption,
    private val internalDownloadSyncRunner: DownloadSyncRunner,
    private val externalDownloadSyncRunner: DownloadSyncRunner,
    private val checkDownloadTaskRunPermission: CheckDownloadTaskRunPermission,
    private val runFrequencyChecker: RunFrequencyChecker,
    private val projectType: ProjectType,
    onlyServices: Set<BuildBESyncService>,
    private val entitlementsProvider: EntitlementsProvider,
    private val syncStatusProvider: CheckSyncStatusProvider,
    taskStateProviderCallback: (TaskStateProvider) -> Unit,
    downloadTaskSuccessCallback: (DownloadTask) -> Unit,
    downloadTaskStateCallback: (Map<DownloadTask, DownloadTaskRunState>) -> Unit,
    cascadeToDependents: Boolean = true,
    private val projectSyncStatusCallback: suspend (ProjectSyncStatus) -> Unit,
    private val completeTasks: Channel<DownloadTaskWithRunState<DownloadTaskRunState.Complete>> =
        Channel(Channel.UNLIMITED),
    private val nextTasks: Channel<DownloadTask> = Channel(Channel.UNLIMITED),
    private val parentSpan: Span?
) {
    private val onlyTasks: Set<DownloadTask>

    init {
        // We pass the onlyServices param up into downloadTasks so we only download the ones
        // related to those services. We also try to add in the dependencies of those
        // services so the task graph is valid.
        onlyTasks = if (onlyServices.isNotEmpty()) {
            // Only tasks whose acsServiceOwner is in onlyServices are kept; tasks with a null
            // owner never match.
            val serviceTasks = DownloadTask.entries.filter {
                it.acsServiceOwner != null && onlyServices.contains(it.acsServiceOwner)
            }.toSet()

            // Adding the dependencies keeps the graph from holding a task whose prerequisites are
            // absent; the set union drops duplicates.
            val dependenciesWithRespectForShallowSyncsSetLike = serviceTasks +
                SyncPlanGraph.dependenciesFromDownloadTasks(serviceTasks, projectType)

            dependenciesWithRespectForShallowSyncsSetLike
        } else {
            setOf()
        }
    }

    /**
     * Marked at construction, so elapsedTimeMs in the Complete status also counts any time before
     * run is called.
     */
    private val startTime = TimeSource.Monotonic.markNow()

    /**
     * The graph itself is handed to taskStateProviderCallback as a TaskStateProvider, so callers
     * can watch task states while the plan runs.
     */
    private val syncPlanGraph = SyncPlanGraph(
        concurrentDownloadTasks,
        syncOption,
        projectType,
        entitlementsProvider,
        checkDownloadTaskRunPermission,
        runFrequencyChecker,
        syncStatusProvider,
        cascadeToDependents,
        onlyTasks,
        downloadTaskSuccessCallback,
        downloadTaskStateCallback
    ).also(taskStateProviderCallback)

    /**
     * Null until the first status, so the first Syncing value is always sent.
     */
    private var lastBlockingStatusSent: ProjectSyncStatus.Syncing? = null

    suspend fun run() {
        coroutineScope {
            // Workers run as a child coroutine; run returns only after both the workers and the
            // scheduler finish.
            launch { executeNextTasks() }
            sendNextTasks()
        }
    }

    internal suspend fun sendNextTasks() {
        // The first batch must go out before the loop, or no task could ever complete and the loop
        // would wait forever.
        sendNextTasksOrCloseChannel()
        for (task in completeTasks) {
            syncPlanGraph.markComplete(task)
            callbackRunningState()
            sendNextTasksOrCloseChannel()
        }
        // The loop ends only once completeTasks is closed, after the workers exit on a closed
        // nextTasks, which is closed only when the graph is complete.
        require(syncPlanGraph.isComplete()) {
            "Attempting to get ProjectSyncStatus before all download tasks have completed"
        }
        projectSyncStatusCallback(
            ProjectSyncStatus.Complete(
                elapsedTimeMs = startTime.elapsedNow().inWholeMilliseconds.toInt(),
                completed = syncPlanGraph.completed(),
                errors = syncPlanGraph.errors()
            )
        )
    }

    private suspend fun sendNextTasksOrCloseChannel() {
        // Closing nextTasks is what lets the worker loops end.
        if (syncPlanGraph.isComplete()) {
            nextTasks.close()
        } else {
            var state = syncPlanGraph.popNext()
            // Sends tasks until the graph returns a non-NextTask state, such as when the rest wait
            // on dependencies.
            while (state is SyncPlanRunningTaskState.NextTask) {
                nextTasks.send(state.task)
                state = syncPlanGraph.popNext()
            }
        }
    }

    internal suspend fun executeNextTasks() {
        coroutineScope {
            // One worker per allowed concurrent task; with zero workers no task completes.
            repeat(concurrentDownloadTasks) {
                launch {
                    for (next in nextTasks) {
                        val complete = executeDownloadTask(next)
                        val result = DownloadTaskWithRunState(
                            next,
                            complete
                        )
                        Logging.debug(tag(this@SyncPlan), "Completed: $result")
                        completeTasks.send(result)
                    }
                }
            }
        }
        // Closed only after every worker has exited, which ends the for loop in sendNextTasks.
        completeTasks.close()
    }

    internal suspend fun executeDownloadTask(
        downloadTask: DownloadTask
    ): DownloadTaskRunState.Complete {
        Logging.debug(tag(this@SyncPlan), "Running (external = ${downloadTask.external}): $downloadTask")
        val start = TimeSource.Monotonic.markNow()
        // Timing starts before the runner call but is recorded only on success.
        return when (val response = getRunner(downloadTask).run(downloadTask, parentSpan)
        ) {
            is SyncOperationResponse.Success -> DownloadTaskRunState.Complete.Success(
                executionTimeMs = start.elapsedNow().inWholeMilliseconds.toInt(),
                operationResponse = response
            )
            is SyncOperationResponse.Error -> {
                Logging.error(tag(this@SyncPlan), response.error)
                // Whether the error is fatal depends on the task's project entry, not on the error
                // itself.
                DownloadTaskRunState.Complete.Error.TaskError(
                    error = response.error,
                    isFatal = downloadTask.projectEntryDuringSync.isAnErrorFatal()
                )
            }
        }
    }

    private fun getRunner(downloadTask: DownloadTask) =
        if (downloadTask.external) {
            externalDownloadSyncRunner
        } else {
            internalDownloadSyncRunner
        }

    private suspend fun callbackRunningState() {
        val syncing = if (syncPlanGraph.blockingTasksComplete()) {
            ProjectSyncStatus.Syncing.NonBlocking
        } else {
            ProjectSyncStatus.Syncing.Blocking
        }
        // Only changes are sent; Blocking, Blocking, NonBlocking yields two callbacks.
        if (syncing != lastBlockingStatusSent) {
            lastBlockingStatusSent = syncing
            projectSyncStatusCallback(syncing)
        }
    }
}
