/*
 * Loading applies until the toggle setting is known; Loaded then carries whether the toggle is on.
 */
package com.ixlebex.pgfoundation.feature.background_sync

sealed class BackgroundSyncDownloadOptionLoadState {
  data object Loading : BackgroundSyncDownloadOptionLoadState()
  data class Loaded(val isBackgroundSyncToggleOn: Boolean) : BackgroundSyncDownloadOptionLoadState()
}
