/*
 * Logs specification screen analytics events through the injected project-scoped datasource. Each
 * public method sends one event name from the companion object. The section-view and search events
 * attach a map of string parameters, while the home-view and section-download events send only the
 * name. The methods keep no state of their own beyond the datasource and can be called in any
 * order.
 */
package com.ixlebex.specification.analytics

import com.evrinex.analyticslib.SpecificationsFilterType
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import javax.inject.Inject

class SpecificationAnalytics @Inject constructor(private val analytics: ProjectScopedAnalyticsDatasource) {
    fun specificationHomeViewEvent() {
        analytics.logEvent(SPECIFICATION_HOME_VIEW_EVENT)
    }

    fun specificationSectionViewEvent(specificationId: String) =
        analytics.logEvent(
            SPECIFICATION_SECTION_VIEW_EVENT, mutableMapOf<String, String>().apply {
                // The section id is passed through unchanged, so an empty id is logged as an empty
                // value.
                put(SPECIFICATION_ID, specificationId)
            }
        )

    fun specificationSearchEvent(
        filterCount: Int,
        searchKeyword: String,
        filterTypes: List<SpecificationsFilterType>
    ) {
        analytics.logEvent(
            SPECIFICATION_SEARCH_EVENT,
            mutableMapOf<String, String>().apply {
                // The list's default toString is logged, so two filter types arrive as one
                // bracketed, comma-separated string and no filters arrive as "[]".
                put(FILTER_TYPES, filterTypes.toString())
                put(FITLER_COUNT, filterCount.toString())
                put(SEARCH_KEYWORD, searchKeyword)
                // The source is fixed, so filterCount 2 and keyword "abc" yield filter_types,
                // filter_count "2", search_keyword "abc" and source "Home" whatever screen calls
                // it.
                put(SOURCE, SOURCE_DEFAULT_VALUE)
            }
        )
    }

    fun specificationSectionDownloadEvent() {
        analytics.logEvent(SPECIFICATION_SECTION_DOWNLOAD_EVENT)
    }

    companion object {
        const val SPECIFICATION_HOME_VIEW_EVENT = "specification.home.view"
        const val SPECIFICATION_ID = "specification_id"
        const val SPECIFICATION_SECTION_VIEW_EVENT = "specification.section.view"
        const val SPECIFICATION_SEARCH_EVENT = "specification.search.select"
        const val SPECIFICATION_SECTION_DOWNLOAD_EVENT = "specification.section.download"
        const val FILTER_TYPES = "filter_types"
        const val FITLER_COUNT = "filter_count"
        const val SEARCH_KEYWORD = "search_keyword"
        const val SOURCE = "source"
        const val SOURCE_DEFAULT_VALUE = "Home"
    }
}
