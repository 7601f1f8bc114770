/*
 * Dagger Factory that holds one Provider per constructor argument of
 * AssetCategoriesDataSourceFactory and builds a new instance on each get(). The companion offers
 * create() to wrap providers and newInstance() to build directly from resolved values.
 */
package com.ixlebex.assets.datasources

import com.ixlebex.android.components.datasources.IntKeyDataSource
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import dagger.internal.Factory
import io.reactivex.Observer
import javax.inject.Provider

public class AssetCategoriesDataSourceFactory_Factory(
  private val foundationRepository: Provider<AssetCategoryRepository>,
  private val parentCategoryId: Provider<String?>,
  private val getSearchQuery: Provider<() -> String>,
  private val graphSeparator: Provider<String>,
  private val eventsObserver: Provider<Observer<IntKeyDataSource.LoadingEvents>>,
) : Factory<AssetCategoriesDataSourceFactory> {
  /**
   * Every provider is resolved at call time, so two get() calls hand out whatever search supplier
   * or parent id each provider returns at that moment.
   */
  public override fun `get`(): AssetCategoriesDataSourceFactory = newInstance(
      foundationRepository.get(), parentCategoryId.get(), getSearchQuery.get(), graphSeparator.get(),
      eventsObserver.get())

  public companion object {
    // Only stores the providers; nothing is resolved until get().
    @JvmStatic
    public fun create(
      foundationRepository: Provider<AssetCategoryRepository>,
      parentCategoryId: Provider<String?>,
      getSearchQuery: Provider<() -> String>,
      graphSeparator: Provider<String>,
      eventsObserver: Provider<Observer<IntKeyDataSource.LoadingEvents>>,
    ): AssetCategoriesDataSourceFactory_Factory = AssetCategoriesDataSourceFactory_Factory(foundationRepository,
        parentCategoryId, getSearchQuery, graphSeparator, eventsObserver)

    // Arguments pass straight to the constructor in the same order; a null parent id makes the
    // built factory's sources load the initial categories when no search text is set.
    @JvmStatic
    public fun newInstance(
      foundationRepository: AssetCategoryRepository,
      parentCategoryId: String?,
      getSearchQuery: () -> String,
      graphSeparator: String,
      eventsObserver: Observer<IntKeyDataSource.LoadingEvents>,
    ): AssetCategoriesDataSourceFactory = AssetCategoriesDataSourceFactory(foundationRepository,
        parentCategoryId, getSearchQuery, graphSeparator, eventsObserver)
  }
}
