/*
 * Serializable body carrying an optional list of sync-status payloads, null when absent.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload
import kotlinx.serialization.Serializable

@Serializable
class AnnotationResponseBody (
        val syncTokens: List<SyncStatusRequestPayload>? = null
)
