/*
 * Builds CategoryTypesDataSource for Dagger from three providers. Each dependency is resolved on
 * every get call, so every call returns a new data source with its own cached list.
 */
package com.ixlebex.assets.filters.categories.typeSelector

import com.ixlebex.assets.utils.AssetsStringProvider
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemCategoryRepository
import dagger.internal.Factory
import javax.inject.Provider

class CategoryTypesDataSource_Factory(
  private val systemsCategoryRepository: Provider<AssetSystemCategoryRepository>,
  private val assetsCategoryRepository: Provider<AssetCategoryRepository>,
  private val assetsStringProvider: Provider<AssetsStringProvider>
) : Factory<CategoryTypesDataSource> {
  /**
   * Providers are resolved here rather than in the constructor, which leaves any scoping or reuse
   * to the providers themselves.
   */
  override fun `get`(): CategoryTypesDataSource = newInstance(systemsCategoryRepository.get(),
      assetsCategoryRepository.get(), assetsStringProvider.get())

  public companion object {
    // Wraps the providers without resolving them.
    @JvmStatic
    public fun create(systemsCategoryRepository: Provider<AssetSystemCategoryRepository>,
        assetsCategoryRepository: Provider<AssetCategoryRepository>,
        assetsStringProvider: Provider<AssetsStringProvider>): CategoryTypesDataSource_Factory =
        CategoryTypesDataSource_Factory(systemsCategoryRepository, assetsCategoryRepository,
        assetsStringProvider)

    // Constructs the data source directly from dependencies that are already resolved; get
    // delegates to this.
    @JvmStatic
    public fun newInstance(systemsCategoryRepository: AssetSystemCategoryRepository,
        assetsCategoryRepository: AssetCategoryRepository,
        assetsStringProvider: AssetsStringProvider): CategoryTypesDataSource =
        CategoryTypesDataSource(systemsCategoryRepository, assetsCategoryRepository,
        assetsStringProvider)
  }
}
