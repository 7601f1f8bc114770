/*
 * Supplies AcsRfiBallInCourtFilterFragment instances to Dagger. create only stores the two
 * providers, so nothing is resolved then. Each get call pulls a view-model factory and a Mobius
 * factory from them, casts each to its type and hands both to newInstance, which runs the fragment
 * constructor.
 */
package com.ixlebex.android.ggrfi.log.filters

import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import dagger.internal.Factory
import javax.inject.Provider

@Suppress("UNCHECKED_CAST", "PLUGIN_WARNING")
public class AcsRfiBallInCourtFilterFragment_Factory(
  private val rfiFiltersViewModelFactory: Provider<*>,
  private val rfiBallInCourtFilterMobiusFactory: Provider<*>,
) : Factory<AcsRfiBallInCourtFilterFragment> {
  /**
   * The providers are untyped, so a provider yielding the wrong type fails here with
   * ClassCastException rather than at wiring time. A new fragment is built on every call.
   */
  override fun `get`(): AcsRfiBallInCourtFilterFragment = newInstance(
      rfiFiltersViewModelFactory.get() as AcsRfiFilterViewModel.Factory,
      rfiBallInCourtFilterMobiusFactory.get() as AcsRfiBallInCourtFilterMobius.Factory,
  )

  public companion object {
    @JvmStatic
    public fun create(rfiFiltersViewModelFactory: Provider<*>,
        rfiBallInCourtFilterMobiusFactory: Provider<*>): AcsRfiBallInCourtFilterFragment_Factory =
        AcsRfiBallInCourtFilterFragment_Factory(rfiFiltersViewModelFactory,
        rfiBallInCourtFilterMobiusFactory)

    @JvmStatic
    public fun newInstance(rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory,
        rfiBallInCourtFilterMobiusFactory: AcsRfiBallInCourtFilterMobius.Factory):
        AcsRfiBallInCourtFilterFragment = AcsRfiBallInCourtFilterFragment(rfiFiltersViewModelFactory, rfiBallInCourtFilterMobiusFactory)
  }
}
