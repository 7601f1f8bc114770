/*
 * Keeps the meeting list's filter and sort choices as view-model state and changes them in
 * response to user actions. The first State is read from MeetingFilterDataHolder when the view
 * model is built. MeetingFilterUpdater then maps each Action to a new State wrapped in Next, with
 * no effects or events. Every change goes through updateFilter or updateSort, which build the new
 * state and write the same value back to the holder. Most filter and sort actions then report to
 * MeetingFilterAnalytics.
 */
package com.ixlebex.android.meetings.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.core.extensions.invert
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingFilterType
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingSortOrder
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingSortType
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingStatus
import javax.inject.Inject

/**
 * The initial state is a snapshot of the holder taken once, here; later changes reach the holder
 * through the updater rather than being read back from it.
 */
class MeetingFilterMobius(
        meetingFilterDataHolder: MeetingFilterDataHolder,
        meetingFilterAnalytics: MeetingFilterAnalytics
) : MobiusViewModel<MeetingFilterMobius.Action, Nothing, MeetingFilterMobius.State, MeetingFilterMobius.State, Nothing>(
        State(
                filterData = meetingFilterDataHolder.filterData()
        ),
        updater = MeetingFilterUpdater(meetingFilterDataHolder, meetingFilterAnalytics)
) {

    /**
     * Holds a single MeetingFilterData, so a filter change and a sort change each copy it and
     * replace only their own part.
     */
    data class State(
            val filterData: MeetingFilterDataHolder.MeetingFilterData =
                    MeetingFilterDataHolder.MeetingFilterData()
    )

    /**
     * Each Action is handled by exactly one branch of MeetingFilterUpdater.invoke. FilterDate
     * accepts null, which ends up stored as filterDate exactly as ClearFilterDate does.
     */
    sealed class Action {
        object ClearAllFilters : Action()
        object ClearFilterStatus : Action()
        data class FilterStatus(val status: MeetingStatus) : Action()
        object ClearFilterDate : Action()
        data class FilterDate(val date: FilterDateRange?) : Action()
        data class FilterLastInSeries(val isLastInSeries: Boolean): Action()
        data class SortBy(val sortType: MeetingSortType, val sortOrder: MeetingSortOrder) : Action()
        object ToggleSortOrder : Action()
    }

    class Factory @Inject constructor(
            private val meetingFilterDataHolder: MeetingFilterDataHolder,
            private val meetingFilterAnalytics: MeetingFilterAnalytics
    ) : ViewModelProvider.Factory {
        /**
         * Returns a MeetingFilterMobius whatever modelClass is asked for; the cast to T is
         * unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MeetingFilterMobius(meetingFilterDataHolder, meetingFilterAnalytics) as T
        }
    }

    class MeetingFilterUpdater(
            private val meetingFilterDataHolder: MeetingFilterDataHolder,
            private val meetingFilterAnalytics: MeetingFilterAnalytics
    ) : (State, Action) -> Next<State, Nothing, Nothing> {
        /**
         * The when is exhaustive over the sealed Action, so adding a new Action subtype forces a
         * branch here.
         */
        override fun invoke(currentState: State, action: Action): Next<State, Nothing, Nothing> {
            return when (action) {
                // Replaces the whole filter with MeetingFilter() defaults while leaving the sort
                // as it was; this branch sends no analytics.
                Action.ClearAllFilters -> updateFilter(
                        currentState = currentState,
                        newFilter = MeetingFilterDataHolder.MeetingFilter()
                )
                // Empties only the status set and keeps the date and last-in-series values.
                Action.ClearFilterStatus -> updateFilter(
                        currentState = currentState,
                        newFilter = currentState.filterData.filter.copy(filterStatus = emptySet())
                )
                is Action.FilterStatus -> {
                    // The new status set is the current one passed through invert with the chosen
                    // status. Analytics are sent in also, after updateFilter has already written
                    // the filter to the holder.
                    updateFilter(
                            currentState = currentState,
                            newFilter = currentState.filterData.filter.copy(
                                    filterStatus = currentState.filterData.filter.filterStatus.invert(action.status)
                            )
                    ).also {
                        meetingFilterAnalytics.filter(MeetingFilterType.STATUS)
                    }
                }
                // Sets filterDate to null and keeps the status set and last-in-series flag
                // unchanged.
                Action.ClearFilterDate -> updateFilter(
                        currentState = currentState,
                        newFilter = currentState.filterData.filter.copy(filterDate = null)
                )
                is Action.FilterDate -> updateFilter(
                        currentState = currentState,
                        newFilter = currentState.filterData.filter.copy(filterDate = action.date)
                ).also {
                    meetingFilterAnalytics.filter(MeetingFilterType.STARTING_TIME)
                }

                is Action.FilterLastInSeries -> updateFilter(
                        currentState = currentState,
                        newFilter = currentState.filterData.filter.copy(filterLastInSeries = action.isLastInSeries)
                ).also {
                    meetingFilterAnalytics.filter(MeetingFilterType.LAST_IN_SERIES)
                }

                is Action.SortBy -> {
                    updateSort(
                            currentState = currentState,
                            sortType = action.sortType,
                            sortOrder = action.sortOrder
                    ).also {
                        // it.state is the state just built by updateSort, so analytics receive the
                        // sort type and order the user picked.
                        meetingFilterAnalytics.sort(it.state.filterData.sort,
                                MeetingFilterAnalytics.SortChangedAttribute.ATTRIBUTE)
                    }
                }
                is Action.ToggleSortOrder -> {
                    currentState.filterData.sort.run {
                        // Only the order flips and the type is kept: for example, a sort of some
                        // type with ASC becomes the same type with DESC. A second toggle returns
                        // it to ASC.
                        val nextValue = when (sortOrder) {
                            MeetingSortOrder.ASC -> MeetingSortOrder.DESC
                            MeetingSortOrder.DESC -> MeetingSortOrder.ASC
                        }
                        updateSort(
                                currentState = currentState,
                                sortType = sortType,
                                sortOrder = nextValue
                        ).also {
                            // Reports with the ORDER attribute, while the SortBy branch reports
                            // with ATTRIBUTE.
                            meetingFilterAnalytics.sort(it.state.filterData.sort,
                                    MeetingFilterAnalytics.SortChangedAttribute.ORDER)
                        }
                    }
                }
            }
        }

        /**
         * Builds the new state with only the filter swapped and the sort kept. It then passes the
         * same filter object to the holder, so the state and the holder agree after every filter
         * action.
         */
        private fun updateFilter(currentState: State, newFilter: MeetingFilterDataHolder.MeetingFilter): Next<State, Nothing, Nothing> {
            return Next<State, Nothing, Nothing>(
                    currentState.copy(
                            filterData = currentState.filterData.copy(
                                    filter = newFilter
                            )
                    )
            ).also {
                meetingFilterDataHolder.updateFilter(newFilter)
            }
        }

        /**
         * Replaces the sort with a new MeetingSort built from the two arguments, then gives the
         * holder the same type and order as separate values.
         */
        private fun updateSort(currentState: State, sortType: MeetingSortType, sortOrder: MeetingSortOrder): Next<State, Nothing, Nothing> {
            return Next<State, Nothing, Nothing>(
                    currentState.copy(
                            filterData = currentState.filterData.copy(
                                    sort = MeetingFilterDataHolder.MeetingSort(
                                            sortType = sortType,
                                            sortOrder = sortOrder
                                    )
                            )
                    )
            ).also {
                meetingFilterDataHolder.updateSort(sortType, sortOrder)
            }
        }

    }
}
