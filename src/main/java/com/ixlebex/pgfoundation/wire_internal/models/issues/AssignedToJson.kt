/*
 * Serializable wire model naming an issue's assignee: a required uid plus an optional assignee
 * type, under the JSON keys uid and type.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueAssigneeTypeEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AssignedToJson(
    @SerialName("uid")
    val assignedToUid: OxygenUid,
    @SerialName("type")
    val assignedToType: GGIssueAssigneeTypeEnum?
)
