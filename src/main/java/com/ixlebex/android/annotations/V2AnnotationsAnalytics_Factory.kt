/*
 * Supplies V2AnnotationsAnalytics through Dagger's Factory interface. Get resolves the
 * ProjectScopedAnalyticsDatasource provider at call time and constructs the result through
 * newInstance.
 */
package com.ixlebex.android.annotations

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import dagger.internal.Factory
import javax.inject.Provider

class V2AnnotationsAnalytics_Factory(
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>
) : Factory<V2AnnotationsAnalytics> {
  override fun get(): V2AnnotationsAnalytics = newInstance(analytics.get())

  public companion object {
    @JvmStatic
    public fun create(analytics: Provider<ProjectScopedAnalyticsDatasource>):
        V2AnnotationsAnalytics_Factory = V2AnnotationsAnalytics_Factory(analytics)

    // Constructs directly from an already resolved datasource, without a provider.
    @JvmStatic
    public fun newInstance(analytics: ProjectScopedAnalyticsDatasource): V2AnnotationsAnalytics =
        V2AnnotationsAnalytics(analytics)
  }
}
