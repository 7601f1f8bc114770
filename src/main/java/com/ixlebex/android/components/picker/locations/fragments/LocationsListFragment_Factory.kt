/*
 * Creates LocationsListFragment instances for dependency injection. It takes the repository from
 * the Provider on each get call, so every call builds a new fragment with whatever repository the
 * provider returns at that moment.
 */
package com.ixlebex.android.components.picker.locations.fragments

import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import dagger.internal.Factory
import javax.inject.Provider

public class LocationsListFragment_Factory(
  private val gglocationRepository: Provider<GGLocationRepository>
) : Factory<LocationsListFragment> {
  override fun `get`(): LocationsListFragment =
      newInstance(gglocationRepository.get())

  public companion object {
    @JvmStatic
    public fun create(gglocationRepository: Provider<GGLocationRepository>):
        LocationsListFragment_Factory = LocationsListFragment_Factory(gglocationRepository)

    // newInstance skips the Provider and takes a ready repository.
    @JvmStatic
    public fun newInstance(gglocationRepository: GGLocationRepository):
        LocationsListFragment = LocationsListFragment(gglocationRepository)
  }
}
