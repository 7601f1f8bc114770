/*
 * Serializable link record that pairs a LinkUid with a destination id, a type string and an
 * optional list of sync tokens.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues

import com.ixlebex.pgfoundation.LinkUid
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload
import kotlinx.serialization.Serializable

/**
 * syncTokens defaults to null, so input that lacks it still decodes.
 */
@Serializable
data class LinkBody(
    val uid: LinkUid,
    val destinationId: String,
    val type: String,
    val syncTokens: List<SyncStatusRequestPayload>? = null
)
