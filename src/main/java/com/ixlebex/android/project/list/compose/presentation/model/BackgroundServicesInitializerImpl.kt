/*
 * Starts the app's background work, gating resource download and sync on sign-in, while push queue
 * processing begins on every call.
 */
package com.ixlebex.android.project.list.compose.presentation.model

import android.content.Context
import android.content.Intent
import com.ixlebex.android.helpers.ActivityOnResumeServiceHelper
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.push.PushQueueAction
import com.ixlebex.android.push.PushQueueService
import com.ixlebex.android.services.BackgroundSyncWorker
import com.ixlebex.android.services.ResourceDownloadService
import javax.inject.Inject

/**
 * Handles initialization and startup of background services.
 *
 * @property preferences Application preferences to determine user sign-in status
 */
class BackgroundServicesInitializerImpl @Inject constructor(
  private val preferences: Preferences
) : BackgroundServicesInitializer {

  override fun start(context: Context) {
    if (preferences.isSignedIn) {
      // Only the download service depends on this check; the sync worker below starts for any
      // signed-in user even when this returns false.
      if (ActivityOnResumeServiceHelper.canStartBackgroundService(context)) {
        context.startService(Intent(context, ResourceDownloadService::class.java))
      }
      BackgroundSyncWorker.startWorker(context)
    }
    // Sits outside the sign-in check, so it also runs for signed-out users.
    PushQueueService.startWithAction(context, PushQueueAction.BEGIN_PROCESSING)
  }
}
