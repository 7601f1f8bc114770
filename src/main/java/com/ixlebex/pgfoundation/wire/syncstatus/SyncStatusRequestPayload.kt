/*
 * Serializable request body carrying a sync token and a reference ID.
 */
package com.ixlebex.pgfoundation.wire.syncstatus

import kotlinx.serialization.Serializable

@Serializable
data class SyncStatusRequestPayload(
    val syncToken: String,
    val referenceId: String,
)
