/*
 * Serializable model that reads the JSON key "data" into deletedUids, the set of deleted
 * identifiers.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues.rootCause

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GGRootCauseDeletedJson(
    @SerialName("data")
    val deletedUids: GGRootCauseDeletedDataJson
)
