/*
 * Declares two boolean checks on a DownloadSyncStateKey, one for a dirty token and one for dirty
 * or failed.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey

interface CheckSyncStatusProvider {
  fun isSyncTokenDirty(key: DownloadSyncStateKey): Boolean
  fun isSyncTokenDirtyOrFailed(key: DownloadSyncStateKey): Boolean
}
