/*
 * Posts system notifications for a project's new user events. showNotifications launches a
 * coroutine on the injected IO dispatcher. It asks NotificationServiceProcessor for the new events
 * and hands each one to displayNotification. That method combines the event's title, description
 * and intent streams and posts one notification for each emission. Failures inside the coroutine
 * are logged rather than rethrown.
 */
package com.ixlebex.android.features.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.ixlebex.android.R
import com.ixlebex.android.analytics.NotificationAnalytics
import com.ixlebex.android.controllers.NotificationServiceProcessor
import com.ixlebex.android.controllers.userevents.UserEventViewModel
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.IoDispatcher
import com.ixlebex.android.helpers.Utils

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import rx.Observable

import timber.log.Timber
import javax.inject.Inject

class NotificationsUpdater @Inject constructor(
    @AppContext private val context: Context,
    @IoDispatcher private val coroutineDispatcher: CoroutineDispatcher,
    private val notificationAnalytics: NotificationAnalytics
): CoroutineScope {

    private val notificationManager: NotificationManagerCompat =
        NotificationManagerCompat.from(context)
    private val processor = NotificationServiceProcessor()

    companion object {
        const val SOURCE = "notification_service"
    }

    /**
     * The context holds only the dispatcher and no Job, so each launch starts a root coroutine
     * that no parent job cancels.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineDispatcher

    /**
     * Logs a failure thrown inside a coroutine launched from showNotifications as a warning,
     * instead of passing it to the default handler.
     */
    private val exceptionHandler = object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            Timber.w(exception, "Exception showing event notifications")
        }
    }

    fun showNotifications(projectUid: String) {
        Timber.i("showNotifications project=%s", projectUid)

        launch(exceptionHandler) {
            val newNotifications = processor.getNewNotifications(context, projectUid)

            // Events are displayed one after another, and an empty result posts nothing.
            for (model in newNotifications) {
                displayNotification(model)
            }
        }
    }

    private fun displayNotification(event: UserEventViewModel) {
        val titleObserver = event.title()
        val descriptionObserver = event.description()
        val actionIntentObserver = event.actionIntent()
        // combineLatest emits once all three sources have emitted, and again whenever any source
        // emits later. Each emission re-posts the notification under the same id.
        Observable.combineLatest<String, String, Intent, Any?>(
            titleObserver,
            descriptionObserver,
            actionIntentObserver
        ) { title: String?, description: String?, actionIntent: Intent ->
            Timber.i("displayNotification event=%s", title)

            // The id comes from the hash of displayId, so the same event keeps its id across
            // calls. It is also the PendingIntent request code, so FLAG_UPDATE_CURRENT refreshes
            // the extras of that event's existing pending intent.
            val notificationId = event.displayId().hashCode()
            actionIntent.putExtra("source", SOURCE)

            notificationAnalytics.displayNotification(event)

            val pendingIntent = PendingIntent.getActivity(
                event.context,
                notificationId,
                actionIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val notificationBuilder = NotificationCompat.Builder(context, "default_channel")
                .setContentTitle(Utils.stripHtml(title))
                .setContentText(Utils.stripHtml(description))
                .setSmallIcon(R.drawable.ic_logo_adsk)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)

            // Tag and id together identify the notification, so a later post for the same event
            // replaces the earlier one.
            notificationManager.notify(
                "User event",
                notificationId,
                notificationBuilder.build()
            )
            // The combiner's value is unused. subscribe() with no arguments is what starts the
            // combined stream.
            null
        }.subscribe()
    }

}
