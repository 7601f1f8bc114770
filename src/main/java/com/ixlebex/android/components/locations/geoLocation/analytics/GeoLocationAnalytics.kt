/*
 * Logs geo-location analytics events through a project-scoped datasource, one event per method
 * call. Each method builds its event from the caller's arguments; selectPin also adds the pin
 * entity fixed at construction. Both fields are read-only, so calls can come in any order.
 */
package com.ixlebex.android.components.locations.geoLocation.analytics

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.GeoAction
import com.evrinex.analyticslib.GeoMapOpeningSource
import com.evrinex.analyticslib.GeoPinEntity
import com.evrinex.analyticslib.SetCoordinatesMethod
import com.evrinex.analyticslib.ToolId
import com.evrinex.analyticslib.UpdateCoordinatesMethod
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource

class GeoLocationAnalytics(private val analytics: ProjectScopedAnalyticsDatasource, private val geoEntity: GeoPinEntity) {

    /**
     * A distance the caller does not pass is sent as -1, and a missing tool as ISSUES. mapOpened
     * and selectPin use the same defaults.
     */
    fun setCoordinates(method: SetCoordinatesMethod, action: GeoAction, distanceFromGps: Int = -1, toolId: ToolId = ToolId.ISSUES) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.IssueGpsCoordinates(method = method, action = action, distanceFromGps = distanceFromGps, toolId = toolId))
    }

    fun removeCoordinates(method: UpdateCoordinatesMethod, toolId: ToolId = ToolId.ISSUES) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.LocationsGpsRemoveCoordinates(method, toolId))
    }

    fun mapOpened(origin: GeoMapOpeningSource, distanceFromGps: Int = -1, filtersApply: List<String>, toolId: ToolId = ToolId.ISSUES) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.IssueGpsMapViewOpen(origin = origin, distanceFromGps = distanceFromGps, filtersApply = filtersApply, toolId = toolId))
    }

    /**
     * The pin entity comes from the constructor, so every selection logged by one instance reports
     * the same entity type.
     */
    fun selectPin(distanceFromGps: Int = -1, toolId: ToolId = ToolId.ISSUES) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.IssueGpsMapViewSelectEntity(pinEntity = geoEntity, distanceFromGps = distanceFromGps, toolId = toolId))
    }

}
