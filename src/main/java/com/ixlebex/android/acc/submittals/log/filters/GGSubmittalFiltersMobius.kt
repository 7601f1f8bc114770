/*
 * Holds the filter, sort and grouping choices for a submittal list as a Mobius-style view model.
 * The initial State is read from a shared GGSubmittalFilterHolder (filter and sort) and from
 * Preferences (section type). Each Action goes through SubmittalFiltersUpdater, which builds a new
 * State and returns it in a Next with no effects. Before returning, the updater writes the new
 * value back to its store: filter and sort go to the holder, and grouping goes to preferences. It
 * may also log an analytics event. Because the holder and preferences are updated on every change,
 * a later instance starts from the last values chosen.
 */
package com.ixlebex.android.acc.submittals.log.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evrinex.analyticslib.SubmittalsFilterType
import com.evrinex.analyticslib.SubmittalsGroupBy
import com.evrinex.analyticslib.SubmittalsSortOrder
import com.evrinex.analyticslib.SubmittalsSortType
import com.ixlebex.android.acc.submittals.AcsSubmittalPriority
import com.ixlebex.android.acc.submittals.analytics.GGSubmittalsAnalytics
import com.ixlebex.android.components.submittalsgg.AcsSubmittalState
import com.ixlebex.android.components.submittalsgg.AcsSubmittalStatus
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.pgfoundation.feature.submittals.models.GGSortModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomResponseModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomTypeModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalSectionType
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalsSortType
import javax.inject.Inject

/**
 * The constructor arguments are used only to seed the first State and to build the updater. The
 * view model itself keeps no other references, so every later write back happens inside the
 * updater.
 */
