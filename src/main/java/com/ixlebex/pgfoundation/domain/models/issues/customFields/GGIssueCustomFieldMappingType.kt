/*
 * Gives the three kinds a custom field can be mapped to, with the JSON strings used for each.
 */
package com.ixlebex.pgfoundation.domain.models.issues.customFields

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonNames

@Serializable
enum class GGIssueCustomFieldMappingType {
    @SerialName("category")
    @JsonNames("category", "issueType")
    CATEGORY,

    @SerialName("type")
    @JsonNames("type", "issueSubtype")
    TYPE,

    @SerialName("container")
    CONTAINER
}
