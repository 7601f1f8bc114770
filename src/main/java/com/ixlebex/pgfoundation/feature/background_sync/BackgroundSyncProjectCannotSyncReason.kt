/*
 * Reasons a single project is excluded from background sync, carried by CannotSync.reason.
 */
package com.ixlebex.pgfoundation.feature.background_sync

enum class BackgroundSyncProjectCannotSyncReason {
  BACKGROUND_SYNC_TOGGLE_DISABLED,
  LAST_OPENED_TIMESTAMP_NOT_FOUND,
  LAST_OPENED_TIMESTAMP_TOO_OLD,
  OPEN_PROJECT_FLAG_DISABLED
}
