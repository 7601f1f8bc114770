/*
 * Wraps decoded spec search models, which are read from the JSON key data.
 */
package com.ixlebex.pgfoundation.wire_internal.models.specs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable data class SpecsSearchCurrent(
    @SerialName("data")
    val models: List<SpecsSearchJson>,
)
