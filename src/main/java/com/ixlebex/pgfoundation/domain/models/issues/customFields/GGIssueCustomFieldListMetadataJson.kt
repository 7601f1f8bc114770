/*
 * Wraps the option list of a field under the JSON key options, for kotlinx serialization.
 */
package com.ixlebex.pgfoundation.domain.models.issues.customFields

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GGIssueCustomFieldListMetadataJson(
    @SerialName("options")
    val options: List<GGIssueCustomFieldListOptionJson>
)
