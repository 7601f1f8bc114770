/*
 * Wraps the category and type payload, which the JSON carries under the key data.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues.issueTypes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GGIssueCategoryCurrentJson(
    @SerialName("data") val models: GGIssueCategoryCurrentDataJson
)
