/*
 * Dagger factory for NumericFilterFragment. get() asks each provider for a value on every call and
 * passes both to the constructor, so each call builds a new fragment. create only wraps the
 * providers, while newInstance calls the constructor with ready values.
 */
package com.ixlebex.assets.filters.numeric

import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import dagger.internal.Factory
import javax.inject.Provider

class NumericFilterFragment_Factory(
    private val assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>
    ,
	private val viewModelFactory: Provider<NumericFilterViewModel.Factory>
    
) : Factory<NumericFilterFragment> {
  override fun get(): NumericFilterFragment =
      newInstance(assetFiltersViewModelFactory.get(), viewModelFactory.get())

  companion object {
    @JvmStatic
    fun create(assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>,
        viewModelFactory: Provider<NumericFilterViewModel.Factory>): NumericFilterFragment_Factory =
        NumericFilterFragment_Factory(assetFiltersViewModelFactory, viewModelFactory)
    
    // Used by get(), and callable directly when both factories are already at hand.
    @JvmStatic
    fun newInstance(assetFiltersViewModelFactory: AssetFiltersViewModel.Factory,
        viewModelFactory: NumericFilterViewModel.Factory): NumericFilterFragment =
        NumericFilterFragment(assetFiltersViewModelFactory, viewModelFactory)
        }
}
