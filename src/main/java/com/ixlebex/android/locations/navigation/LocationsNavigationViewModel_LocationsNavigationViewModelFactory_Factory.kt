/*
 * Supplies LocationsNavigationViewModelFactory through a Dagger Factory singleton. Because it
 * needs no dependencies, create returns this object, and each get() builds a new factory through
 * newInstance.
 */
package com.ixlebex.android.locations.navigation

import dagger.internal.Factory

public object LocationsNavigationViewModel_LocationsNavigationViewModelFactory_Factory :
    Factory<LocationsNavigationViewModel.LocationsNavigationViewModelFactory> {
  override fun get(): LocationsNavigationViewModel.LocationsNavigationViewModelFactory =
      newInstance()

  @JvmStatic
  public fun create(): LocationsNavigationViewModel_LocationsNavigationViewModelFactory_Factory =
      this

  @JvmStatic
  public fun newInstance():
      LocationsNavigationViewModel.LocationsNavigationViewModelFactory =
          LocationsNavigationViewModel.LocationsNavigationViewModelFactory()
}
