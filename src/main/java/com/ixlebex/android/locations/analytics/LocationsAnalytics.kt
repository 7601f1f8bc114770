/*
 * Logs locations analytics events through a project-scoped datasource, stamping each with the tool
 * id given at construction. The links-item event also carries the component, while the tab event
 * sends only the tool id.
 */
package com.ixlebex.android.locations.analytics

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.Component
import com.evrinex.analyticslib.ToolId
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource

class LocationsAnalytics(
    private val analytics: ProjectScopedAnalyticsDatasource,
    private val component: Component,
    private val toolId: ToolId
    ) {

    fun linksItemClicked() {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.LocationsLinksItemClicked(
                component = component,
                toolId = toolId))
    }

    fun tabClicked() {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.LocationsMobileTabClicked(
                toolId = toolId
            ))
    }

}
