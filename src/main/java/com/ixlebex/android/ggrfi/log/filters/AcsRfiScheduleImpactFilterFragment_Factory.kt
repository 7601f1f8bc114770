/*
 * Implements a dagger Factory that builds AcsRfiScheduleImpactFilterFragment from a Provider of
 * the view-model factory. Each get call reads the provider again and constructs a new fragment, so
 * instances are never reused.
 */
package com.ixlebex.android.ggrfi.log.filters

import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import dagger.internal.Factory
import javax.inject.Provider

public class AcsRfiScheduleImpactFilterFragment_Factory(
  private val rfiFiltersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>,
) : Factory<AcsRfiScheduleImpactFilterFragment> {
  public override fun `get`(): AcsRfiScheduleImpactFilterFragment =
      newInstance(rfiFiltersViewModelFactory.get())

  public companion object {
    // Wraps the provider without resolving it; no fragment is built until get is called.
    @JvmStatic
    public fun create(rfiFiltersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>):
        AcsRfiScheduleImpactFilterFragment_Factory =
        AcsRfiScheduleImpactFilterFragment_Factory(rfiFiltersViewModelFactory)

    // Calls the constructor directly with an already resolved factory, bypassing any Provider.
    @JvmStatic
    public fun newInstance(rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory):
        AcsRfiScheduleImpactFilterFragment = AcsRfiScheduleImpactFilterFragment(rfiFiltersViewModelFactory)
  }
}
