/*
 * Creates AssetCategoryTypesListFragment for Dagger. It takes its data source from a Provider at
 * the moment each fragment is built.
 */
package com.ixlebex.assets.filters.categories.typeSelector

import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class AssetCategoryTypesListFragment_Factory(
  private val categoryTypesDataSource: Provider<CategoryTypesDataSource>,
) : Factory<AssetCategoryTypesListFragment> {
  /**
   * Each call builds a new fragment and gets a fresh dependency from the provider.
   */
  public override fun `get`(): AssetCategoryTypesListFragment =
      newInstance(categoryTypesDataSource.`get`())

  /**
   * create wraps a provider, and newInstance calls the constructor directly.
   */
  public companion object {
    @JvmStatic
    public fun create(categoryTypesDataSource: Provider<CategoryTypesDataSource>):
        AssetCategoryTypesListFragment_Factory =
        AssetCategoryTypesListFragment_Factory(categoryTypesDataSource)

    @JvmStatic
    public fun newInstance(categoryTypesDataSource: CategoryTypesDataSource):
        AssetCategoryTypesListFragment = AssetCategoryTypesListFragment(categoryTypesDataSource)
  }
}
