/*
 * Serializable sync status reply of result items and errors; only this module can construct it or
 * read them.
 */
package com.ixlebex.pgfoundation.wire.syncstatus

import kotlinx.serialization.Serializable

@Serializable
data class SyncStatusResponse internal constructor(
    internal val results: List<SyncStatusResponseItem>,
    internal val errors: List<SyncStatusResponseError> = emptyList(),
)
