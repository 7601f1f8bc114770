/*
 * Creates NestedCategoriesRepository for Dagger from a provider of AssetCategoryRepository.
 */
package com.ixlebex.assets.filters.categories

import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import dagger.internal.Factory
import javax.inject.Provider

public class NestedCategoriesRepository_Factory(
  private val assetCategoryRepository: Provider<@JvmSuppressWildcards AssetCategoryRepository>,
) : Factory<NestedCategoriesRepository> {
  /**
   * Resolves the provider on every call, so each get yields a new repository instance.
   */
  public override fun `get`(): NestedCategoriesRepository =
      newInstance(assetCategoryRepository.get())

  public companion object {
    @JvmStatic
    public fun create(assetCategoryRepository: Provider<@JvmSuppressWildcards
        AssetCategoryRepository>): NestedCategoriesRepository_Factory =
        NestedCategoriesRepository_Factory(assetCategoryRepository)

    @JvmStatic
    public fun newInstance(assetCategoryRepository: AssetCategoryRepository):
        NestedCategoriesRepository = NestedCategoriesRepository(assetCategoryRepository)
  }
}