class GGSubmittalFiltersMobius(
    filterHolder: GGSubmittalFilterHolder,
    ggSubmittalAnalytics: GGSubmittalsAnalytics,
    preferences: Preferences
) : MobiusViewModel<GGSubmittalFiltersMobius.Action, Any, GGSubmittalFiltersMobius.State, GGSubmittalFiltersMobius.State, Nothing>(
    State(filterHolder.filter, filterHolder.sort, preferences.ggSubmittalSectionType),
    updater = SubmittalFiltersUpdater(filterHolder, ggSubmittalAnalytics, preferences)
) {
    /**
     * Immutable snapshot of the screen's choices. Every Action yields a copy of it with one part
     * changed. filter and sort mirror the holder, and sectionType mirrors preferences.
     */
    data class State(
        val filter: GGSubmittalFilter,
        val sort: GGSortModel,
        val sectionType: GGSubmittalSectionType,
    )

    /**
     * Most filter categories come as a pair. The Clear object empties that category. The Filter
     * class adds its value when isFiltered is true and removes it when false, so each tap on a
     * selection row can send one toggle.
     */
    sealed class Action {

        object ClearAllFilters: Action()

        object ClearSpecFilter : Action()
        data class FilterSpec(val value: GGSubmittalSpecFilter, val isFiltered: Boolean) : Action()

        object ClearStatusFilter : Action()
        /**
         * A null state means the status itself is toggled. A non-null state toggles that state as
         * a sub-option under the given status (see the updater's status branch).
         */
        data class FilterStatus(val status: AcsSubmittalStatus, val state: AcsSubmittalState?, val isFiltered: Boolean) : Action()

        object ClearAssignedTo : Action()
        data class FilterAssignedTo(val value: UserModel.Build, val isFiltered: Boolean) : Action()

        object ClearDueDateFilter : Action()
        /**
         * The range is replaced whole rather than toggled. A null newValue clears the due date
         * just as ClearDueDateFilter does, but still logs a filter event.
         */
        data class FilterDueDate(val newValue: FilterDateRange?) : Action()

        object ClearReviewResponseFilter : Action()
        data class FilterReviewResponse(val value: GGSubmittalCustomResponseModel, val isFiltered: Boolean) : Action()

        object ClearResponseFilter : Action()
        data class FilterResponse(val value: GGSubmittalCustomResponseModel, val isFiltered: Boolean) : Action()

        object ClearPriorityFilter : Action()
        data class FilterPriority(val value: AcsSubmittalPriority, val isFiltered: Boolean) : Action()

        object ClearPackageFilter : Action()
        data class FilterPackage(val value: GGSubmittalPackageFilter, val isFiltered: Boolean) : Action()

        object ClearTypeFilter : Action()
        data class FilterType(val value: GGSubmittalCustomTypeModel, val isFiltered: Boolean) : Action()

        object ClearManagerFilter : Action()
        data class FilterManager(val value: UserModel.Build, val isFiltered: Boolean) : Action()

        object ClearReviewerFilter : Action()
        data class FilterReviewer(val value: UserModel.Build, val isFiltered: Boolean) : Action()

        object ClearSubcontractorFilter : Action()
        data class FilterSubcontractor(val value: UserModel.Build, val isFiltered: Boolean) : Action()

        data class FilterOutVoided(val newValue: Boolean) : Action()

        data class SortBy(val sort: GGSortModel) : Action()
        data class GroupBy(val sectionType: GGSubmittalSectionType) : Action()
        data class SetSortOrder(val isAscending: Boolean) : Action()
    }

    /**
     * Each create call builds a new view model from the injected holder, analytics and
     * preferences, whatever modelClass is passed.
     */
    class Factory @Inject constructor(
        private val filterHolder: GGSubmittalFilterHolder,
        private val ggSubmittalAnalytics: GGSubmittalsAnalytics,
        private val preferences: Preferences
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GGSubmittalFiltersMobius(filterHolder, ggSubmittalAnalytics, preferences) as T
        }
    }

    /**
     * Reducer used by the view model: given the current State and an Action it returns the next
     * State. Its side effects are writes to filterHolder or preferences and analytics logging, and
     * they happen inside the call.
     */
    class SubmittalFiltersUpdater(
        private val filterHolder: GGSubmittalFilterHolder,
        private val ggSubmittalAnalytics: GGSubmittalsAnalytics,
        private val preferences: Preferences
    ) : Function2<State, Action, Next<State, Any, Nothing>> {

        /**
         * The when covers every Action subclass, so adding a new Action fails to compile until a
         * branch is added here. None of the Clear branches log analytics; only the matching
         * Filter, sort and group branches do.
         */
        override fun invoke(currentState: State, action: Action): Next<State, Any, Nothing> = when (action) {
            is Action.ClearSpecFilter -> currentState.getFilterActionNext(
                newFilter = currentState.filter.copy(filterSpecs = emptySet())
            )
            is Action.FilterSpec -> {
                // Analytics is logged before the state change and only when a value is added
                // (isFiltered true). Removing a spec logs nothing.
                reportFilterAnalytics(SubmittalsFilterType.SPEC, action.isFiltered)
                currentState.getFilterActionNext(
                    newFilter = currentState.filter.copy(
                        filterSpecs = currentState.filter.filterSpecs.updateFilterSet(
                            value = action.value,
                            isFiltered = action.isFiltered
                        )
                    )
                )
            }
            is Action.ClearStatusFilter -> currentState.getFilterActionNext(
                newFilter = currentState.filter.copy(filterStatus = null)
            )
            is Action.FilterStatus -> {
                reportFilterAnalytics(SubmittalsFilterType.STATUS, action.isFiltered)
                // With no status filter yet, an empty one is used, so the add and remove cases
                // below never deal with null.
                val filterStatus = currentState.filter.filterStatus ?: GGSubmittalStatusFilter(
                    statuses = emptySet(),
                    statusForState = null,
                    state = emptySet(),
                )
                // Four cases, chosen by isFiltered and by whether a state is given. Example:
                // statuses {A}, statusForState null, state {}. FilterStatus(B, S1, true) gives
                // statuses {A}, statusForState B, state {S1}. A later FilterStatus(C, S2, true)
                // sets statusForState to C and keeps S1, giving state {S1, S2}.
                val newStatusFilter = if (action.isFiltered) {
                    if (action.state == null) {
                        GGSubmittalStatusFilter(
                            statuses = filterStatus.statuses + action.status,
                            statusForState = filterStatus.statusForState,
                            state = filterStatus.state,
                        )
                    } else {
                        GGSubmittalStatusFilter(
                            statuses = filterStatus.statuses,
                            statusForState = action.status,
                            state = filterStatus.state + action.state
                        )
                    }
                } else {
                    // Removing a plain status leaves statusForState and the state set as they
                    // were.
                    if (action.state == null) {
                        GGSubmittalStatusFilter(
                            statuses = filterStatus.statuses - action.status,
                            statusForState = filterStatus.statusForState,
                            state = filterStatus.state,
                        )
                    } else {
                        // Once the last state is removed, statusForState is reset to null.
                        // Example: state {S1}, statusForState B, remove S1 gives state {} and
                        // statusForState null.
                        val newFilterStates = filterStatus.state - action.state
                        GGSubmittalStatusFilter(
                            statuses = filterStatus.statuses,
                            statusForState = if (newFilterStates.isEmpty()) null else action.status,
                            state = newFilterStates,
                        )
                    }
                }
                // A status filter that reports itself empty is stored as null. The result then
                // matches ClearStatusFilter instead of keeping an empty object.
                currentState.getFilterActionNext(
                    newFilter = currentState.filter.copy(
                        filterStatus = if (newStatusFilter.isEmpty()) null else newStatusFilter
                    )
                )
            }
            is Action.ClearAssignedTo -> currentState.getFilterActionNext(
                newFilter = currentState.filter.copy(filterAssignedTo = emptySet())
            )
            is Action.FilterAssignedTo -> {
                reportFilterAnalytics(SubmittalsFilterType.ASSIGNEE, action.isFiltered)
                currentState.getFilterActionNext(
                    newFilter = currentState.filter.copy(
                        filterAssignedTo = currentState.filter.filterAssignedTo.updateFilterSet(
                            value = action.value,
                            isFiltered = action.isFiltered
                        )
                    )
                )
            }
            is Action.ClearDueDateFilter -> currentState.getFilterActionNext(
                newFilter = currentState.filter.copy(filterDueDate = null)
            )
            is Action.FilterDueDate -> {
                // Logged with true on every call, even when newValue is null and the range is
                // being cleared.
                reportFilterAnalytics(SubmittalsFilterType.DUE_DATE, true)
                currentState.getFilterActionNext(
                    newFilter = currentState.filter.copy(filterDueDate = action.newValue)
                )
            }
            is Action.ClearReviewResponseFilter -> currentState.getFilterActionNext(
                newFilter = currentState.filter.copy(filterReviewResponse = emptySet())
            )
            is Action.FilterReviewResponse -> {
                reportFilterAnalytics(SubmittalsFilterType.REVIEW_RESPONSE, action.isFiltered)
                currentState.getFilterActionNext(
                    newFilter = currentState.filter.copy(
                        filterReviewResponse = currentState.filter.filterReviewResponse.updateFilterSet(
                            value = action.value,
                            isFiltered = action.isFiltered
                        )
                    )
                )
            }
            is Action.ClearResponseFilter -> currentState.getFilterActionNext(
                newFilter = currentState.filter.copy(filterResponse = emptySet())
            )
            is Action.FilterResponse -> {
                reportFilterAnalytics(SubmittalsFilterType.FINAL_RESPONSE, action.isFiltered)
                currentState.getFilterActionNext(
                    newFilter = currentState.filter.copy(
                        filterResponse = currentState.filter.filterResponse.updateFilterSet(
                            value = action.value,
                            isFiltered = action.isFiltered
                        )
                    )
                )
            }
            is Action.ClearPriorityFilter -> currentState.getFilterActionNext(
                newFilter = currentState.filter.copy(filterPriority = emptySet())
            )
            is Action.FilterPriority -> {
                reportFilterAnalytics(SubmittalsFilterType.PRIORITY, action.isFiltered)
                currentState.getFilterActionNext(
                    newFilter = currentState.filter.copy(
                        filterPriority = currentState.filter.filterPriority.updateFilterSet(
                            value = action.value,
                            isFiltered = action.isFiltered
                        )
                    )
                )
            }
            is Action.ClearPackageFilter -> currentState.getFilterActionNext(
                newFilter = currentState.filter.copy(filterPackage = emptySet())
            )
            is Action.FilterPackage -> {
                reportFilterAnalytics(SubmittalsFilterType.PACKAGE, action.isFiltered)
                currentState.getFilterActionNext(
                    newFilter = currentState.filter.copy(
                        filterPackage = currentState.filter.filterPackage.updateFilterSet(
                            value = action.value,
                            isFiltered = action.isFiltered
                        )
                    )
                )
            }
            is Action.ClearTypeFilter -> currentState.getFilterActionNext(
                newFilter = currentState.filter.copy(filterType = emptySet())
            )
            is Action.FilterType -> {
                reportFilterAnalytics(SubmittalsFilterType.TYPE, action.isFiltered)
                currentState.getFilterActionNext(
                    newFilter = currentState.filter.copy(
                        filterType = currentState.filter.filterType.updateFilterSet(
                            value = action.value,
                            isFiltered = action.isFiltered
                        )
                    )
                )
            }
            is Action.ClearManagerFilter -> currentState.getFilterActionNext(
                newFilter = currentState.filter.copy(filterManager = emptySet())
            )
            is Action.FilterManager -> {
                reportFilterAnalytics(SubmittalsFilterType.MANAGER, action.isFiltered)
                currentState.getFilterActionNext(
                    newFilter = currentState.filter.copy(
                        filterManager = currentState.filter.filterManager.updateFilterSet(
                            value = action.value,
                            isFiltered = action.isFiltered
                        )
                    )
                )
            }
            is Action.ClearReviewerFilter -> currentState.getFilterActionNext(
                newFilter = currentState.filter.copy(filterReviewer = emptySet())
            )
            is Action.FilterReviewer -> {
                reportFilterAnalytics(SubmittalsFilterType.REVIEWER, action.isFiltered)
                currentState.getFilterActionNext(
                    newFilter = currentState.filter.copy(
                        filterReviewer = currentState.filter.filterReviewer.updateFilterSet(
                            value = action.value,
                            isFiltered = action.isFiltered
                        )
                    )
                )
            }
            is Action.ClearSubcontractorFilter -> currentState.getFilterActionNext(
                newFilter = currentState.filter.copy(filterSubcontractor = emptySet())
            )
            is Action.FilterSubcontractor -> {
                reportFilterAnalytics(
                    SubmittalsFilterType.RESPONSIBLE_CONTRACTOR,
                    action.isFiltered
                )
                currentState.getFilterActionNext(
                    newFilter = currentState.filter.copy(
                        filterSubcontractor = currentState.filter.filterSubcontractor.updateFilterSet(
                            value = action.value,
                            isFiltered = action.isFiltered
                        )
                    )
                )
            }
            is Action.FilterOutVoided -> {
                // The flag is inverted before logging, so an event is sent only when newValue is
                // false, meaning voided items stop being filtered out. Setting it to true logs
                // nothing.
                reportFilterAnalytics(SubmittalsFilterType.VOIDED, !action.newValue)
                currentState.getFilterActionNext(
                    newFilter = currentState.filter.copy(
                        filterOutVoided = action.newValue
                    )
                )
            }
            is Action.ClearAllFilters -> currentState.getFilterActionNext(
                newFilter = GGSubmittalFilter()
            )
            is Action.SortBy -> {
                // The holder write and analytics happen only when the sort really changes. The
                // State copy is made either way, so a repeated SortBy returns an equal state
                // without logging.
                if (action.sort != currentState.sort) {
                    filterHolder.sort = action.sort
                    reportSortAnalytics(action.sort)
                }
                Next(
                    state = currentState.copy(
                        sort = action.sort
                    )
                )
            }
            is Action.SetSortOrder -> {
                // Keeps the current sort type and changes only its direction. For example, NUMBER
                // ascending with isAscending false becomes NUMBER descending. It is then compared
                // with the old sort so that an unchanged direction neither writes nor logs.
                val newSort = currentState.sort.copy(isAscending = action.isAscending)
                if (newSort != currentState.sort) {
                    filterHolder.sort = newSort
                    reportSortAnalytics(newSort)
                }
                Next(
                    state = currentState.copy(
                        sort = newSort
                    )
                )
            }
            is Action.GroupBy -> {
                // Grouping is persisted to preferences, not to filterHolder. That is why the
                // initial State reads sectionType from preferences. As with sorting, the write and
                // log happen only on a real change.
                if (action.sectionType != currentState.sectionType) {
                    preferences.ggSubmittalSectionType = action.sectionType
                    reportGroupByAnalytics(action.sectionType)
                }
                Next(
                    state = currentState.copy(
                        sectionType = action.sectionType
                    )
                )
            }
        }

        /**
         * Every filter branch returns through this helper. It writes the holder first and then
         * copies the State with the same filter, so the holder and the returned State always hold
         * the same filter value.
         */
        private fun State.getFilterActionNext(newFilter: GGSubmittalFilter): Next<State, Any, Nothing> {
            filterHolder.filter = newFilter
            return Next(state = copy(filter = newFilter))
        }

        /**
         * Returns a new set and leaves the receiver unchanged. Adding a value already present, or
         * removing one that is absent, gives an equal set, so repeated toggles do not pile up
         * duplicates.
         */
        private fun <T> Set<T>.updateFilterSet(value: T, isFiltered: Boolean): Set<T> {
            return when (isFiltered) {
                true -> plus(value)
                false -> minus(value)
            }
        }

        /**
         * Returns Unit in both branches; the Boolean only decides whether logFilter is called.
         */
        private fun reportFilterAnalytics(
            filter: SubmittalsFilterType,
            isFiltered: Boolean
        ) = when (isFiltered) {
            true -> ggSubmittalAnalytics.logFilter(filter)
            false -> Unit
        }

        private fun reportSortAnalytics(
            sort: GGSortModel
        ) {
            // Maps the app's sort type to the analytics sort type. Because the when is used as a
            // value over an enum, a new GGSubmittalsSortType constant must be mapped here before
            // the code compiles.
            val ggSort = when (sort.type) {
                GGSubmittalsSortType.NUMBER -> SubmittalsSortType.CUSTOM_NUMBER
                GGSubmittalsSortType.IDENTIFIER -> SubmittalsSortType.ID
                GGSubmittalsSortType.PRIORITY -> SubmittalsSortType.PRIORITY
                GGSubmittalsSortType.SPEC_ID -> SubmittalsSortType.SPEC
                GGSubmittalsSortType.LAST_ACTIVITY -> SubmittalsSortType.UPDATED_AT
                GGSubmittalsSortType.STATUS -> SubmittalsSortType.STATUS
                GGSubmittalsSortType.PACKAGE -> SubmittalsSortType.PACKAGE
                GGSubmittalsSortType.DUE_DATE -> SubmittalsSortType.DUE_DATE
                GGSubmittalsSortType.RESPONSE -> SubmittalsSortType.RESPONSE
            }
            // Maps the sort direction to the analytics sort order, so the logged event carries
            // both the field and the direction.
            val ggSortOrder = when (sort.isAscending) {
                true -> SubmittalsSortOrder.ASC
                false -> SubmittalsSortOrder.DESC
            }
            ggSubmittalAnalytics.logSort(ggSort, ggSortOrder)
        }

        private fun reportGroupByAnalytics(
            sectionType: GGSubmittalSectionType
        ) {
            // Maps the list's section type to the analytics grouping value. This mapping is also
            // exhaustive, so a new GGSubmittalSectionType needs a case here.
            val mobiusGroupBy = when (sectionType) {
                GGSubmittalSectionType.NONE -> SubmittalsGroupBy.NONE
                GGSubmittalSectionType.SPEC_IDENTIFIER -> SubmittalsGroupBy.SPEC_SECTION
                GGSubmittalSectionType.PACKAGE_IDENTIFIER -> SubmittalsGroupBy.PACKAGE
            }
            ggSubmittalAnalytics.logGroupBy(mobiusGroupBy)
        }
    }
}
