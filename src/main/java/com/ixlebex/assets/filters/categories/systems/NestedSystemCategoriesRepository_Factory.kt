/*
 * Supplies NestedSystemCategoriesRepository instances to Dagger. create wraps a Provider of
 * AssetSystemCategoryRepository, and get hands that provider's current value to newInstance, which
 * calls the constructor directly.
 */
package com.ixlebex.assets.filters.categories.systems

import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemCategoryRepository
import dagger.internal.Factory
import javax.inject.Provider

public class NestedSystemCategoriesRepository_Factory(
  private val systemsCategoryRepository: Provider<AssetSystemCategoryRepository>,
) : Factory<NestedSystemCategoriesRepository> {
  /**
   * The provider is asked again on every call. Whether the repository is shared therefore depends
   * on how the provider is scoped, not on this factory.
   */
  public override fun `get`(): NestedSystemCategoriesRepository =
      newInstance(systemsCategoryRepository.get())

  public companion object {
    @JvmStatic
    public fun create(systemsCategoryRepository: Provider<AssetSystemCategoryRepository>):
        NestedSystemCategoriesRepository_Factory =
        NestedSystemCategoriesRepository_Factory(systemsCategoryRepository)

    @JvmStatic
    public fun newInstance(systemsCategoryRepository: AssetSystemCategoryRepository):
        NestedSystemCategoriesRepository = NestedSystemCategoriesRepository(systemsCategoryRepository)
  }
}
