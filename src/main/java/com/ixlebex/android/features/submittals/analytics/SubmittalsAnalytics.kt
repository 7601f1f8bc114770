/*
 * Turns actions on the submittal packages list into remote analytics events. Each public method
 * chooses an event name and forwards its arguments to trackEvent. trackEvent always includes the
 * project uid and passes every optional parameter through putOptional. It then hands the event
 * name and the map to the analytics datasource. Filter events take their names from FilterType
 * entries, so a new filter needs both an Event constant and an enum entry.
 */
package com.ixlebex.android.features.submittals.analytics

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.domain.extensions.putOptional
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalsSortType

class SubmittalsAnalytics(private val analytics: RemoteAnalyticsDatasource) {

    private object Event {
        const val LOG_VIEW = "submittals.packages.view"
        const val SORT = "submittals.packages.sort"
        const val SEARCH = "submittals.packages.search"
        const val FILTER_BALL_IN_COURT = "submittals.packages.filter.ball_in_court"
        const val FILTER_SUBMITTER = "submittals.packages.filter.submitter"
        const val FILTER_MANAGER = "submittals.packages.filter.manager"
        const val FILTER_REVIEWERS = "submittals.packages.filter.reviewers"
        const val FILTER_WATCHERS = "submittals.packages.filter.watchers"
        const val FILTER_SPEC_SECTION = "submittals.packages.filter.spec_section"
        const val FILTER_STATUS = "submittals.packages.filter.status"
        const val FILTER_DUE_DATE = "submittals.packages.filter.due_from_ball_in_court"
        const val FILTER_VOIDED = "submittals.packages.filter.include_voided"

        const val PACKAGE_DETAILS = "submittals.package.view"
    }

    private object Key {
        const val PROJECT_UID = "project_uid"
        const val IS_EMPTY = "is_empty"
        const val SORT_BY = "sort_by"
        const val SORT_ORDER = "order"
        const val VALUE = "value"
        const val SEARCH_QUERY = "query"
        const val PACKAGE_UID = "package_uid"
    }

    private object Value {
        const val SORT_ORDER_ASC = "asc"
        const val SORT_ORDER_DESC = "desc"
    }

    /**
     * Each entry carries its own event name, so filter sends a separate event for each filter kind
     * rather than sending the kind as a parameter.
     */
    enum class FilterType(val event: String) {
        BALL_IN_COURT(Event.FILTER_BALL_IN_COURT),
        SUBMITTER(Event.FILTER_SUBMITTER),
        MANAGER(Event.FILTER_MANAGER),
        REVIEWERS(Event.FILTER_REVIEWERS),
        WATCHERS(Event.FILTER_WATCHERS),
        SPEC_SECTION(Event.FILTER_SPEC_SECTION),
        STATUS(Event.FILTER_STATUS),
        DUE_DATE(Event.FILTER_DUE_DATE),
        VOIDED(Event.FILTER_VOIDED),
    }

    /**
     * Record viewing the submittal packages list.
     * @param projectUid The currently selected project's UID.
     * @param isEmpty Whether or not the page was empty.
     */
    fun logView(projectUid: String, isEmpty: Boolean) {
        trackEvent(
            eventName = Event.LOG_VIEW,
            projectUid = projectUid,
            isEmpty = isEmpty,
        )
    }

    /**
     * Sort order goes out as "asc" or "desc" and defaults to ascending. The sort_by value comes
     * from toAnalyticsValue, for example NAME is sent as "package_name".
     */
    fun sort(
        projectUid: String,
        type: SubmittalsSortType,
        isAscending: Boolean = true,
    ) {
        trackEvent(
            eventName = Event.SORT,
            projectUid = projectUid,
            sortBy = type.toAnalyticsValue(),
            sortOrder = if (isAscending) Value.SORT_ORDER_ASC else Value.SORT_ORDER_DESC
        )
    }

    fun search(projectUid: String, query: String) {
        trackEvent(
            eventName = Event.SEARCH,
            projectUid = projectUid,
            query = query,
        )
    }

    /**
     * value defaults to null, so for example filter(uid, FilterType.VOIDED) passes only the
     * project uid plus a null value to trackEvent.
     */
    fun filter(projectUid: String, type: FilterType, value: String? = null) {
        trackEvent(
            eventName = type.event,
            projectUid = projectUid,
            value = value,
        )
    }

    fun packageDetails(projectUid: String, packageUid: String) {
        trackEvent(
            eventName = Event.PACKAGE_DETAILS,
            projectUid = projectUid,
            packageUid = packageUid,
        )
    }

    /**
     * Formats a boolean as "Yes" or "No". By contrast, trackEvent sends isEmpty as "true" or
     * "false".
     */
    fun getBooleanString(bool: Boolean): String = if (bool) "Yes" else "No"

    private fun trackEvent(
        eventName: String,
        projectUid: String,
        isEmpty: Boolean? = null,
        value: String? = null,
        sortBy: String? = null,
        sortOrder: String? = null,
        query: String? = null,
        packageUid: String? = null,
    ) {
        // The map's type is inferred as String to String from the project uid, so every optional
        // value must already be a string.
        val params = mutableMapOf(Key.PROJECT_UID to projectUid)
        // isEmpty is converted first, so true becomes "true", while a null isEmpty reaches
        // putOptional as null.
        params.putOptional(Key.IS_EMPTY, isEmpty?.toString())
        params.putOptional(Key.VALUE, value)
        params.putOptional(Key.SORT_BY, sortBy)
        params.putOptional(Key.SORT_ORDER, sortOrder)
        params.putOptional(Key.SEARCH_QUERY, query)
        params.putOptional(Key.PACKAGE_UID, packageUid)
        analytics.logEvent(eventName, params)
    }
}
