/*
 * Dagger Factory for LicenseAnalytics: get resolves the datasource provider and builds a new
 * LicenseAnalytics on every call, create wraps a provider, and newInstance constructs directly
 * from a datasource.
 */
package com.ixlebex.android.domain.analytics

import dagger.internal.Factory
import javax.inject.Provider

class LicenseAnalytics_Factory(
  private val analytics: Provider<RemoteAnalyticsDatasource>,
) : Factory<LicenseAnalytics> {
  override fun `get`(): LicenseAnalytics = newInstance(analytics.`get`())

  public companion object {
    @JvmStatic
    public fun create(analytics: Provider<RemoteAnalyticsDatasource>): LicenseAnalytics_Factory =
        LicenseAnalytics_Factory(analytics)

    @JvmStatic
    public fun newInstance(analytics: RemoteAnalyticsDatasource): LicenseAnalytics =
        LicenseAnalytics(analytics)
  }
}
