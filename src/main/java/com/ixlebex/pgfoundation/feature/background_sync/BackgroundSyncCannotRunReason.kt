/*
 * Lists the conditions under which background sync as a whole is reported as unable to run, one
 * constant per condition.
 */
package com.ixlebex.pgfoundation.feature.background_sync

enum class BackgroundSyncCannotRunReason {
  APP_HAS_BEEN_BACKGROUNDED_TOO_RECENTLY,
  CANNOT_DETERMINE_WHEN_APP_LAST_WAS_BACKGROUND,
  FEATURE_FLAG_DISABLED,
  INSUFFICIENT_STORAGE,
  INVALID_APP_INITIALIZATION_STATE,
  KILL_SWITCH_ENABLED,
  MAINTENANCE_MODE,
  USER_NOT_LOGGED_IN
}
