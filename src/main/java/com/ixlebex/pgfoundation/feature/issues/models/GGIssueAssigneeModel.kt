/*
 * Serializable data class pairing an assignee uid with its GGIssueAssigneeTypeEnum value.
 */
package com.ixlebex.pgfoundation.feature.issues.models

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueAssigneeTypeEnum
import kotlinx.serialization.Serializable

@Serializable
data class GGIssueAssigneeModel(
    val uid: OxygenUid,
    val type: GGIssueAssigneeTypeEnum
)
