package com.ixlebex.android.push

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.ixlebex.android.R
import com.ixlebex.android.domain.push.ProjectPushQueueEvent
import com.ixlebex.android.domain.push.PushQueueEventPublisher
import com.ixlebex.android.extensions.ixleBexApp
import com.ixlebex.android.extensions.isForegroundReady
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.sync.push.PushQueueEvent

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext

import timber.log.Timber

class PushQueueWorker(val appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    private val app = applicationContext.ixleBexApp

    private val preferences: Preferences = app.appComponent.preferences

    private val pushQueueUtils = PushQueueUtils()

    /**
     * The collector suspends in send() only when the buffer is full, so a slow consumer delays the
     * relay collection rather than losing events.
     */
    private val pushQueueEvents = Channel<ProjectPushQueueEvent>(Channel.BUFFERED)

    private fun CoroutineScope.cancelChildJobs() {
        coroutineContext[Job]?.cancelChildren()
    }

    private fun isUserSignedIn(): Boolean {
        return preferences.isSignedIn
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {

        if (!isUserSignedIn()) {
            // A signed-out user is reported as success rather than failure.
            return@withContext Result.success()
        }

        if (appContext.isForegroundReady()) {
            try {
                setForeground(getForegroundInfo())
            } catch (e: RuntimeException) {
                Timber.e(e, "Failed to start PushQueueWorker in foreground")
            }
        }

        // Subscribe before any queue starts processing, so events raised by process() reach the
        // channel.
        listenToPushQueueEvents(this)

        beginProcessingAllPushQueues()

        if (isPushQueueEmpty()) {
            // withContext waits for its child coroutines, so the relay collector must be cancelled
            // or this return would never complete.
            cancelChildJobs()
            return@withContext Result.success()
        }

        try {
            /**
             * Loop will continue until [handlePushQueueEvent] throws a [StopWorkerSignal].
             * The exception will get caught by catch() below, and this worker will stop gracefully.
             * A CancellationException is also treated as a graceful stop.
             */
            for (event in pushQueueEvents) {
                handlePushQueueEvent(event)
            }
            throw IllegalStateException("Should never get here since. We are in an infinite loop receiving events from the channel until StopWorkerException is thrown, which is handled in the catch(e: StopWorkerException) block.")
        } catch (e: StopWorkerSignal) {
            return@withContext Result.success()
        } catch (e: CancellationException) {
            // Catching coroutine cancellation, including the notification's cancel action, reports
            // success; it must stay above the generic Exception catch or it would be reported as
            // failure.
            return@withContext Result.success()
        } catch (e: Exception) {
            Timber.e(PushQueueWorkerException(e), "Unexpected Exception received... returning Result.failure()")
            return@withContext Result.failure()
        } finally {
            // Cancels the relay collector on every exit path; without this, withContext keeps
            // waiting for a collection that never ends.
            cancelChildJobs()
        }
    }

    /**
     * Converts the Rx relay from PushQueueEventPublisher to a Coroutine Flow and forwards
     * every event to [PushQueueWorker.pushQueueEvents] via send().
     *
     * Finally, we .launchIn() a new Coroutine within [scope].
     *
     * @param scope The CoroutineScope for this PushQueueWorker.
     *
     * @return the Coroutine Job that was launched in [scope]
     */
    private fun listenToPushQueueEvents(scope: CoroutineScope): Job {
        return PushQueueEventPublisher.relay.asFlow()
            .onEach(pushQueueEvents::send)
            .launchIn(scope + Dispatchers.Unconfined)
    }

    /**
     * Calls .process() on the push queue of every project context
     */
    private fun beginProcessingAllPushQueues() {
        pushQueueUtils.forEachProjectContext(app) { projectContext ->
            projectContext.pushQueue.process()
        }
    }

    /**
     * Throws a [StopWorkerSignal] if any of the conditions below are met:
     * <li>1. Receive OperationFailed or OperationComplete and only failed operations remain
     * <li>2. Receive ProcessingStopped
     */
    @Throws(StopWorkerSignal::class)
    private fun handlePushQueueEvent(pushQueueEvent: ProjectPushQueueEvent) {
        when (pushQueueEvent.event) {
            is PushQueueEvent.OperationFailed,
            is PushQueueEvent.OperationComplete -> {
                // Failed operations are not waited on, so a completion or failure ends the worker
                // once every remaining operation has failed.
                stopIfQueueIsEmpty()
            }
            is PushQueueEvent.ProcessingStopped -> {
                throw StopWorkerSignal()
            }
            PushQueueEvent.Enabled,
            PushQueueEvent.Disabled,
            is PushQueueEvent.OperationAdded,
            is PushQueueEvent.ProcessingOperation,
            is PushQueueEvent.RetryingOperation,
            is PushQueueEvent.RolledBackOperation,
            is PushQueueEvent.OperationError -> {
                //Intentionally blank... Here so the when block is exhaustive
            }
        }
    }

    /**
     * Returns true if there are only failed operations on all projects
     * @return true if there are only failed operations on all projects
     */
    private fun isPushQueueEmpty(): Boolean {

        // No projects or no operations also count as empty and return true.
        PushQueueUtils.getOnDeviceProjectContexts(app)
            .forEach { projectContext ->
                val operations = projectContext.pushQueue.allOperations()
                operations.forEach { operation ->

                    if (!operation.failed) {
                        return false
                    }
                }
            }

        return true
    }

    /**
     * Throws a [StopWorkerSignal] if [isPushQueueEmpty] returns true
     */
    @Throws(StopWorkerSignal::class)
    private fun stopIfQueueIsEmpty() {
        if (isPushQueueEmpty()) {
            throw StopWorkerSignal()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Build a cancel pending intent that cancels the worker
        val intent = WorkManager.getInstance(applicationContext)
            .createCancelPendingIntent(getId())

        val notification = NotificationCompat.Builder(applicationContext, "low_priority_channel")
            .setSmallIcon(R.drawable.ic_logo_adsk)
            .setContentTitle(applicationContext.getString(R.string.push_queue_notification))
            .addAction(R.drawable.ic_delete, applicationContext.getString(R.string.cancel), intent)
            .build()

        // The three-argument ForegroundInfo constructor with a service type is only used on Q and
        // later.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(R.id.push_queue_worker_notification, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(R.id.push_queue_worker_notification, notification)
        }
    }

    class PushQueueWorkerException(cause: Throwable): Exception(cause)

    /**
     * Used for control flow to leave the event loop. It signals a normal stop, not an error.
     */
    class StopWorkerSignal: Exception()

    companion object {

        const val UNIQUE_WORK_TAG = "PushQueueWorker Unique Work Tag"

        /**
         * Enqueues this worker as unique expedited work that requires a connected network.
         *
         * @param context Context used to get the WorkManager instance
         */
        @JvmStatic
        fun startWorker(context: Context) {

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val pushQueueWorkRequest = OneTimeWorkRequestBuilder<PushQueueWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(constraints)
                .build()

            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    UNIQUE_WORK_TAG,
                    ExistingWorkPolicy.KEEP,
                    pushQueueWorkRequest
                )
        }
    }
}
