/*
 * Dagger factory that builds CustomAttributesSelectorFragment by pulling an
 * AssetFiltersViewModel.Factory from its provider on each get() call and passing it to the
 * fragment constructor.
 */
package com.ixlebex.assets.filters.customAttributes

import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import dagger.internal.Factory
import javax.inject.Provider

class CustomAttributesSelectorFragment_Factory(
  private val assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>
) : Factory<CustomAttributesSelectorFragment> {
  /**
   * Calls the provider on every request, so each fragment gets whatever factory the provider
   * returns at that moment.
   */
  override fun get(): CustomAttributesSelectorFragment =
      newInstance(assetFiltersViewModelFactory.get())

  companion object {
    @JvmStatic
    fun create(assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>):
        CustomAttributesSelectorFragment_Factory =
        CustomAttributesSelectorFragment_Factory(assetFiltersViewModelFactory)

    // Builds the fragment from a factory the caller already holds, with no provider lookup.
    @JvmStatic
    fun newInstance(assetFiltersViewModelFactory: AssetFiltersViewModel.Factory):
        CustomAttributesSelectorFragment =
        CustomAttributesSelectorFragment(assetFiltersViewModelFactory)
  }
}
