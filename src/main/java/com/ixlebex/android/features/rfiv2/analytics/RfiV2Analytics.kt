/*
 * Turns RFI log and detail interactions into analytics events. Each public method converts its
 * arguments into string values (lowercased enum names or constants from Values) and hands them to
 * trackEvent. trackEvent builds one key/value map that always starts with the project uid, passes
 * each optional value to putOptional and forwards the event name and map to the remote analytics
 * datasource.
 */
package com.ixlebex.android.features.rfiv2.analytics

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.domain.extensions.putOptional
import com.ixlebex.android.features.rfiv2.log.RfiV2LogViewModel
import java.util.UUID

class RfiV2Analytics(private val analytics: RemoteAnalyticsDatasource) {
    /**
     * The lowercased enum name is sent as the source value, so MARKUP_LINK is reported as
     * "markup_link".
     */
    enum class DetailSource {
        RFI_LOG, MARKUP_LINK, RELATED_LINKS
    }

    /**
     * LogSource has only MAIN_NAV, so every log view reports the source "main_nav".
     */
    fun logView(projectUid: String, numRfis: Int) {
        trackEvent(
            Event.LOG_VIEW,
            projectUid,
            count = numRfis,
            source = LogSource.MAIN_NAV.toString().lowercase()
        )
    }

    fun logSort(
        projectUid: UUID,
        sortType: RfiV2LogViewModel.RfiV2LogSortType,
        sortDirection: RfiV2LogViewModel.RfiV2LogSortDirection,
        numRfis: Int,
    ) {
        // The `when` covers every sort type, so adding a sort type stops this from compiling until
        // the new type is mapped to a Values string.
        val sortString = when (sortType) {
            RfiV2LogViewModel.RfiV2LogSortType.NUMBER -> Values.NUMBER
            RfiV2LogViewModel.RfiV2LogSortType.STATUS -> Values.STATUS
            RfiV2LogViewModel.RfiV2LogSortType.TITLE -> Values.TITLE
        }
        val directionString = when (sortDirection) {
            RfiV2LogViewModel.RfiV2LogSortDirection.ASCENDING -> Values.ASC
            RfiV2LogViewModel.RfiV2LogSortDirection.DESCENDING -> Values.DESC
        }
        trackEvent(
            Event.LOG_SORT,
            projectUid.toString(),
            count = numRfis,
            sort = sortString,
            sortOrder = directionString
        )
    }

    /**
     * The search text goes under Key.TERM here, while detailView sends its search text under
     * Key.SEARCH_TERM.
     */
    fun logSearch(projectUid: String, searchTerm: String, numRfis: Int) {
        trackEvent(Event.LOG_SEARCH, projectUid, count = numRfis, term = searchTerm)
    }

    fun detailView(
        projectUid: String,
        rfiUid: String,
        source: DetailSource,
        searchTerm: String?,
    ) {
        trackEvent(
            Event.DETAIL_VIEW,
            projectUid,
            source = source.toString().lowercase(),
            rfiUid = rfiUid,
            searchTerm = searchTerm
        )
    }

    private fun trackEvent(
        eventName: String,
        projectUid: String,
        count: Int? = null,
        source: String? = null,
        sort: String? = null,
        sortOrder: String? = null,
        rfiUid: String? = null,
        term: String? = null,
        searchTerm: String? = null,
    ) {
        // The map holds strings only, so count is converted with toString, for example 12 becomes
        // "12".
        val eventData = mutableMapOf(Key.PROJECT_UID to projectUid).apply {
            putOptional(Key.COUNT, count?.toString())
            putOptional(Key.SEARCH_TERM, searchTerm)
            putOptional(Key.SOURCE, source)
            putOptional(Key.SORT, sort)
            putOptional(Key.SORT_ORDER, sortOrder)
            putOptional(Key.RFI_UID, rfiUid)
            putOptional(Key.TERM, term)
        }
        // The single point where events leave this class; every public method ends here.
        analytics.logEvent(eventName, eventData)
    }

    enum class LogSource { MAIN_NAV }

    /**
     * Event names sent to the datasource; each public method uses exactly one of them.
     */
    object Event {
        const val LOG_VIEW = "rfis2.list.view"

        /**
         * The RFI ID and search term should be included in the event dict
         */
        const val DETAIL_VIEW = "rfis2.view"
        const val LOG_SORT = "rfis2.list.sort"
        const val LOG_SEARCH = "rfis2.list.search"
    }

    /**
     * Map keys shared by all events; an event includes only the keys its caller supplied values
     * for.
     */
    object Key {
        const val PROJECT_UID = "project_uid"
        const val RFI_UID = "rfi_uid"
        const val SORT = "sort"
        const val SORT_ORDER = "sort_order"
        const val COUNT = "count"
        const val SOURCE = "source"
        const val TERM = "term"
        const val SEARCH_TERM = "search_term"
    }

    object Values {
        const val DESC = "desc"
        const val ASC = "asc"

        // sort types
        const val NUMBER = "number"
        const val STATUS = "status"
        const val TITLE = "title"
    }
}
