/*
 * Supplies ReferenceAnalytics through Dagger's Factory interface, reading the
 * RemoteAnalyticsDatasource from its Provider on each get call, so every call builds a new
 * instance.
 */
package com.ixlebex.android.analytics

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import dagger.internal.Factory
import javax.inject.Provider

class ReferenceAnalytics_Factory(
  private val analytics: Provider<RemoteAnalyticsDatasource>
) : Factory<ReferenceAnalytics> {
  override fun `get`(): ReferenceAnalytics = newInstance(analytics.get())

  companion object {
    @JvmStatic
    fun create(analytics: Provider<RemoteAnalyticsDatasource>): ReferenceAnalytics_Factory =
        ReferenceAnalytics_Factory(analytics)

    @JvmStatic
    fun newInstance(analytics: RemoteAnalyticsDatasource): ReferenceAnalytics =
        ReferenceAnalytics(analytics)
  }
}
