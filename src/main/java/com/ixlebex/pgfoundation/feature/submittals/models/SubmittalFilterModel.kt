package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.domain.datetime.DateRange

/**
 * Model for the filter values selected in view submittal filters
 */
data class SubmittalFilterModel(
    val ballInCourtFilter: List<String> = emptyList(),
    val submittersFilter: List<String> = emptyList(),
    val managersFilter: List<String> = emptyList(),
    val reviewersFilter: List<String> = emptyList(),
    val watchersFilter: List<String> = emptyList(),
    val voidedFilter: Boolean? = null,
    val statusFilter: StatusFilterItem? = null,
    val specSectionFilter: List<SpecModel> = emptyList(),
    val dueDateFilter: DateRange? = null,
    val sort: SortModel = SortModel()
) {
    // The sort order is not a filter, so it does not count here.
    fun isEmpty() = ballInCourtFilter.isEmpty()
        && submittersFilter.isEmpty()
        && managersFilter.isEmpty()
        && reviewersFilter.isEmpty()
        && watchersFilter.isEmpty()
        && voidedFilter == null
        && statusFilter == null
        && specSectionFilter.isEmpty()
        && dueDateFilter == null
}
