/*
 * Builds one low-priority notification for the push queue service and caches it, so every
 * foreground start reuses the same Notification and fixed id.
 */
package com.ixlebex.android.push

import android.app.Notification
import android.content.Context

import androidx.core.app.NotificationCompat

import com.ixlebex.android.R

object PushQueueServicesNotification {

    private var notification: Notification? = null

    @JvmStatic
    fun getNotificationId() = R.id.push_queue_worker_notification

    /**
     * Built on the first call; later calls return the cached instance and ignore their context.
     */
    @JvmStatic
    fun getNotification(context: Context): Notification =
        notification ?: NotificationCompat
            .Builder(context, "low_priority_channel")
            .setSmallIcon(R.drawable.ic_logo_adsk)
            .setContentTitle(context.getString(R.string.push_queue_notification))
            .build().also {
                notification = it
            }
}
