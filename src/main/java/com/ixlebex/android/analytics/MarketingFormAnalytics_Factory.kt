/*
 * Supplies MarketingFormAnalytics to Dagger: get pulls a datasource from the provider and hands it
 * to newInstance, create wraps a provider in a new factory, and newInstance builds directly from a
 * datasource.
 */
package com.ixlebex.android.analytics

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import dagger.internal.Factory
import javax.inject.Provider

class MarketingFormAnalytics_Factory(
  private val remoteAnalyticsDatasource: Provider<RemoteAnalyticsDatasource>
) : Factory<MarketingFormAnalytics> {
  /**
   * The provider is queried on every call, and a new MarketingFormAnalytics is constructed each
   * time.
   */
  override fun get(): MarketingFormAnalytics =
      newInstance(remoteAnalyticsDatasource.get())

  companion object {
    @JvmStatic
    fun create(remoteAnalyticsDatasource: Provider<RemoteAnalyticsDatasource>):
        MarketingFormAnalytics_Factory = MarketingFormAnalytics_Factory(remoteAnalyticsDatasource)

    @JvmStatic
    fun newInstance(remoteAnalyticsDatasource: RemoteAnalyticsDatasource):
        MarketingFormAnalytics = MarketingFormAnalytics(remoteAnalyticsDatasource)
  }
}
