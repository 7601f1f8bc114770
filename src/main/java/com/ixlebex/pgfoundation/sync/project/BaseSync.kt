/*
 * Runs one background sync worker at a time on an IO coroutine scope and publishes its status both
 * as a StateFlow and to listener callbacks. start registers a listener and launches the worker,
 * which first reports the starting status; subclasses report later statuses through notifyStatus.
 * A terminal status clears the running job and all listeners after the current listeners are
 * captured, so they still receive it. cancel stops and awaits the worker, then sends the cancelled
 * status as terminal.
 */
package com.ixlebex.pgfoundation.sync.project

import co.touchlab.stately.concurrency.value
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.warn
import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * SupervisorJob keeps a failing child coroutine from cancelling the whole scope, so later syncs
 * can still launch.
 */
public abstract class BaseSync<Args : BaseSync.Args, GenericSyncStatus> : CoroutineScope by CoroutineScope(
    SupervisorJob() + Dispatchers.IO,
) {
    interface Args

    private val lock = ReentrantLock()
    private val syncStatusCallbacks: AtomicReference<MutableList<(GenericSyncStatus) -> Unit>> =
        AtomicReference(arrayListOf())


    protected abstract val defaultSyncReady: GenericSyncStatus
    protected abstract val defaultSyncStarting: GenericSyncStatus
    protected abstract val defaultSyncCancelled: GenericSyncStatus

    /**
     * lazy defers reading the abstract defaultSyncReady until first use, after subclass properties
     * are initialized; reading it during base construction would see an uninitialized override.
     */
    private val _syncStatus: MutableStateFlow<GenericSyncStatus> by lazy { MutableStateFlow(defaultSyncReady) }

    val syncStatus: StateFlow<GenericSyncStatus>
        get() = _syncStatus

    private val startJob: AtomicReference<Job?> = AtomicReference(null)

    protected open suspend fun notifyStatus(
        syncStatus: GenericSyncStatus,
        isTerminal: Boolean,
    ) {
        // The listener list is captured under the lock but invoked outside it, so callbacks never
        // run while the lock is held.
        val syncStatusCallbacksCopy =
            lock.withLock {
                val local = syncStatusCallbacks.value

                // Reset swaps in a new empty list rather than clearing the captured one, so this
                // run's listeners still get the terminal status.
                if (isTerminal) {
                    reset()
                }

                return@withLock local
            }

        _syncStatus.value = syncStatus

        syncStatusCallbacksCopy.forEach { it(syncStatus) }
    }

    fun addListener(callback: (GenericSyncStatus) -> Unit) {
        lock.withLock {
            syncStatusCallbacks.value.add(callback)
        }
    }

    fun removeListener(callback: (GenericSyncStatus) -> Unit) {
        lock.withLock {
            syncStatusCallbacks.value.remove(callback)
        }
    }

    internal abstract suspend fun executeWorker(args: Args)

    fun start(
        args: Args,
        callback: (GenericSyncStatus) -> Unit,
    ) {
        // Throws IllegalStateException until the previous run has reached a terminal status or
        // been cancelled.
        check(!isRunning()) {
            "Cannot start sync while it is already running. " +
                "Currently running sync status: ${syncStatus.value}"
        }

        // The callback is registered before the coroutine is launched, so it also receives a
        // status sent before the coroutine runs.
        addListener(callback)
        // LAZY start keeps the worker from running until startJob holds the job, so a worker that
        // finishes and resets quickly cannot have that reset overwritten by this assignment.
        val job =
            launch(start = CoroutineStart.LAZY) {
                notifyStatus(defaultSyncStarting, false)
                executeWorker(args)
            }
        startJob.value = job
        job.start()
    }

    fun isRunning(): Boolean = startJob.value != null

    /**
     * Waits for the worker to finish cancelling before clearing the job; the cancelled status is
     * sent even when nothing was running, which also drops every listener.
     */
    suspend fun cancel() {
        startJob.value?.cancelAndJoin()
        startJob.value = null

        notifyStatus(defaultSyncCancelled, true)
    }

    /**
     * Runs the suspending cancel on this scope, so callback is invoked on an IO thread after
     * cancellation completes.
     */
    fun cancel(callback: () -> Unit) {
        launch {
            cancel()
            callback()
        }
    }

    fun syncStatus(): GenericSyncStatus = syncStatus.value

    class ProjectSyncError(override val cause: Throwable? = null) : Throwable(cause = cause)

    /**
     * Logs the task error's message and cause, if any.
     */
    protected fun notifyTaskError(downloadTaskRunState: DownloadTaskRunState.Complete.Error.TaskError) {
        val error: DownloadSyncError = downloadTaskRunState.error
        val cause = error.cause
        val message = error.message.orEmpty()
        /**
         * Picks the warn overload by what is present; with only a message a fresh ProjectSyncError
         * supplies the throwable, and with neither nothing is logged.
         */
        when {
            cause != null && message.isNotEmpty() -> Logging.warn(ProjectSync.tag(this), message, cause)
            cause != null -> Logging.warn(ProjectSync.tag(this), cause)
            message.isNotEmpty() -> Logging.warn(ProjectSync.tag(this), message, ProjectSyncError())
        }
    }

    /**
     * Reset after sync reaches a terminal status.
     */
    private fun reset() {
        startJob.value = null
        syncStatusCallbacks.value = arrayListOf()
    }
}
