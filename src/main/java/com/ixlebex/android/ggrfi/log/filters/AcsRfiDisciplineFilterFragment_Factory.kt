/*
 * Dagger Factory that builds AcsRfiDisciplineFilterFragment from two Providers. get() reads a
 * value from each Provider on every call and passes them to newInstance, which calls the
 * constructor, so each get() returns a new fragment.
 */
package com.ixlebex.android.ggrfi.log.filters

import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import dagger.internal.Factory
import javax.inject.Provider

public class AcsRfiDisciplineFilterFragment_Factory(
  private val rfiFiltersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>,
  private val flagBearer: Provider<AcsRfiFlagBearer>,
) : Factory<AcsRfiDisciplineFilterFragment> {
  public override fun get(): AcsRfiDisciplineFilterFragment = newInstance(
      rfiFiltersViewModelFactory.get(),
      flagBearer.get())

  /**
   * create wraps the Providers in a new factory; newInstance skips the Providers and takes ready
   * values.
   */
  public companion object {
    @JvmStatic
    public fun create(
      rfiFiltersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>,
      flagBearer: Provider<AcsRfiFlagBearer>,
    ): AcsRfiDisciplineFilterFragment_Factory =
        AcsRfiDisciplineFilterFragment_Factory(rfiFiltersViewModelFactory, flagBearer)

    @JvmStatic
    public fun newInstance(rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory,
        flagBearer: AcsRfiFlagBearer): AcsRfiDisciplineFilterFragment =
        AcsRfiDisciplineFilterFragment(rfiFiltersViewModelFactory, flagBearer)
  }
}
