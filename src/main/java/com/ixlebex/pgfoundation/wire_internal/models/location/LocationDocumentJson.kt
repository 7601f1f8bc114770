/*
 * Serializable location document; its uid maps to the JSON key "id", alongside a type string and a
 * node.
 */
package com.ixlebex.pgfoundation.wire_internal.models.location

import com.ixlebex.pgfoundation.SheetHistoryUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocationDocumentJson(
    @SerialName("id")
    val uid: SheetHistoryUid,
    val type: String,
    val node: LocationDocumentNode,
)
