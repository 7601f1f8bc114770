/*
 * Holds the current meeting list filter and sort together as one immutable MeetingFilterData
 * inside a BehaviorRelay. Subscribers get the latest value when they subscribe and every change
 * after it. Each update copies the current value and replaces only its filter part or only its
 * sort part. MeetingFilterData also converts itself to MeetingSortModel and MeetingFilterModel.
 */
package com.ixlebex.android.meetings.filter

import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.core.extensions.toPGFAbsoluteDateRange
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingFilterModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingSortModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingSortOrder
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingSortType
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingStatus

class MeetingFilterDataHolder {
    /**
     * Seeded with a default value, so value is never null; the !! reads below rely on this.
     */
    val filter: BehaviorRelay<MeetingFilterData> = BehaviorRelay.createDefault(MeetingFilterData())

    fun filterData(): MeetingFilterData = filter.value!!

    fun updateFilter(newFilter: MeetingFilter) {
        // Only the filter part is replaced; the current sort is kept.
        filter.accept(filter.value!!.copy(filter= newFilter))
    }

    fun updateSort(sortType: MeetingSortType, sortOrder: MeetingSortOrder) {
        // Both values are required, so a caller changing only the type must pass the current order
        // again.
        filter.accept(filter.value!!.copy(sort= MeetingSort(sortType, sortOrder)))
    }

    data class MeetingFilterData(
        val filter: MeetingFilter = MeetingFilter(),
        val sort: MeetingSort = MeetingSort()
    ) {
        fun pgfSortModel() = MeetingSortModel(sort.sortType, sort.sortOrder)

        /**
         * filterDate is null unless a date range was set, and it goes through
         * toPGFAbsoluteDateRange.
         */
        fun pgfFilterModel() = MeetingFilterModel(
            filter.filterStatus,
            filter.filterDate.toPGFAbsoluteDateRange(),
            filter.filterLastInSeries
        )

        fun isAscending() = sort.sortOrder == MeetingSortOrder.ASC
    }

    /**
     * Defaults are an empty status set, no date range and filterLastInSeries off.
     */
    data class MeetingFilter(
            val filterStatus: Set<MeetingStatus> = setOf(),
            val filterDate:  FilterDateRange? = null,
            val filterLastInSeries: Boolean = false
    )

    /**
     * Defaults to starting time, descending.
     */
    data class MeetingSort(
            val sortType: MeetingSortType = MeetingSortType.STARTING_TIME,
            val sortOrder: MeetingSortOrder = MeetingSortOrder.DESC
    )
}
