/*
 * Starts a service in the foreground. On Android Q and newer it declares the data-sync type and
 * logs a failure instead of throwing it; older versions call the plain two-argument form.
 */
package com.ixlebex.android.services.util

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import timber.log.Timber

fun Service.startForegroundAsDataSync(id: Int, notification: Notification) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        try {
            startForeground(
                id,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } catch (e: Exception) {
            Timber.e(e, "Failed to start service $this")
        }
    } else {
        startForeground(id, notification)
    }
}
