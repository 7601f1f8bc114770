/*
 * Dagger factory that creates the priority filter fragment from a Provider of the view model
 * factory.
 */
package com.ixlebex.android.ggrfi.log.filters

import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import dagger.internal.Factory
import javax.inject.Provider

class AcsRfiPriorityFilterFragment_Factory(
  private val rfiFiltersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>
) : Factory<AcsRfiPriorityFilterFragment> {
  /**
   * Each call resolves the Provider again and returns a new fragment instance.
   */
  public override fun `get`(): AcsRfiPriorityFilterFragment =
      newInstance(rfiFiltersViewModelFactory.get())

  public companion object {
    @JvmStatic
    public fun create(rfiFiltersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>):
        AcsRfiPriorityFilterFragment_Factory =
        AcsRfiPriorityFilterFragment_Factory(rfiFiltersViewModelFactory)

    // Takes an already resolved factory, so no Provider lookup happens here.
    @JvmStatic
    public fun newInstance(rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory):
        AcsRfiPriorityFilterFragment = AcsRfiPriorityFilterFragment(rfiFiltersViewModelFactory)
  }
}
