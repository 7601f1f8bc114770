/*
 * Supplies AssetCategoriesListFragment to Dagger from a Provider of the repository. get asks the
 * provider on every call and builds a new fragment each time; create only wraps a provider, while
 * newInstance calls the constructor directly with an already resolved repository.
 */
package com.ixlebex.assets.picker

import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "CAST_NEVER_SUCCEEDS",
    "ClassName",
    "RedundantVisibilityModifier",
    "PrivatePropertyName",
    "UNNECESSARY_NOT_NULL_ASSERTION",
    "UNCHECKED_CAST"
)
public class AssetCategoriesListFragment_Factory(
  private val categoryRepository: Provider<AssetCategoryRepository>,
) : Factory<AssetCategoriesListFragment> {
  public override fun `get`(): AssetCategoriesListFragment =
      newInstance(categoryRepository.get())

  public companion object {
    @JvmStatic
    public fun create(categoryRepository: Provider<AssetCategoryRepository>):
        AssetCategoriesListFragment_Factory =
        AssetCategoriesListFragment_Factory(categoryRepository)

    @JvmStatic
    public fun newInstance(categoryRepository: AssetCategoryRepository):
        AssetCategoriesListFragment = AssetCategoriesListFragment(categoryRepository)
  }
}
