/*
 * Serializable key/value string pair identified by a GGSubmittalRolesUid; the uid property is
 * encoded and decoded under the JSON name "id".
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import com.ixlebex.pgfoundation.GGSubmittalRolesUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GGSubmittalRolesJson(
    @SerialName("id") val uid: GGSubmittalRolesUid,
    val key: String,
    val value: String,
)
