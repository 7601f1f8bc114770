/*
 * Builds PlaceMeProcessor instances for dependency injection in the form Dagger factories take. It
 * holds providers for the repository and the analytics datasource, and it resolves them only when
 * an instance is requested.
 */
package com.ixlebex.android.components.placeMe

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class PlaceMeProcessor_Factory(
  private val viewableRepository: Provider<ViewableRepository>,
  private val analytics: Provider<RemoteAnalyticsDatasource>) : Factory<PlaceMeProcessor> {

  override fun get(): PlaceMeProcessor {
    // Each call asks both providers again and builds a new processor, so the scope is whatever the
    // providers give.
    return newInstance(viewableRepository.get(), analytics.get())
  }

  companion object {
    @JvmStatic
    fun create(viewableRepository: Provider<ViewableRepository>,
        analytics: Provider<RemoteAnalyticsDatasource>) : PlaceMeProcessor_Factory {
      // Wraps the providers without resolving them.
      return PlaceMeProcessor_Factory(viewableRepository, analytics)
    }

    @JvmStatic
    fun newInstance(viewableRepository: ViewableRepository,
        analytics: RemoteAnalyticsDatasource) : PlaceMeProcessor {
      // Builds a processor directly from dependencies that are already resolved, skipping the
      // providers.
      return PlaceMeProcessor(viewableRepository, analytics)
    }
  }
}
