/*
 * Errors that can accompany the background sync download option, held in
 * BackgroundSyncDownloadOptionState.error.
 */
package com.ixlebex.pgfoundation.feature.background_sync

enum class BackgroundSyncDownloadOptionError {
  KILL_SWITCH_ENABLED,
  INSUFFICIENT_STORAGE,
  PROJECT_INACTIVE,
  OS_SETTINGS_DISABLED
}
