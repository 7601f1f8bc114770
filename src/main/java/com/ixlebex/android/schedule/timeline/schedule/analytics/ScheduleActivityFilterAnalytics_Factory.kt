/*
 * Dagger factory that creates ScheduleActivityFilterAnalytics from a provider of the analytics
 * datasource.
 */
package com.ixlebex.android.schedule.timeline.schedule.analytics

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import dagger.internal.Factory
import dagger.internal.ScopeMetadata
import javax.inject.Provider
import kotlin.jvm.JvmStatic

@ScopeMetadata
public class ScheduleActivityFilterAnalytics_Factory(
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>
) : Factory<ScheduleActivityFilterAnalytics> {
  /**
   * Fetches the datasource each call, so each get gives a new instance.
   */
  public override fun get(): ScheduleActivityFilterAnalytics = newInstance(analytics.get())

  public companion object {
    // Only stores the provider for later get calls.
    @JvmStatic
    public fun create(analytics: Provider<ProjectScopedAnalyticsDatasource>):
        ScheduleActivityFilterAnalytics_Factory = ScheduleActivityFilterAnalytics_Factory(analytics)

    // Builds the instance directly from a resolved datasource.
    @JvmStatic
    public fun newInstance(analytics: ProjectScopedAnalyticsDatasource):
        ScheduleActivityFilterAnalytics = ScheduleActivityFilterAnalytics(analytics)
  }
}
