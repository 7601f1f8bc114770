/*
 * Builds DocumentAnalytics through Dagger's Factory interface: each get() asks both Providers for
 * a dependency and constructs a new instance. create wraps the providers, and newInstance builds
 * directly from ready values.
 */
package com.ixlebex.android.components.documents

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.io.preferences.Preferences
import dagger.internal.Factory
import javax.inject.Provider

class DocumentAnalytics_Factory(
        private val analytics: Provider<RemoteAnalyticsDatasource>,
        private val preferences: Provider<Preferences>
) : Factory<DocumentAnalytics> {
  /**
   * Builds a new DocumentAnalytics on every call; the factory keeps nothing.
   */
  override fun get(): DocumentAnalytics {
    return newInstance(analytics.get(), preferences.get())
  }

  companion object {
    @JvmStatic
    fun create(analytics: Provider<RemoteAnalyticsDatasource>,
        preferences: Provider<Preferences>): DocumentAnalytics_Factory {
      return DocumentAnalytics_Factory(analytics, preferences)
    }

    @JvmStatic
    fun newInstance(analytics: RemoteAnalyticsDatasource,
        preferences: Preferences): DocumentAnalytics {
      return DocumentAnalytics(analytics, preferences)
    }
  }
}
