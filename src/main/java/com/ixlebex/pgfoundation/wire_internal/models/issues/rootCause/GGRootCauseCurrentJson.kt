/*
 * Wraps the root-cause lists object, which is read from the JSON key data into models.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues.rootCause

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GGRootCauseCurrentJson(
    @SerialName("data")
    val models: GGRootCauseCurrentDataJson
)
