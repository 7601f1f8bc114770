/*
 * A Dagger factory that builds SpecificationIssuanceDateFilterFragment. Each get call reads the
 * view model factory from its Provider and returns a new fragment.
 */
package com.ixlebex.specification.filters.fragment

import com.ixlebex.specification.filters.mobius.factory.SpecificationFilterViewModelFactory
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class SpecificationIssuanceDateFilterFragment_Factory(private val filterFactory: Provider<SpecificationFilterViewModelFactory>) :
    Factory<SpecificationIssuanceDateFilterFragment> {
  override fun get(): SpecificationIssuanceDateFilterFragment = newInstance(filterFactory.get())

  companion object {
    @JvmStatic
    fun create(filterFactory: Provider<SpecificationFilterViewModelFactory>):
        SpecificationIssuanceDateFilterFragment_Factory =
        SpecificationIssuanceDateFilterFragment_Factory(filterFactory)

    // Builds the fragment directly from a factory instance the caller already holds, without going
    // through the Provider.
    @JvmStatic
    fun newInstance(filterFactory: SpecificationFilterViewModelFactory):
        SpecificationIssuanceDateFilterFragment = SpecificationIssuanceDateFilterFragment(filterFactory)
  }
}
