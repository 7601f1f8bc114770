/*
 * Registers two notification channels with the system notification manager at startup, both titled
 * with the app name string.
 */
package com.ixlebex.android.init

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.ixlebex.android.R
import com.ixlebex.android.domain.di.AppContext
import javax.inject.Inject

/**
 * [NotificationChannelInitializer] initializes the notifications channels for the app.
 */
class NotificationChannelInitializer @Inject constructor(
    @AppContext private val context: Context
) : Initializer {

    override fun execute() {
        // If the cast yields a null manager, channel creation is skipped entirely.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

        notificationManager?.let { nm ->
            val defaultChannel = NotificationChannel(
                "default_channel",
                context.getString(R.string.ixlebex),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            nm.createNotificationChannel(defaultChannel)

            // The second channel uses minimum importance, and its vibration is cleared and
            // disabled before it is registered.
            val telemetryChannel = NotificationChannel(
                "low_priority_channel",
                context.getString(R.string.ixlebex),
                NotificationManager.IMPORTANCE_MIN
            )
            telemetryChannel.apply {
                vibrationPattern = null
                enableVibration(false)
            }
            // Android treats a repeated id as the same channel, so calling this on every start
            // does not create duplicates.
            nm.createNotificationChannel(telemetryChannel)
        }
    }
}
