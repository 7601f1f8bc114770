/*
 * Immutable row of per-key download sync state, holding a version, a string payload, a dirty flag
 * and whether the last status request failed.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey

data class DownloadSyncState(
    val key: DownloadSyncStateKey,
    val version: Long,
    val payload: String,
    val isDirty: Boolean,
    val lastSyncStatusRequestFailed: Boolean,
) {
    /**
     * Supplies the SQLDelight ColumnAdapter that maps the key to and from its stored String form.
     */
    class Adapter(
        val keyAdapter: ColumnAdapter<com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey, String>,
    )
}
