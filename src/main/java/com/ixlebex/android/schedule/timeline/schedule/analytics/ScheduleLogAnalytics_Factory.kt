/*
 * Dagger factory that creates ScheduleLogAnalytics from a provider of the analytics datasource.
 */
package com.ixlebex.android.schedule.timeline.schedule.analytics

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import dagger.internal.Factory
import dagger.internal.ScopeMetadata
import javax.inject.Provider
import kotlin.jvm.JvmStatic

@ScopeMetadata
public class ScheduleLogAnalytics_Factory(
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>
) : Factory<ScheduleLogAnalytics> {
  /**
   * Asks the provider for the datasource on every call, so each get yields a fresh observer.
   */
  public override fun get(): ScheduleLogAnalytics = newInstance(analytics.get())

  public companion object {
    // Only wraps the provider and resolves nothing.
    @JvmStatic
    public fun create(analytics: Provider<ProjectScopedAnalyticsDatasource>):
        ScheduleLogAnalytics_Factory = ScheduleLogAnalytics_Factory(analytics)

    // Builds the observer directly from a datasource that is already resolved.
    @JvmStatic
    public fun newInstance(analytics: ProjectScopedAnalyticsDatasource): ScheduleLogAnalytics =
        ScheduleLogAnalytics(analytics)
  }
}
