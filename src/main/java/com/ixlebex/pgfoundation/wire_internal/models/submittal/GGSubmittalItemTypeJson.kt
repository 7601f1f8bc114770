/*
 * Holds one submittal item type parsed from JSON, with its uid read from the wire field named id.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import com.ixlebex.pgfoundation.GGSubmittalItemTypeUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GGSubmittalItemTypeJson(
    @SerialName("id") val uid: GGSubmittalItemTypeUid,
    val key: String,
    val value: String,
)
