/*
 * Turns location-picker user actions into analytics events: each method builds one AnalyticsEvents
 * value, stamps it with the component and toolId fixed at construction, and hands it to the
 * analytics datasource. LBSMobius calls these as the user searches, clears, opens the scanner or
 * finishes a manual pick.
 */
package com.ixlebex.android.components.locations.lbs.analytics

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.Component
import com.evrinex.analyticslib.LocationEditAction
import com.evrinex.analyticslib.ScanStatus
import com.evrinex.analyticslib.ToolId
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource

class LbsAnalytics(
  private val analytics: ProjectScopedAnalyticsDatasource,
  private val component: Component,
  private val toolId: ToolId
) {

  fun lbsSearch() {
    analytics.logAnalyticsEvent(
      AnalyticsEvents.LocationsLbsSearch(
        component = component,
        toolId = toolId
      )
    )
  }

  fun lbsClearClicked() {
    analytics.logAnalyticsEvent(
      AnalyticsEvents.LocationsLbsClearClicked(
        component = component,
        toolId = toolId
      )
    )
  }

  /**
   * The action classifies the pick; LBSMobius derives it as CLEARED, UPDATED or ASSIGNED from the
   * selection as it stood before the change.
   */
  fun lbsManualPickCompleted(action: LocationEditAction) {
    analytics.logAnalyticsEvent(
      AnalyticsEvents.LocationsLbsManualPickCompleted(
        component = component,
        action = action,
        toolId = toolId
      )
    )
  }

  fun lbsScannerOpened() {
    analytics.logAnalyticsEvent(
      AnalyticsEvents.LocationsLbsScannerOpened(
        component = component,
        toolId = toolId
      )
    )
  }

  /**
   * Unlike the other events, this one also carries the scan outcome as status.
   */
  fun lbsScanCompleted(scanStatus: ScanStatus) {
    analytics.logAnalyticsEvent(
      AnalyticsEvents.LocationsLbsScanCompleted(
        status = scanStatus,
        component = component,
        toolId = toolId
      )
    )
  }
}
