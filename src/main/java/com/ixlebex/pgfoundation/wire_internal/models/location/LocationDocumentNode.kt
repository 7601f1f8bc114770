/*
 * Serializable wire model carrying one location uid, which is stored under the serialized key "id"
 * rather than under its property name.
 */
package com.ixlebex.pgfoundation.wire_internal.models.location

import com.ixlebex.pgfoundation.GGLocationUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocationDocumentNode(
    @SerialName("id") val locationUid: GGLocationUid
)
