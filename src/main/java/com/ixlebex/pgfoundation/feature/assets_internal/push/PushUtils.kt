/*
 * Stores the sync token returned by a successful push so that later requests can send it.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.push

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository

internal fun PushQueueNetwork.Response.saveSyncToken(
  syncStateRepository: ProjectDownloadSyncStateRepository
) {
  // Failed responses, and successful ones without the header, leave the stored token unchanged.
  if (this is PushQueueNetwork.Response.Success) {
    this.responseHeaders?.get("x-acc-mobile-sync-token")?.let { syncToken ->
      syncStateRepository.writeSyncToken(
        DownloadSyncStateKey.ASSETS,
        syncToken
      )
    }
  }
}
