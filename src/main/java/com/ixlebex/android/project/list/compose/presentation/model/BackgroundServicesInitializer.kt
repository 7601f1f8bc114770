package com.ixlebex.android.project.list.compose.presentation.model

import android.content.Context

/**
 * Handles initialization and startup of background services.
 */
interface BackgroundServicesInitializer {
  /**
   * Starts the app's background services using the given context.
   */
  fun start(context: Context)
}
