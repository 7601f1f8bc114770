/*
 * Wraps the uid-lists object found under the JSON key "data", which must be present because the
 * property has no default.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues.issueTypes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GGIssueCategoryDeletedJson(
    @SerialName("data") val deletedUids: GGIssueCategoryDeletedDataJson,
)
