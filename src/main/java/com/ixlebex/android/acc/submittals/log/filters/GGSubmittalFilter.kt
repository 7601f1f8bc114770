/*
 * Holds the submittal log's filter criteria as an immutable data class. The defaults are empty
 * sets, null for the status and due-date fields, and filterOutVoided set to true. isEnabled tells
 * whether any criterion differs from those defaults. getFilteredStatuses flattens the status
 * criterion into a list of status and state pairs.
 */
package com.ixlebex.android.acc.submittals.log.filters

import com.ixlebex.android.acc.submittals.AcsSubmittalPriority
import com.ixlebex.android.components.submittalsgg.AcsSubmittalState
import com.ixlebex.android.components.submittalsgg.AcsSubmittalStatus
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomResponseModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomTypeModel

data class GGSubmittalFilter(
    val filterSpecs: Set<GGSubmittalSpecFilter> = setOf(),
    val filterStatus: GGSubmittalStatusFilter? = null,
    val filterAssignedTo: Set<UserModel.Build> = setOf(),
    val filterDueDate: FilterDateRange? = null,
    val filterReviewResponse: Set<GGSubmittalCustomResponseModel> = setOf(),
    val filterResponse: Set<GGSubmittalCustomResponseModel> = setOf(),
    val filterPriority: Set<AcsSubmittalPriority> = setOf(),
    val filterPackage: Set<GGSubmittalPackageFilter> = setOf(),
    val filterType: Set<GGSubmittalCustomTypeModel> = setOf(),
    val filterManager: Set<UserModel.Build> = setOf(),
    val filterReviewer: Set<UserModel.Build> = setOf(),
    val filterSubcontractor: Set<UserModel.Build> = setOf(),
    val filterOutVoided: Boolean = true,
) {

    /**
     * Returns true as soon as any criterion leaves its default: a non-empty set, a non-null due
     * date, a status filter that is present and not empty by its own isEmpty, or filterOutVoided
     * set to false. A status filter that is present but empty counts as off.
     */
    fun isEnabled(): Boolean {
        return (
            filterSpecs.isNotEmpty() ||
                (filterStatus == null || filterStatus.isEmpty()).not() ||
                filterAssignedTo.isNotEmpty() ||
                filterDueDate != null ||
                filterReviewResponse.isNotEmpty() ||
                filterResponse.isNotEmpty() ||
                filterPriority.isNotEmpty() ||
                filterPackage.isNotEmpty() ||
                filterType.isNotEmpty() ||
                filterManager.isNotEmpty() ||
                filterReviewer.isNotEmpty() ||
                filterSubcontractor.isNotEmpty() ||
                !filterOutVoided
            )
    }

    /**
     * Each plain status becomes a pair with a null state. Then, only when statusForState is set
     * and state is non-empty, statusForState is paired with each state. For example, two statuses
     * plus statusForState with states s1 and s2 yield four pairs, and the last two share
     * statusForState. No status filter gives an empty list.
     */
    fun getFilteredStatuses(): List<Pair<AcsSubmittalStatus, AcsSubmittalState?>> = filterStatus?.let {
        val filtered = mutableListOf<Pair<AcsSubmittalStatus, AcsSubmittalState?>>()
        it.statuses.forEach { status -> filtered.add(Pair(status, null)) }
        if (it.statusForState != null && it.state.isNotEmpty()) {
            it.state.forEach { state ->
                filtered.add(Pair(it.statusForState, state))
            }
        }
        filtered
    } ?: listOf()
}
