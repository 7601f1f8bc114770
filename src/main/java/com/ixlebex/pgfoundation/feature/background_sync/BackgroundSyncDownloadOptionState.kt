/*
 * Combines the toggle state, the interaction status and a nullable error for the download option.
 */
package com.ixlebex.pgfoundation.feature.background_sync

data class BackgroundSyncDownloadOptionState(
  val toggleState: BackgroundSyncToggleState,
  val toggleInteractionStatus: BackgroundSyncToggleInteractionStatus,
  val error: BackgroundSyncDownloadOptionError?
)
