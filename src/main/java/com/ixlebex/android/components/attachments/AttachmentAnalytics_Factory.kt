/*
 * Builds AttachmentAnalytics from a Provider of RemoteAnalyticsDatasource: get() calls
 * analytics.get() each time, so every instance takes whatever datasource the provider yields then.
 * The companion's create wraps a provider, while newInstance takes a ready datasource.
 */
package com.ixlebex.android.components.attachments

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import dagger.internal.Factory
import javax.inject.Provider

class AttachmentAnalytics_Factory(
  private val analytics: Provider<RemoteAnalyticsDatasource>
) : Factory<AttachmentAnalytics> {
  override fun get(): AttachmentAnalytics = newInstance(analytics.get())

  companion object {
    @JvmStatic
    fun create(analytics: Provider<RemoteAnalyticsDatasource>): AttachmentAnalytics_Factory =
        AttachmentAnalytics_Factory(analytics)

    @JvmStatic
    fun newInstance(analytics: RemoteAnalyticsDatasource): AttachmentAnalytics =
        AttachmentAnalytics(analytics)
  }
}
