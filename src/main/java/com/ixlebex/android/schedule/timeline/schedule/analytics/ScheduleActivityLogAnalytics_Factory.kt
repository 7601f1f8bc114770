/*
 * Dagger factory that creates ScheduleActivityLogAnalytics from a provider of the analytics
 * datasource.
 */
package com.ixlebex.android.schedule.timeline.schedule.analytics

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import dagger.internal.Factory
import dagger.internal.ScopeMetadata
import javax.inject.Provider
import kotlin.jvm.JvmStatic

@ScopeMetadata
public class ScheduleActivityLogAnalytics_Factory(
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>
) : Factory<ScheduleActivityLogAnalytics> {
  /**
   * Resolves the provider on each call and returns a new instance.
   */
  public override fun get(): ScheduleActivityLogAnalytics = newInstance(analytics.get())

  public companion object {
    // Stores the provider; nothing is built until get.
    @JvmStatic
    public fun create(analytics: Provider<ProjectScopedAnalyticsDatasource>):
        ScheduleActivityLogAnalytics_Factory = ScheduleActivityLogAnalytics_Factory(analytics)

    // Constructs the object from a datasource that is already resolved.
    @JvmStatic
    public fun newInstance(analytics: ProjectScopedAnalyticsDatasource): ScheduleActivityLogAnalytics
        = ScheduleActivityLogAnalytics(analytics)
  }
}
