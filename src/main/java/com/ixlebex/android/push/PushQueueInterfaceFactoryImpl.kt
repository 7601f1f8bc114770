/*
 * Builds the per-project callbacks a push queue calls: client hooks from preferences, an
 * entitlement check and an event listener. The listener sends every event, tagged with its project
 * uid, to PushQueueEventPublisher. It also starts PushQueueService when an operation is added or
 * retried, and on a failure it may open SyncErrorActivity and post a notification. The project
 * mode is resolved through the app's pgFoundationContext and decides which account check applies;
 * it is also stored in each error item.
 */
package com.ixlebex.android.push

import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavDeepLinkBuilder
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.components.push.PushQueueErrorInterceptor
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.projects.interactors.ProjectInteractors
import com.ixlebex.android.domain.push.ProjectPushQueueEvent
import com.ixlebex.android.domain.push.PushQueueEventPublisher
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.syncStatus.fragments.SyncTabbedFragment
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.PushQueueInterfaceFactory
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueEvent
import timber.log.Timber

/**
 * This class provides callback information to the queue depending on the project it is pushing
 * up for. It's up to the library to do the actual checking, this class exists to supply the library
 * with what it needs to make those checks, such as user preferences and authentication status.
 */
class PushQueueInterfaceFactoryImpl(
        val app: IxleBexApp,
        val preferences: Preferences,
        private val userAccountRepository: UserAccountRepository,
        @VisibleForTesting internal val pushQueueErrorInterceptor: PushQueueErrorInterceptor
): PushQueueInterfaceFactory {

    /**
     * Lazy, so pgFoundationContext is first read on first use rather than at construction, and
     * every later call reuses the same interactor.
     */
    private val getProjectMode by lazy {
        ProjectInteractors.provideGetProjectModeViaPGFContext.invoke(app.pgFoundationContext)
    }

    override fun clientHooksForProject(projectUid: ProjectUid): PushQueueClientHooks {
        return PushQueueClientHooksImpl(projectUid, preferences)
    }

    /**
     * The returned lambda re-reads account state each time the queue invokes it. The BUILD branch
     * blocks the calling thread until the license observable emits its first value.
     */
    override fun entitlementsValidatorForProject(projectUid: ProjectUid): (() -> Boolean) {
        return {
            // The when has no else branch, so it must list every ProjectMode value; a new mode
            // fails to compile until a branch is added here.
            when (getProjectMode(projectUid)) {
                ProjectMode.IXLEBEX ->
                    userAccountRepository.getIxleBexAccountStatus() == UserAccountRepository.AccountStatus.ACTIVE

                ProjectMode.BUILD ->
                    userAccountRepository.isBuildSubscriptionLicenseAuthorized().blockingFirst()
            }
        }
    }

    override fun eventListenerForProject(projectUid: ProjectUid): ((PushQueueEvent) -> Unit) {
        return { pushEvent ->
            Timber.i("Event $pushEvent for project $projectUid")
            val event = ProjectPushQueueEvent(projectUid.uidString, pushEvent)
            // Publishing comes before the when, so subscribers receive every event, including
            // those the else branch ignores.
            publishEvent(event)
            // OperationAdded and RetryingOperation both start the service with the same
            // OPERATION_ADDED action.
            when (pushEvent) {
                is PushQueueEvent.OperationAdded, is PushQueueEvent.RetryingOperation ->
                    PushQueueService.startWithAction(app, PushQueueAction.OPERATION_ADDED)

                is PushQueueEvent.OperationFailed -> {
                    // The interceptor filters by operation type only for the activity. The
                    // notification check below is independent, so one failure can produce both,
                    // either or neither.
                    if (pushQueueErrorInterceptor.showPushQueueError(pushEvent.operationType)) {
                        showSyncErrorActivity(projectUid, pushEvent)
                    }

                    if (!SyncTabbedFragment.isNotificationLogin) {
                        displaySyncErrorNotification()
                    }
                }
                else -> Unit
            }
        }
    }

    @VisibleForTesting
    internal fun showSyncErrorActivity(projectUid: ProjectUid, failedOperation: PushQueueEvent.OperationFailed) {
        // When the app is in the background or the user is signed out, nothing is launched. A null
        // errorMessage becomes an empty string.
        if(app.isForeground && preferences.isSignedIn) {
            val item = PushErrorItem(projectUid.uidString, getProjectMode(projectUid),
                    failedOperation.uid.uidString, failedOperation.description,
                    failedOperation.localizedError, failedOperation.errorMessage ?: "")
            app.startActivity(SyncErrorActivity.getLaunchIntent(app, item))
        }
    }

    @VisibleForTesting
    internal fun displaySyncErrorNotification() {
        Timber.i("Displaying sync failure notification...")
        val builder = NotificationCompat.Builder(app, "default_channel")
                .setSmallIcon(R.drawable.ic_logo_adsk)
                .setContentTitle(app.getString(R.string.sync_error_notification_title))
                .setContentText(app.getString(R.string.sync_error_notification_body))
                .setAutoCancel(true)
        // Set content intent to deep-link into the SyncTabbedFragment
        builder.setContentIntent(NavDeepLinkBuilder(app)
                .setGraph(R.navigation.navigation_project_list)
                .setDestination(R.id.syncTabbedFragment)
                .createPendingIntent())

        val notificationManagerCompat = NotificationManagerCompat.from(app)
        // The fixed id 10003 makes a new failure notification replace one still showing instead of
        // stacking. setAutoCancel above dismisses it when tapped.
        notificationManagerCompat.notify(10003, builder.build())
    }

    /**
     * Synchronized on this instance, so listener lambdas firing on different threads hand events
     * to the relay one at a time.
     */
    @Synchronized
    internal fun publishEvent(event: ProjectPushQueueEvent) {
        PushQueueEventPublisher.relay.accept(event)
    }
}
