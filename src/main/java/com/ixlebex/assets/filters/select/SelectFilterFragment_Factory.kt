/*
 * Builds SelectFilterFragment instances for Dagger. get reads a fresh
 * AssetFiltersViewModel.Factory from the provider on each call and passes it to newInstance, so
 * each call returns a new fragment. create only wraps a provider.
 */
package com.ixlebex.assets.filters.select

import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import dagger.internal.Factory
import javax.inject.Provider

public class SelectFilterFragment_Factory(
  private val assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>,
) : Factory<SelectFilterFragment> {
  public override fun `get`(): SelectFilterFragment =
      newInstance(assetFiltersViewModelFactory.get())

  public companion object {
    @JvmStatic
    public fun create(assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>):
        SelectFilterFragment_Factory = SelectFilterFragment_Factory(assetFiltersViewModelFactory)

    @JvmStatic
    public fun newInstance(assetFiltersViewModelFactory: AssetFiltersViewModel.Factory):
        SelectFilterFragment = SelectFilterFragment(assetFiltersViewModelFactory)
  }
}
