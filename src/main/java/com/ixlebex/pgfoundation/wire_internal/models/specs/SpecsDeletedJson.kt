/*
 * Maps a JSON object's "data" array onto a Kotlin list of SpecUid values for serialization.
 */
package com.ixlebex.pgfoundation.wire_internal.models.specs

import com.ixlebex.pgfoundation.SpecUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpecsDeletedJson(
    @SerialName("data") val deletedUids: List<SpecUid>
)
