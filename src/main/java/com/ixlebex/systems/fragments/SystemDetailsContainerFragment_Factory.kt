/*
 * Supplies SystemDetailsContainerFragment instances to Dagger. create wraps the provider, and
 * newInstance calls the injectable constructor directly.
 */
package com.ixlebex.systems.fragments

import com.ixlebex.systems.viewmodel.details.SystemDetailsViewModelFactory
import dagger.internal.Factory
import javax.inject.Provider

class SystemDetailsContainerFragment_Factory(
  private val systemDetailsViewModelFactory: Provider<SystemDetailsViewModelFactory>,
) : Factory<SystemDetailsContainerFragment> {
  /**
   * Each call builds a new fragment and asks the provider for the view model factory again,
   * without caching anything here.
   */
  override fun `get`(): SystemDetailsContainerFragment = newInstance(systemDetailsViewModelFactory.`get`())

  public companion object {
    @JvmStatic
    public fun create(systemDetailsViewModelFactory: Provider<SystemDetailsViewModelFactory>):
        SystemDetailsContainerFragment_Factory =
        SystemDetailsContainerFragment_Factory(systemDetailsViewModelFactory)

    @JvmStatic
    public fun newInstance(systemDetailsViewModelFactory: SystemDetailsViewModelFactory):
        SystemDetailsContainerFragment = SystemDetailsContainerFragment(systemDetailsViewModelFactory)
  }
}
