/*
 * Carries one key/value string pair and its typed identifier through kotlinx.serialization; the
 * uid property is read and written as the JSON field "id".
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import com.ixlebex.pgfoundation.GGSubmittalResponseUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GGSubmittalResponseJson(
    @SerialName("id") val uid: GGSubmittalResponseUid,
    val key: String,
    val value: String,
)
