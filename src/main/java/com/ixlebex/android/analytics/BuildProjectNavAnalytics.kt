/*
 * Logs project navigation through the project-scoped datasource. Tool taps go out as one generic
 * tap event keyed by navigation item, while sheet and file list views use typed library events.
 */
package com.ixlebex.android.analytics

import com.evrinex.analyticslib.AnalyticsEvents.DocumentMobileListView
import com.evrinex.analyticslib.AnalyticsEvents.SheetListView
import com.evrinex.analyticslib.ViewListSource
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import javax.inject.Inject

class BuildProjectNavAnalytics @Inject constructor(
    private val projectScopedAnalytics: ProjectScopedAnalyticsDatasource
) {
    fun sendBuildNavAnalytics(tool: String) {
        navInternal(tool)
    }

    fun sheetsListView() {
        projectScopedAnalytics.logAnalyticsEvent(SheetListView(null, null, null))
    }

    /**
     * Callers that pass no projectId send an empty string in the event.
     */
    fun filesListView(projectId: String = "") {
        projectScopedAnalytics.logAnalyticsEvent(
            DocumentMobileListView(ViewListSource.PROJECT, projectId)
        )
    }

    /**
     * Each tool name becomes the navigation_item value of the single tap event, so different tools
     * share one event name.
     */
    fun navInternal(eventName: String) {
        projectScopedAnalytics.logEvent(BUILD_NAV_EVENT, mapOf(NAVIGATION_ITEM to eventName))
    }

    companion object {
        const val BUILD_NAV_EVENT = "event.navigation.tap"

        const val NAVIGATION_ITEM = "navigation_item"
    }
}
