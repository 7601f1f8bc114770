/*
 * Extends AnalyticsFacade with per-feature analytics helpers, each created once when the facade is
 * built and all sharing the same project-scoped datasource; the share and sheet helpers also get
 * the preferences.
 */
package com.ixlebex.android.analytics

import android.content.Context
import com.evrinex.analyticslib.Component
import com.evrinex.analyticslib.ToolId
import com.ixlebex.android.components.locations.lbs.analytics.LbsAnalytics
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.io.preferences.Preferences

class ProjectAnalyticsFacade(
    context: Context,
    remoteAnalytics: ProjectScopedAnalyticsDatasource,
    preferences: Preferences
) : AnalyticsFacade(context, remoteAnalytics, preferences) {

    val fieldReport = FieldReportAnalytics(remoteAnalytics)
    val shareAnalytics = ShareAnalytics(remoteAnalytics, preferences)
    /**
     * The locations helper is tagged with the location-tab component and the location-tab tool id.
     */
    val locationsAnalytics = LbsAnalytics(remoteAnalytics, Component.LOCATION_TAB, ToolId.LOCATION_TAB)
    val sheetAnalytics = SheetAnalytics(remoteAnalytics, preferences)
    val photoGalleryAnalytics = PhotoGalleryAnalytics(remoteAnalytics)
}
