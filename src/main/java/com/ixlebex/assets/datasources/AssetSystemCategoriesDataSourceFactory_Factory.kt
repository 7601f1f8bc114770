/*
 * Dagger Factory for AssetSystemCategoriesDataSourceFactory that keeps a Provider for each of the
 * five constructor arguments and builds a fresh factory whenever get() is called. The static
 * create() and newInstance() in the companion let callers either wrap providers or construct
 * directly.
 */
package com.ixlebex.assets.datasources

import com.ixlebex.android.components.datasources.IntKeyDataSource
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemCategoryRepository
import dagger.internal.Factory
import io.reactivex.Observer
import javax.inject.Provider

public class AssetSystemCategoriesDataSourceFactory_Factory(
  private val foundationRepository: Provider<AssetSystemCategoryRepository>,
  private val parentCategoryId: Provider<String?>,
  private val getSearchQuery: Provider<() -> String>,
  private val graphSeparator: Provider<String>,
  private val eventsObserver: Provider<Observer<IntKeyDataSource.LoadingEvents>>,
) : Factory<AssetSystemCategoriesDataSourceFactory> {
  /**
   * Providers are read on each call in constructor order, so the result reflects whatever each
   * provider supplies at that moment.
   */
  public override fun `get`(): AssetSystemCategoriesDataSourceFactory = newInstance(
      foundationRepository.get(), parentCategoryId.get(), getSearchQuery.get(), graphSeparator.get(),
      eventsObserver.get())

  public companion object {
    // Wraps the providers without calling them.
    @JvmStatic
    public fun create(
      foundationRepository: Provider<AssetSystemCategoryRepository>,
      parentCategoryId: Provider<String?>,
      getSearchQuery: Provider<() -> String>,
      graphSeparator: Provider<String>,
      eventsObserver: Provider<Observer<IntKeyDataSource.LoadingEvents>>,
    ): AssetSystemCategoriesDataSourceFactory_Factory =
        AssetSystemCategoriesDataSourceFactory_Factory(foundationRepository, parentCategoryId,
        getSearchQuery, graphSeparator, eventsObserver)

    // Builds the factory from already-resolved values; a null parent id sends its sources to the
    // initial-categories query when no search text is set.
    @JvmStatic
    public fun newInstance(
      foundationRepository: AssetSystemCategoryRepository,
      parentCategoryId: String?,
      getSearchQuery: () -> String,
      graphSeparator: String,
      eventsObserver: Observer<IntKeyDataSource.LoadingEvents>,
    ): AssetSystemCategoriesDataSourceFactory = AssetSystemCategoriesDataSourceFactory(foundationRepository,
        parentCategoryId, getSearchQuery, graphSeparator, eventsObserver)
  }
}
