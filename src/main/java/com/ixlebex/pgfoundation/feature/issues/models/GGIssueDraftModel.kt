/*
 * A plain class, not a data class, so instances compare by reference; uid, title, status and
 * typeUid must be given, while most other fields default to null.
 */
package com.ixlebex.pgfoundation.feature.issues.models

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueAssigneeTypeEnum
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldModel

class GGIssueDraftModel(
    val uid: GGIssueUid,
    val title: String,
    val status: String,
    val typeUid: GGIssueTypeUid,
    val description: String? = null,
    val dueDate: RelativeDate? = null,
    val startDate: RelativeDate? = null,
    val assignedToUid: OxygenUid?,
    val assignedToType: GGIssueAssigneeTypeEnum?,
    val userCreatedAt: RelativeDate? = null,
    val locationUid: GGLocationUid? = null,
    val locationDetails: String? = null,
    val rootCauseUid: GGRootCauseUid? = null,
    val customFields: List<GGIssueCustomFieldModel> = emptyList(),
)
