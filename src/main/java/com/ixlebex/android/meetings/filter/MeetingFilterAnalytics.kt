/*
 * Turns meeting list sort and filter choices into analytics events and sends them through the
 * injected remote analytics datasource. sort maps the held MeetingSort's type and order, plus
 * which of the two the user changed, to the analytics library's enums. filter maps a single filter
 * type. Each call logs exactly one event, and both pass the same fixed "acc" string as the last
 * argument.
 */
package com.ixlebex.android.meetings.filter

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.MeetingFilterAttribute
import com.evrinex.analyticslib.MeetingSortAttribute
import com.evrinex.analyticslib.MeetingSortChangedAttribute
import com.evrinex.analyticslib.SortOrder
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingFilterType
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingSortOrder
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingSortType
import javax.inject.Inject

class MeetingFilterAnalytics @Inject constructor(
        private val analytics: RemoteAnalyticsDatasource
) {
    /**
     * changedAttribute tells whether the field or the direction was changed; for example, TITLE
     * with DESC after an ORDER change logs TITLE, DESCENDING, ORDER.
     */
    fun sort(sort: MeetingFilterDataHolder.MeetingSort, changedAttribute: SortChangedAttribute) {
        // These when blocks have no else branch, so a new enum value will not compile until it is
        // mapped here; STARTING_TIME is reported as DATE.
        val sortAttr = when (sort.sortType) {
            MeetingSortType.STARTING_TIME -> MeetingSortAttribute.DATE
            MeetingSortType.TITLE -> MeetingSortAttribute.TITLE
            MeetingSortType.STATUS -> MeetingSortAttribute.STATUS
        }
        val sortOrder = when (sort.sortOrder) {
            MeetingSortOrder.ASC -> SortOrder.ASCENDING
            MeetingSortOrder.DESC -> SortOrder.DESCENDING
        }
        val adjustAttr = when (changedAttribute) {
            MeetingFilterAnalytics.SortChangedAttribute.ATTRIBUTE -> MeetingSortChangedAttribute.ATTRIBUTE
            MeetingFilterAnalytics.SortChangedAttribute.ORDER -> MeetingSortChangedAttribute.ORDER
        }
        analytics.logAnalyticsEvent(AnalyticsEvents.MeetingListSort(sortAttr, sortOrder, adjustAttr, "acc"))
    }

    /**
     * Logs only which kind of filter was used, not the values chosen.
     */
    fun filter(filterType: MeetingFilterType) {
        val filterAttr = when (filterType) {
            MeetingFilterType.STARTING_TIME -> MeetingFilterAttribute.DATE
            MeetingFilterType.STATUS -> MeetingFilterAttribute.STATUS
            MeetingFilterType.LAST_IN_SERIES -> MeetingFilterAttribute.LAST_IN_SERIES
        }
        analytics.logAnalyticsEvent(AnalyticsEvents.MeetingListFilter(filterAttr, "acc"))
    }

    /**
     * Local counterpart of the library's MeetingSortChangedAttribute, which sort maps one-to-one.
     */
    enum class SortChangedAttribute {
        ATTRIBUTE, ORDER
    }
}
