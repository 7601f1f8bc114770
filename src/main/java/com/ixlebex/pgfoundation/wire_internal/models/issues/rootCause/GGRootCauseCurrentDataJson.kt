/*
 * Holds the root-cause and category lists of a payload, reading rootCauses from the JSON key
 * root_causes.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues.rootCause

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GGRootCauseCurrentDataJson(
    @SerialName("root_causes")
    val rootCauses: List<GGRootCauseJson>,
    val categories: List<GGRootCauseCategoryJson>
)
