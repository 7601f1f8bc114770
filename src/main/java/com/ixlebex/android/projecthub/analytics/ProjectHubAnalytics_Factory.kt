/*
 * Builds ProjectHubAnalytics for Dagger: create only wraps the provider, and each get call pulls a
 * datasource from the provider and passes it to newInstance, so this factory caches nothing
 * itself.
 */
package com.ixlebex.android.projecthub.analytics

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import dagger.internal.Factory
import javax.inject.Provider

class ProjectHubAnalytics_Factory(
  private val analytics: Provider<RemoteAnalyticsDatasource>
) : Factory<ProjectHubAnalytics> {
  override fun get(): ProjectHubAnalytics = newInstance(analytics.get())

  companion object {
    @JvmStatic
    fun create(analytics: Provider<RemoteAnalyticsDatasource>): ProjectHubAnalytics_Factory = ProjectHubAnalytics_Factory(analytics)

    @JvmStatic
    fun newInstance(analytics: RemoteAnalyticsDatasource): ProjectHubAnalytics = ProjectHubAnalytics(analytics)
  }
}
