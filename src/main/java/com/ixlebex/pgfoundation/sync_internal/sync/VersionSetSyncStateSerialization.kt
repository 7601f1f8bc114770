/*
 * Pairs the version-sets download sync state key with the serializer of its sync-token payload, so
 * this state can be stored and read back.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import kotlinx.serialization.KSerializer

object VersionSetSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
  override val syncStateKey = DownloadSyncStateKey.VERSION_SETS
  override val serializer = SyncTokenSyncStatePayload.serializer()
}
