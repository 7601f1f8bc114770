package com.ixlebex.android.components.issues.filter.mobius

import com.ixlebex.android.components.issues.IssueStatus
import com.ixlebex.android.components.issues.models.IssuePublishState
import com.ixlebex.android.components.issues.models.IssueTypeDisplay
import com.ixlebex.android.components.issues.models.RootCauseDisplay
import com.ixlebex.android.components.issues.models.UserModelDisplay
import com.ixlebex.android.domain.issues.IssueCategoryModel
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.pgfoundation.models.shared.NestedElementFilterModel

import java.util.HashMap

/**
 *
 * Simple model containing selected fields for issues filtering.
 *
 */
data class IssueFilterSelected(
        val statuses: List<IssueStatus> = emptyList(),
        val category: IssueCategoryModel? = null,
        val type: IssueTypeDisplay? = null,
        val assigned: UserModelDisplay? = null,
        val creator: UserModelDisplay? = null,
        val dueDate: FilterDateRange? = null,
        val startDate: FilterDateRange? = null,
        val createdDate: FilterDateRange? = null,
        val rootCause: RootCauseDisplay? = null,
        val locations: Set<NestedElementFilterModel> = emptySet(),
        val customFields: HashMap<String, CustomFieldFilter> = hashMapOf(),
        val sortType: IssueSortType = IssueSortType.NUMBER,
        val isOrderAscending: Boolean = false,
        val publishState: IssuePublishState = IssuePublishState.BOTH,
        val viewableGuid: String? = null
)
