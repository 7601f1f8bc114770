package com.ixlebex.android.components.issues.filter.mobius

import com.ixlebex.android.components.issues.models.RootCauseDisplay
import com.ixlebex.android.components.issues.models.UserModelDisplay
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldDefinitionModel

/**
 *
 * Simple model containing searchable fields for issues
 *
 */
data class IssueFilterSearchable(
    val assignees: List<UserModelDisplay> = emptyList(),
    val rootCauses: List<RootCauseDisplay> = emptyList(),
    val customFields: List<GGIssueCustomFieldDefinitionModel> = emptyList()
)
