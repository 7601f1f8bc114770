/*
 * Dagger factory for TextInputFilterFragment; it fetches the AssetFiltersViewModel.Factory from
 * its Provider on each get, so every call returns a new fragment instance.
 */
package com.ixlebex.assets.filters.text

import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import dagger.internal.Factory
import javax.inject.Provider

class TextInputFilterFragment_Factory(
    private val assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>
) : Factory<TextInputFilterFragment> {
  override fun get(): TextInputFilterFragment =
      newInstance(assetFiltersViewModelFactory.get())

  companion object {
    // create stores the Provider without resolving it; newInstance builds a fragment directly from
    // an already-resolved view model factory.
    @JvmStatic
    fun create(assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>):
        TextInputFilterFragment_Factory =
            TextInputFilterFragment_Factory(assetFiltersViewModelFactory)

    @JvmStatic
    fun newInstance(assetFiltersViewModelFactory: AssetFiltersViewModel.Factory):
        TextInputFilterFragment = TextInputFilterFragment(assetFiltersViewModelFactory)
  }
}
