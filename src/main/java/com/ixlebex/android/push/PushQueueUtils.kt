/*
 * Loads, injects debug failures into, counts, rolls back and retries operations in the push queues
 * of projects stored on the device, addressed by project and operation uid strings. Companion
 * helpers find project contexts by asking the project repository for all projects and keeping
 * those the preferences mark as on device, then act on each context's push queue. Loading the
 * queues and discarding run in coroutines on the IO dispatcher, through a fresh instance's launch
 * helpers whose handlers log failures instead of rethrowing. Retry and the other helpers run on
 * the caller's thread.
 */
package com.ixlebex.android.push

import com.ixlebex.android.IxleBexApp
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.projectContext
import com.ixlebex.pgfoundation.sync.operations.DebugErrorType
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.push.PushQueue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The scope context is only Dispatchers.IO with no Job, so coroutines launched from separate
 * instances are unrelated and are never cancelled together.
 */
class PushQueueUtils : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    companion object {
        fun loadAllPushQueues(app: IxleBexApp) {
            PushQueueUtils().forEachProjectContext(app) { context ->
                context.pushQueue.loadAndEnable()
            }
        }

        /**
         * Runs synchronously and adds one NETWORK debug failure to each on-device project's queue.
         */
        fun addFailingOperationToAllQueues(app: IxleBexApp) {
            getOnDeviceProjectContexts(app).forEach { context ->
                context.pushQueue.addFailingDebugOperation(
                    DebugErrorType.NETWORK,
                    null
                )
            }
        }

        fun rollbackFailedOperation(
            app: IxleBexApp,
            projectUid: String,
            operationUid: String
        ) {
            val pushQueue = pushQueueForProject(projectUid, app)
            // Returns silently when no failed operation has this uid, for example one that is not
            // failed or is already removed.
            val failedOperation = getFailedOperation(pushQueue, operationUid) ?: return
            pushQueue.rollbackAndRemoveFailedOperation(failedOperation)
        }

        fun discard(
            app: IxleBexApp,
            projectUid: String,
            operationUid: String
        ) {
            // Runs on IO, and an exception is logged by the handler in launch rather than reaching
            // the caller.
            PushQueueUtils().launch {
                rollbackFailedOperation(app, projectUid, operationUid)
            }
        }

        fun retry(
            app: IxleBexApp,
            projectUid: String,
            operationUid: String
        ) {
            // Unlike discard, this runs on the caller's thread, so exceptions propagate.
            retryFailedOperation(app, projectUid, operationUid)
        }

        fun retryFailedOperation(
            app: IxleBexApp,
            projectUid: String,
            operationUid: String
        ) {
            val pushQueue = pushQueueForProject(projectUid, app)
            val failedOperation = getFailedOperation(pushQueue, operationUid) ?: return
            pushQueue.retryFailedOperation(failedOperation)
        }

        fun getAllProjectsOperationsCount(app: IxleBexApp): Int =
            getOnDeviceProjectContexts(app).sumBy { it.pushQueue.operationCount() }

        fun discardAll(
            app: IxleBexApp,
            projectUid: String? = null
        ) {
            getOnDeviceProjectContexts(app).forEach { context ->
                if (projectUid.isNullOrEmpty() || (!projectUid.isNullOrEmpty() && projectUid == context.projectUid.uidString)) {
                    val failedOperations = context.pushQueue.allOperations()
                    // Each failed operation gets its own coroutine through discard, so rollbacks
                    // may run concurrently and finish after discardAll returns.
                    failedOperations.forEach {
                        if (it.failed) {
                            discard(app, context.projectUid.uidString, it.uid.uidString)
                        }
                    }
                }
            }
        }

        fun retryAll(
            app: IxleBexApp,
            projectUid: String? = null
        ) {
            getOnDeviceProjectContexts(app).forEach { context ->
                if (projectUid.isNullOrEmpty() || (!projectUid.isNullOrEmpty() && projectUid == context.projectUid.uidString)) {
                    val failedOperations = context.pushQueue.allOperations()
                    failedOperations.forEach {
                        if (it.failed) {
                            // retry looks the operation up again among the queue's failed
                            // operations by uid before retrying it.
                            retry(app, context.projectUid.uidString, it.uid.uidString)
                        }
                    }
                }
            }
        }

        private fun getFailedOperation(
            pushQueue: PushQueue,
            operationUid: String
        ): PushOperation? =
            pushQueue.failedOperations().firstOrNull { it.uid.uidString == operationUid }

        fun pushQueueForProject(
            projectUid: String,
            app: IxleBexApp
        ): PushQueue {
            val projectUidModel = ProjectUid(projectUid)
            // No on-device check is made here, so any uid string yields a context.
            val context = app.pgFoundationContext.projectContext(projectUidModel)
            return context.pushQueue
        }

        fun getOnDeviceProjectContexts(app: IxleBexApp): List<ProjectContext> {
            val projectsResponse = app.environmentComponent.projectRepository
                .getAllProjects()
                .blockingGet()
                .allProjects()

            val uids = projectsResponse.map { listData ->
                listData.map { ProjectUid(it.uid) }
            }.getOrDefault(emptyList())

            val onDeviceUids = uids.filter {
                app.appComponent.preferences.isProjectOnDevice(it.uidString)
            }

            return onDeviceUids.map {
                app.pgFoundationContext.projectContext(it)
            }
        }
    }

    fun forEachProjectContext(
        app: IxleBexApp,
        toExecute: suspend (ProjectContext) -> Unit
    ) {
        launch(
            CoroutineExceptionHandler { _, exception ->
                Timber.w(exception, "Failed to execute lambda for all project contexts.")
            }
        ) {
            // The blocking query runs inside the coroutine; contexts are handled one after
            // another, so an exception from one skips the rest and is logged.
            val contexts = getOnDeviceProjectContexts(app)
            for (context in contexts) {
                toExecute(context)
            }
        }
    }

    /**
     * Wraps a plain, non-suspending block in a coroutine on IO whose failures are only logged.
     */
    fun launch(block: () -> Unit) {
        launch(
            CoroutineExceptionHandler { _, exception ->
                Timber.w(exception, "Failed to execute block.")
            }
        ) {
            block()
        }
    }
}
