/*
 * Bundles every issue filter criterion into one immutable value. Each criterion list defaults to
 * empty. The custom-field criterion is held both as a list of definitions and as a current
 * definition with its own CustomFieldFilter, which default to null and an empty filter.
 */
package com.ixlebex.android.components.issues.filter.mobius

import com.ixlebex.android.components.issues.IssueStatus
import com.ixlebex.android.components.issues.models.IssuePublishState
import com.ixlebex.android.components.issues.models.IssueTypeDisplay
import com.ixlebex.android.components.issues.models.RootCauseDisplay
import com.ixlebex.android.components.issues.models.UserModelDisplay
import com.ixlebex.android.domain.issues.IssueCategoryModel
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldDefinitionModel

/**
 * As a data class, copy() can replace one criterion and keep the rest, and equals compares every
 * field, so two filters that differ only in list order are unequal.
 */
data class IssueFilter(
    val statuses: List<IssueStatus> = listOf(),
    val categories: List<IssueCategoryModel> = listOf(),
    val types: List<IssueTypeDisplay> = listOf(),
    val assignees: List<UserModelDisplay> = listOf(),
    val creators: List<UserModelDisplay> = listOf(),
    val dueDates: List<DateRangeSelection> = listOf(),
    val startDates: List<DateRangeSelection> = listOf(),
    val createdDates: List<DateRangeSelection> = listOf(),
    val rootCauses: List<RootCauseDisplay> = listOf(),
    val customFields: List<GGIssueCustomFieldDefinitionModel> = listOf(),
    val currentCustomFieldDefinitionModel: GGIssueCustomFieldDefinitionModel? = null,
    val currentCustomFieldFilter: CustomFieldFilter = CustomFieldFilter(),
    val publishStates: List<IssuePublishState> = listOf()
)
