/*
 * Supplies a SelectedLocationsViewModel by delegating to LocationsFragmentsModule and
 * null-checking what it returns. The graph builds the factory through create() and then calls
 * get() whenever the view model is needed, while the static method gives the same null-checked
 * path without a factory instance.
 */
package com.ixlebex.android.di.locations;

import com.ixlebex.android.components.locations.lbs.location.SelectedLocationsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationsFragmentsModule_ProvideSelectedLocationsViewModelFactory implements Factory<SelectedLocationsViewModel> {
  private final LocationsFragmentsModule module;

  public LocationsFragmentsModule_ProvideSelectedLocationsViewModelFactory(
      LocationsFragmentsModule module) {
    this.module = module;
  }

  @Override
  public SelectedLocationsViewModel get() {
    return provideSelectedLocationsViewModel(module);
  }

  public static LocationsFragmentsModule_ProvideSelectedLocationsViewModelFactory create(
      LocationsFragmentsModule module) {
    return new LocationsFragmentsModule_ProvideSelectedLocationsViewModelFactory(module);
  }

  public static SelectedLocationsViewModel provideSelectedLocationsViewModel(
      LocationsFragmentsModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectedLocationsViewModel());
  }
}
