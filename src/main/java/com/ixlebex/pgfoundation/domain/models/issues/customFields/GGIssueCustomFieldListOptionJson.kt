/*
 * Pairs an id with a value, both required JSON strings; decoding fails if either key is missing.
 */
package com.ixlebex.pgfoundation.domain.models.issues.customFields

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GGIssueCustomFieldListOptionJson(
    @SerialName("id")
    val id: String,
    @SerialName("value")
    val value: String
)
