/*
 * Builds ScheduleSuggestionDetailsAnalytics for dependency injection. The create method only
 * stores the Provider. Each get resolves the datasource and passes it to newInstance, which
 * constructs a new observer with its own pending-report state.
 */
package com.ixlebex.android.schedule.timeline.schedule.analytics

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import dagger.internal.Factory
import javax.inject.Provider

class ScheduleSuggestionDetailsAnalytics_Factory(private val analytics:
    Provider<ProjectScopedAnalyticsDatasource>) : Factory<ScheduleSuggestionDetailsAnalytics> {
  override fun `get`(): ScheduleSuggestionDetailsAnalytics = newInstance(analytics.get())

  companion object {
    @JvmStatic
    fun create(analytics: Provider<ProjectScopedAnalyticsDatasource>):
        ScheduleSuggestionDetailsAnalytics_Factory = ScheduleSuggestionDetailsAnalytics_Factory(analytics)

    @JvmStatic
    fun newInstance(analytics: ProjectScopedAnalyticsDatasource):
        ScheduleSuggestionDetailsAnalytics = ScheduleSuggestionDetailsAnalytics(analytics)
  }
}
