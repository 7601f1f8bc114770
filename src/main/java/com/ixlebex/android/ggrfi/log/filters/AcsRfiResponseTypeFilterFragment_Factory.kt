/*
 * Dagger factory that builds the response-type filter fragment from a provider of the view-model
 * factory; get resolves the provider on each call, so every call returns a new fragment.
 */
package com.ixlebex.android.ggrfi.log.filters

import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import dagger.internal.Factory
import javax.inject.Provider

class AcsRfiResponseTypeFilterFragment_Factory(
  private val rfiFiltersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>
) : Factory<AcsRfiResponseTypeFilterFragment> {
  override fun get(): AcsRfiResponseTypeFilterFragment =
      newInstance(rfiFiltersViewModelFactory.get())

  companion object {
    @JvmStatic
    fun create(rfiFiltersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>): AcsRfiResponseTypeFilterFragment_Factory =
        AcsRfiResponseTypeFilterFragment_Factory(rfiFiltersViewModelFactory)

    // Builds the fragment directly when the view-model factory is already resolved, skipping the
    // provider.
    @JvmStatic
    fun newInstance(rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory): AcsRfiResponseTypeFilterFragment =
        AcsRfiResponseTypeFilterFragment(rfiFiltersViewModelFactory)
  }
}
