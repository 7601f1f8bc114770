/*
 * Maps a JSON object's "data" array onto a list of SpecsJson entries.
 */
package com.ixlebex.pgfoundation.wire_internal.models.specs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpecsCurrentJson(
    @SerialName("data") val models: List<SpecsJson>
)
