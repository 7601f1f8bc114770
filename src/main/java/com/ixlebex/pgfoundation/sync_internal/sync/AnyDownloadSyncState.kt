package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey

/**
 * One stored download sync state: the key it belongs to and its payload as JSON text, whatever
 * the payload's type. The serialization of the key decodes the payload.
 */
data class AnyDownloadSyncState(
    val key: DownloadSyncStateKey,
    val payload: String,
)
