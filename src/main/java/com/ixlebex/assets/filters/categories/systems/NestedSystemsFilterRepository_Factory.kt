/*
 * Supplies NestedSystemsFilterRepository instances to Dagger. create stores a Provider of
 * AssetSystemCategoryRepository, and get passes that provider's value to newInstance, which calls
 * the @Inject constructor directly.
 */
package com.ixlebex.assets.filters.categories.systems

import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemCategoryRepository
import dagger.internal.Factory
import javax.inject.Provider

public class NestedSystemsFilterRepository_Factory(
  private val systemCategoryRepository: Provider<AssetSystemCategoryRepository>,
) : Factory<NestedSystemsFilterRepository> {
  /**
   * The provider is read on every call, so each call builds a new repository, though the wrapped
   * category repository may be shared.
   */
  public override fun `get`(): NestedSystemsFilterRepository =
      newInstance(systemCategoryRepository.get())

  public companion object {
    @JvmStatic
    public fun create(systemCategoryRepository: Provider<AssetSystemCategoryRepository>):
        NestedSystemsFilterRepository_Factory =
        NestedSystemsFilterRepository_Factory(systemCategoryRepository)

    @JvmStatic
    public fun newInstance(systemCategoryRepository: AssetSystemCategoryRepository):
        NestedSystemsFilterRepository = NestedSystemsFilterRepository(systemCategoryRepository)
  }
}
