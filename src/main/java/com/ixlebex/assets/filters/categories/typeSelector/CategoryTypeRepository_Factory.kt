/*
 * Builds CategoryTypeRepository instances for Dagger from providers of the two category
 * repositories, keeping the providers and resolving them only when an instance is requested.
 */
package com.ixlebex.assets.filters.categories.typeSelector

import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemCategoryRepository
import dagger.internal.Factory
import javax.inject.Provider

class CategoryTypeRepository_Factory(
  private val systemsCategoryRepository: Provider<AssetSystemCategoryRepository>,
  private val assetsCategoryRepository: Provider<AssetCategoryRepository>
) : Factory<CategoryTypeRepository> {
  /**
   * Calls each provider and constructs a new repository on every get(), so no instance is cached
   * here.
   */
  override fun get(): CategoryTypeRepository = newInstance(systemsCategoryRepository.get(),
      assetsCategoryRepository.get())

  /**
   * create wraps the providers in a factory, while newInstance builds the repository straight from
   * already-resolved dependencies.
   */
  public companion object {
    @JvmStatic
    public fun create(
      systemsCategoryRepository: Provider<AssetSystemCategoryRepository>,
      assetsCategoryRepository: Provider<AssetCategoryRepository>
    ): CategoryTypeRepository_Factory =
        CategoryTypeRepository_Factory(systemsCategoryRepository, assetsCategoryRepository)

    @JvmStatic
    public fun newInstance(systemsCategoryRepository: AssetSystemCategoryRepository,
        assetsCategoryRepository: AssetCategoryRepository): CategoryTypeRepository =
        CategoryTypeRepository(systemsCategoryRepository, assetsCategoryRepository)
  }
}
