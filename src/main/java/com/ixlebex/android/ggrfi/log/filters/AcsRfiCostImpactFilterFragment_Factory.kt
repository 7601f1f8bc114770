/*
 * Dagger factory that builds AcsRfiCostImpactFilterFragment, handing it the view model factory
 * taken from the injected provider.
 */
package com.ixlebex.android.ggrfi.log.filters

import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import dagger.internal.Factory
import javax.inject.Provider

class AcsRfiCostImpactFilterFragment_Factory(
  private val rfiFiltersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>,
) : Factory<AcsRfiCostImpactFilterFragment> {

  /**
   * Reads the provider on each call and returns a new fragment each time.
   */
  override fun get(): AcsRfiCostImpactFilterFragment =
    newInstance(rfiFiltersViewModelFactory.get())

  companion object {
    @JvmStatic
    fun create(
      rfiFiltersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>,
    ): AcsRfiCostImpactFilterFragment_Factory =
      AcsRfiCostImpactFilterFragment_Factory(rfiFiltersViewModelFactory)

    // Builds the fragment directly from an already resolved view model factory, without going
    // through a provider.
    @JvmStatic
    fun newInstance(
      rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory,
    ): AcsRfiCostImpactFilterFragment =
      AcsRfiCostImpactFilterFragment(rfiFiltersViewModelFactory)
  }
}
