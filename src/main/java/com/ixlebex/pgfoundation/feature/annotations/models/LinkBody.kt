/*
 * Serializable link payload: a link uid, a destination id read and written under the JSON key
 * destination_id, a free-form string type, and optional sync tokens that default to null.
 */
package com.ixlebex.pgfoundation.feature.annotations.models

import com.ixlebex.pgfoundation.LinkUid
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LinkBody(
    val uid: LinkUid,
    @SerialName("destination_id") val destinationId: String,
    val type: String,
    val syncTokens: List<SyncStatusRequestPayload>? = null
)
