/*
 * Builds AcsRfiCreatedByFilterFragment for dependency injection from two providers: one for the
 * filter view-model factory and one for the created-by Mobius factory. create only stores the
 * providers. Each get call resolves both and passes them to newInstance, which is the only place
 * the fragment constructor is called.
 */
package com.ixlebex.android.ggrfi.log.filters

import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class AcsRfiCreatedByFilterFragment_Factory(
  private val rfiFiltersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>,
  private val rfiCreatedByFilterMobiusFactory: Provider<AcsRfiCreatedByFilterMobius.Factory>
) : Factory<AcsRfiCreatedByFilterFragment> {
  /**
   * Resolves both providers on every call and builds a new fragment each time; whether the two
   * factories are shared depends on how the providers are scoped.
   */
  public override fun get(): AcsRfiCreatedByFilterFragment
      = newInstance(rfiFiltersViewModelFactory.get(), rfiCreatedByFilterMobiusFactory.get())

  public companion object {
    @JvmStatic
    public fun create(
      rfiFiltersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>,
      rfiCreatedByFilterMobiusFactory: Provider<AcsRfiCreatedByFilterMobius.Factory>
    ): AcsRfiCreatedByFilterFragment_Factory = AcsRfiCreatedByFilterFragment_Factory(rfiFiltersViewModelFactory, rfiCreatedByFilterMobiusFactory)

    // Takes already resolved factories rather than providers, so a caller holding both can build
    // the fragment directly.
    @JvmStatic
    public fun newInstance(rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory,
        rfiCreatedByFilterMobiusFactory: AcsRfiCreatedByFilterMobius.Factory):
        AcsRfiCreatedByFilterFragment = AcsRfiCreatedByFilterFragment(rfiFiltersViewModelFactory,
        rfiCreatedByFilterMobiusFactory)
  }
}
