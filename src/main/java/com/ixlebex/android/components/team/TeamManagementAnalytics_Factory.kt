/*
 * Dagger factory for TeamManagementAnalytics. get resolves the datasource provider on each call
 * and builds a new instance. create wraps a provider into the factory, and newInstance constructs
 * directly from a resolved datasource.
 */
package com.ixlebex.android.components.team

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import dagger.internal.Factory
import javax.inject.Provider

class TeamManagementAnalytics_Factory(
  private val analytics: Provider<RemoteAnalyticsDatasource>,
) : Factory<TeamManagementAnalytics> {
  override fun get(): TeamManagementAnalytics = newInstance(analytics.get())

  public companion object {
    @JvmStatic
    public fun create(analytics: Provider<RemoteAnalyticsDatasource>): TeamManagementAnalytics_Factory
        = TeamManagementAnalytics_Factory(analytics)

    @JvmStatic
    public fun newInstance(analytics: RemoteAnalyticsDatasource): TeamManagementAnalytics =
        TeamManagementAnalytics(analytics)
  }
}
