/*
 * Builds SpecificationVersionSetFilterFragment instances for Dagger. get() pulls a
 * SpecificationFilterViewModelFactory from the held Provider and hands it to newInstance, which
 * calls the fragment's constructor.
 */
package com.ixlebex.specification.filters.fragment

import com.ixlebex.specification.filters.mobius.factory.SpecificationFilterViewModelFactory
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class SpecificationVersionSetFilterFragment_Factory(
  private val filterFactory: Provider<SpecificationFilterViewModelFactory>
) : Factory<SpecificationVersionSetFilterFragment> {
  /**
   * Each call asks the provider again, so whether fragments share one view-model factory depends
   * on how that provider is scoped.
   */
  override fun get(): SpecificationVersionSetFilterFragment = newInstance(filterFactory.get())

  companion object {
    @JvmStatic
    fun create(filterFactory: Provider<SpecificationFilterViewModelFactory>):
        SpecificationVersionSetFilterFragment_Factory =
        SpecificationVersionSetFilterFragment_Factory(filterFactory)

    // Being static, this lets a caller that already holds a view-model factory build the fragment
    // directly, without going through a Provider.
    @JvmStatic
    fun newInstance(filterFactory: SpecificationFilterViewModelFactory):
        SpecificationVersionSetFilterFragment = SpecificationVersionSetFilterFragment(filterFactory)
  }
}
