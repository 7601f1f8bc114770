/*
 * Dagger factory that creates EntityTypeSelectorFragment, fetching an
 * AssetFiltersViewModel.Factory from its provider on every get() and passing it to the @Inject
 * constructor.
 */
package com.ixlebex.assets.filters.entityTypeSelector

import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import dagger.internal.Factory
import javax.inject.Provider

class EntityTypeSelectorFragment_Factory(
  private val assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>
) : Factory<EntityTypeSelectorFragment> {
  override fun get(): EntityTypeSelectorFragment =
      newInstance(assetFiltersViewModelFactory.get())

  companion object {
    @JvmStatic
    fun create(assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>):
        EntityTypeSelectorFragment_Factory =
        EntityTypeSelectorFragment_Factory(assetFiltersViewModelFactory)

    // Creates the fragment directly from a factory the caller already has, with no provider.
    @JvmStatic
    fun newInstance(assetFiltersViewModelFactory: AssetFiltersViewModel.Factory):
        EntityTypeSelectorFragment = EntityTypeSelectorFragment(assetFiltersViewModelFactory)
  }
}
