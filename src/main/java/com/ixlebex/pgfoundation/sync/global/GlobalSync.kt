/*
 * Runs the global download sync. Task sets run in order, and inside each set two worker coroutines
 * pull tasks from a shared channel and run the operation the factory builds for each one. Each
 * task's outcome is logged. An error moves the status to CompleteError, and the workers skip
 * whatever tasks are left. The run ends with one global_sync analytics entry, and separate
 * blocking helpers run the current user and feature flag operations on their own.
 */
package com.ixlebex.pgfoundation.sync.global

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.domain.info
import com.ixlebex.pgfoundation.sync.currentUserSyncOperation
import com.ixlebex.pgfoundation.sync.operations.SyncOperationResponse
import com.ixlebex.pgfoundation.sync.project.BaseSync
import com.ixlebex.pgfoundation.sync.types.featureflags.userFeatureFlagsSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncOperation
import com.ixlebex.pgfoundation.utility.syncRunBlocking
import kotlin.time.TimeSource
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.Channel

private val GLOBAL_SYNC_PARALLELISM = 2

class GlobalSync internal constructor(
    internal val authTokenProvider: () -> Any?,
    internal val appBuildFlags: AppBuildFlags,
    private val globalDownloadSyncOperationFactory: GlobalDownloadSyncOperationFactory,
    private val networkLogger: PgfNetworkLogger? = null
) : BaseSync<GlobalSync.Args, GlobalSyncStatus>() {

    companion object {
        const val tag = "GlobalSync"

        /**
         * Times one task's operation and, when a logger is present, logs an analytics entry for
         * it. Success entries carry the elapsed milliseconds, and error entries carry no time. The
         * response is returned unchanged for the caller to act on.
         */
        internal suspend fun GlobalDownloadTask.sync(
            syncOperation: SyncOperation,
            networkLogger: PgfNetworkLogger?
        ): SyncOperationResponse {
            val taskStartTime = TimeSource.Monotonic.markNow()

            val response: SyncOperationResponse = syncOperation.sync()

            val taskAnalytics = when (response) {
                is SyncOperationResponse.Success -> GlobalSyncTaskCompleteAnalytics(
                    this,
                    response,
                    syncTimeMs = taskStartTime.elapsedNow().inWholeMilliseconds
                )
                is SyncOperationResponse.Error -> GlobalSyncTaskFailedAnalytics(
                    this,
                    response
                )
            }

            networkLogger?.log(taskAnalytics)
            return response
        }

    }

    fun execute(statusCallback: ((GlobalSyncStatus) -> Unit)) =
        start(args = Args, callback = statusCallback)

    override val defaultSyncStarting: GlobalSyncStatus
        get() = GlobalSyncStatus.SyncStarting
    override val defaultSyncCancelled: GlobalSyncStatus
        get() = GlobalSyncStatus.CompleteCanceled
    override val defaultSyncReady: GlobalSyncStatus
        get() = GlobalSyncStatus.Ready


    /**
     * The args are not read. Syncing is sent once, just before the first task set, and the final
     * status is chosen only after every set has finished.
     */
    override suspend fun executeWorker(args: GlobalSync.Args) {
        val syncStartTime = TimeSource.Monotonic.markNow()

        var isFirstTaskSet = true

        GlobalDownloadTask.taskSetsInExecutionOrder().forEach { taskSet ->
            if (isFirstTaskSet) {
                isFirstTaskSet = false
                notifyStatus(GlobalSyncStatus.Syncing, false)
            }

            // An unlimited channel makes each trySend succeed. Closing it afterwards lets each
            // worker's for loop end once the set is drained.
            val tasks: Channel<GlobalDownloadTask> =
                Channel(capacity = Channel.UNLIMITED)
            taskSet.forEach { tasks.trySend(it) }

            tasks.close()

            // coroutineScope returns only when both workers finish, and that is what keeps the
            // next task set from starting early.
            coroutineScope {
                // Tasks of a set are run with a parallelism of 2
                repeat(2) {
                    // Each worker coroutine consumes tasks from the shared channel.
                    launch {
                        for (task in tasks) {
                            if (this@GlobalSync.syncStatus().isCompleted()) {
                                // noop: Sync has been canceled or encountered an error,
                                // so the remaining tasks are skipped.
                                continue
                            }

                            val syncOperationResponse = task.sync(
                                globalDownloadSyncOperationFactory.syncOperation(task),
                                networkLogger
                            )

                            if (syncOperationResponse is SyncOperationResponse.Error) {
                                // Other running tasks finish their current run; the
                                // completed status keeps any further tasks from running
                                notifyStatus(GlobalSyncStatus.CompleteError(syncOperationResponse.error), true)
                            }
                        }
                    }
                }
            }

        }

        // This is reached after every set, even sets whose tasks were all skipped. Without a
        // CompleteError the run ends as CompleteSuccess and logs the real duration. With one, the
        // analytics get hasAnyError true and syncTimeMs -1, and the method returns early.
        if (syncStatus() !is GlobalSyncStatus.CompleteError) {
            notifyStatus(GlobalSyncStatus.CompleteSuccess, isTerminalStatus = true)
        } else {
            networkLogger?.log(
                GlobalSyncAnalytics(
                    hasAnyError = true,
                    syncTimeMs = -1L
                )
            )

            return
        }

        val syncEndTime = syncStartTime.elapsedNow()
        networkLogger?.log(
            GlobalSyncAnalytics(
                hasAnyError = false,
                syncTimeMs = syncEndTime.inWholeMilliseconds
            )
        )
    }

    /**
     * Forwards to the base class first, then logs the status under the GlobalSync tag:
     * CompleteError at error level and every other status at info.
     */
    override suspend fun notifyStatus(
        syncStatus: GlobalSyncStatus,
        isTerminalStatus: Boolean
    ) {
        super.notifyStatus(syncStatus, isTerminalStatus)
        if (syncStatus is GlobalSyncStatus.CompleteError) {
            Logging.error(tag, syncStatus.toString())
        } else {
            Logging.info(tag, syncStatus.toString())
        }
    }

    // -------------------------------------------------
    // Current user syncing helper functions
    // -------------------------------------------------

    fun syncCurrentUser(): SyncOperationResponse = `syncRunBlocking` {
        // Runs the current user operation directly and blocks until it returns, outside the task
        // sets, so no status is sent and no task analytics are logged.
        globalDownloadSyncOperationFactory.currentUserSyncOperation().sync()
    }

    fun syncCurrentUserFeatureFlags(): SyncOperationResponse = `syncRunBlocking` {
        // Same pattern for the user feature flags operation.
        globalDownloadSyncOperationFactory.userFeatureFlagsSyncOperation().sync()
    }

    // -------------------------------------------------
    // Sync state helper functions
    // -------------------------------------------------

    /**
     * @throws Exception
     */
    fun cancelBlocking() = runBlocking {
        // Blocks the calling thread until the base class cancel returns.
        cancel()
    }

    /**
     * True only while SyncStarting or Syncing; Ready and every completed status give false.
     */
    fun isSyncing(): Boolean = syncStatus().let {
        it == GlobalSyncStatus.SyncStarting || it == GlobalSyncStatus.Syncing
    }

    fun isComplete(): Boolean = syncStatus().isCompleted()

    /**
     * Marker args object that executeWorker takes but reads nothing from.
     */
    object Args : BaseSync.Args
}
