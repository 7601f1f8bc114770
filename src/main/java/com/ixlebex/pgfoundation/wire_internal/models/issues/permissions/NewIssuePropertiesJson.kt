/*
 * Carries the permitted actions, attributes and statuses for a new issue, read from snake_case or
 * camelCase JSON keys and written with snake_case keys.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues.permissions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * A missing key decodes as null, not as an empty list.
 */
@Serializable
data class NewIssuePropertiesJson(
    @SerialName("permitted_actions")
    @JsonNames("permitted_actions", "permittedActions")
    val permittedActions: List<String>? = null,
    @SerialName("permitted_attributes")
    @JsonNames("permitted_attributes", "permittedAttributes")
    val permittedAttributes: List<String>? = null,
    @SerialName("permitted_statuses")
    @JsonNames("permitted_statuses", "permittedStatuses")
    val permittedStatuses: List<String>? = null,
)
