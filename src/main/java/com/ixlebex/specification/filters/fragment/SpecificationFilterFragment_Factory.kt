/*
 * Builds SpecificationFilterFragment instances for Dagger by holding providers for its two
 * view-model factories and resolving them only when a fragment is requested.
 */
package com.ixlebex.specification.filters.fragment

import com.ixlebex.specification.filters.mobius.factory.SpecificationFilterViewModelFactory
import com.ixlebex.specification.viewmodels.factories.SpecificationHomeViewModelFactory

import dagger.internal.Factory

import javax.inject.Provider

/**
 * Keeps Provider handles rather than resolved factories, so each dependency is fetched only when
 * get() runs.
 */
class SpecificationFilterFragment_Factory(
  private val filterFactory: Provider<SpecificationFilterViewModelFactory>,
  private val specificationMobiusFactory: Provider<SpecificationHomeViewModelFactory>
) : Factory<SpecificationFilterFragment> {
  /**
   * Each call asks both providers afresh and passes the results, in constructor order, to
   * newInstance.
   */
  override fun `get`(): SpecificationFilterFragment = newInstance(filterFactory.get(),
      specificationMobiusFactory.get())

  companion object {
    @JvmStatic
    fun create(filterFactory: Provider<SpecificationFilterViewModelFactory>,
        specificationMobiusFactory: Provider<SpecificationHomeViewModelFactory>):
        SpecificationFilterFragment_Factory = SpecificationFilterFragment_Factory(filterFactory,
        specificationMobiusFactory)

    // Calls the fragment constructor directly, so callers can pass already-resolved factories
    // without providers.
    @JvmStatic
    fun newInstance(filterFactory: SpecificationFilterViewModelFactory,
        specificationMobiusFactory: SpecificationHomeViewModelFactory):
        SpecificationFilterFragment = SpecificationFilterFragment(filterFactory,
        specificationMobiusFactory)
  }
}
