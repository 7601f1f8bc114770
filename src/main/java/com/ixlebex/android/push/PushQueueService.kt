/*
 * Runs a foreground service that keeps push queues processing while the device is online and stops
 * itself once nothing is left to send. Both onCreate and onStartCommand put the service in the
 * foreground with the shared notification. onCreate also subscribes, on the service's own scope,
 * to network state and to push queue events. A BEGIN_PROCESSING start command starts processing
 * every project's queue. Completion or failure events trigger a background check that stops the
 * service when no queue holds a non-failed operation. Callers go through startWithAction, which
 * may hand off to a worker instead.
 */
package com.ixlebex.android.push

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import androidx.core.content.ContextCompat

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.push.ProjectPushQueueEvent
import com.ixlebex.android.domain.push.PushQueueEventPublisher
import com.ixlebex.android.extensions.ixleBexApp
import com.ixlebex.android.services.util.startForegroundAsDataSync
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.sync.push.PushQueueEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.rx2.asFlow

class PushQueueService : Service(), CoroutineScope {

    private val job = Job()
    /**
     * Every coroutine launched from this service shares this job, so cancelling it in onDestroy
     * ends the network and event collectors and any pending empty-queue check.
     */
    override val coroutineContext = job + Dispatchers.IO
    private lateinit var app: IxleBexApp
    private val pushQueueUtils = PushQueueUtils()

    override fun onCreate() {
        super.onCreate()
        app = applicationContext as IxleBexApp

        val notificationId = PushQueueServicesNotification.getNotificationId()
        // A service started with startForegroundService must call startForeground promptly, so
        // this runs here and again on every start command.
        startForegroundAsDataSync(notificationId, PushQueueServicesNotification.getNotification(app))

        app.appComponent.networkState.observeConnection()
            .asFlow()
            // stop the service if/when we lose connection
            .filter { hasConnection -> !hasConnection }
            .onEach { stopSelf() }
            .launchIn(this)

        // Collected with the Unconfined dispatcher, so each event is handled on the emitting
        // thread up to its first suspension instead of being moved to IO.
        PushQueueEventPublisher.relay.asFlow()
            .onEach { projectPushQueueEvent ->
                handlePushQueueEvent(projectPushQueueEvent)
            }
            .launchIn(this + Dispatchers.Unconfined)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notificationId = PushQueueServicesNotification.getNotificationId()
        startForegroundAsDataSync(notificationId, PushQueueServicesNotification.getNotification(app))

        // valueOf throws for a name that is not a PushQueueAction; a null intent or action goes
        // straight to the empty-queue check.
        intent?.action?.let { PushQueueAction.valueOf(it) }?.let { action ->
            when (action) {
                PushQueueAction.BEGIN_PROCESSING -> {
                    beginProcessingAllPushQueues()
                }
                else -> { // noop
                }
            }
        }

        // Runs after every start, so a start with nothing queued ends the service soon afterwards.
        stopIfQueuesAreEmpty()

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun handlePushQueueEvent(projectPushQueueEvent: ProjectPushQueueEvent) {
        // true means an operation is in progress, false means one finished or failed so the queues
        // may now be empty, and null means the event changes nothing here.
        val status = when (projectPushQueueEvent.event) {
            is PushQueueEvent.OperationComplete -> false
            is PushQueueEvent.OperationFailed -> false
            is PushQueueEvent.ProcessingOperation -> true
            is PushQueueEvent.OperationAdded -> null
            is PushQueueEvent.OperationError -> null
            is PushQueueEvent.RetryingOperation -> null
            is PushQueueEvent.RolledBackOperation -> null
            PushQueueEvent.Enabled -> null
            PushQueueEvent.Disabled -> null
            is PushQueueEvent.ProcessingStopped -> {
                // ProcessingStopped stops the service directly, without checking the queues.
                stopSelf()
                null
            }
        }

        if (status == null) {
            // do nothing with the event. Service is already started
        } else if (status) {
            // do nothing with the event. Service is already started
        } else {
            stopIfQueuesAreEmpty()
        }
    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    private fun stopIfQueuesAreEmpty() {
        launch {
            // A queue counts as non-empty only if it holds an operation not marked failed; a
            // project whose queue holds only failed operations still lets the service stop.
            val hasNonEmptyQueue = PushQueueUtils.getOnDeviceProjectContexts(app)
                .firstOrNull { context ->
                    context.pushQueue.allOperations().any { operation -> !operation.failed }
                } != null

            if (!hasNonEmptyQueue) {
                stopSelf()
            }
        }
    }

    private fun beginProcessingAllPushQueues() {
        pushQueueUtils.forEachProjectContext(app) { context ->
            context.pushQueue.process()
        }
    }

    companion object {

        @JvmStatic
        fun startWithAction(context: Context, action: PushQueueAction) {
            val app = context.ixleBexApp

            // Signed-out users get neither the worker nor the service.
            if (!app.appComponent.preferences.isSignedIn) return

            // Use the push queue worker instead of the foreground service when the flag is on
            if (app.userComponent.userFlags.isEnabled(IxleBexUserFeatureFlag.ANDROID_PUSH_QUEUE_WORKER)) {
                PushQueueWorker.startWorker(context)
            } else {
                ContextCompat.startForegroundService(context, intentWithAction(context, action))
            }
        }

        /**
         * The action travels as the intent action name and is parsed back with valueOf in
         * onStartCommand.
         */
        @JvmStatic
        private fun intentWithAction(context: Context, action: PushQueueAction): Intent =
            Intent(context, PushQueueService::class.java).apply { this.action = action.name }
    }
}
