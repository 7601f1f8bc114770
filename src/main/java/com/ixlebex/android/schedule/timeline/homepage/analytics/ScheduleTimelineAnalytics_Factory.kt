/*
 * Dagger factory for ScheduleTimelineAnalytics that resolves the datasource Provider inside get(),
 * so each call builds a new instance.
 */
package com.ixlebex.android.schedule.timeline.homepage.analytics

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import dagger.internal.Factory
import javax.inject.Provider

class ScheduleTimelineAnalytics_Factory(
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>
) : Factory<ScheduleTimelineAnalytics> {
  override fun get(): ScheduleTimelineAnalytics = newInstance(analytics.get())

  companion object {
    @JvmStatic
    fun create(analytics: Provider<ProjectScopedAnalyticsDatasource>):
        ScheduleTimelineAnalytics_Factory = ScheduleTimelineAnalytics_Factory(analytics)

    // Builds the analytics object from a datasource that is already at hand, with no Provider
    // involved.
    @JvmStatic
    fun newInstance(analytics: ProjectScopedAnalyticsDatasource): ScheduleTimelineAnalytics =
        ScheduleTimelineAnalytics(analytics)
  }
}
