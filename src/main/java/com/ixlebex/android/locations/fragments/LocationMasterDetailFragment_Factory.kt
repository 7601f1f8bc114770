/*
 * Builds LocationMasterDetailFragment for dependency injection: the factory keeps one Provider for
 * each of the fragment's four dependencies, and each get() call resolves all four and hands them
 * to newInstance, which calls the fragment's constructor. create only wraps the providers and
 * resolves nothing. newInstance builds the fragment from values that are already resolved. The
 * four provider fields are the only state, set once in the constructor.
 */
package com.ixlebex.android.locations.fragments

import com.ixlebex.android.components.locations.lbs.core.LocationsLbsEvents
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.locations.navigation.LocationsNavigationViewModel
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    names = ["KotlinInternal", "KotlinInternalInJava", "cast", "unchecked"]
)
public class LocationMasterDetailFragment_Factory : Factory<LocationMasterDetailFragment> {
  private val navigationViewModelFactory:
      Provider<LocationsNavigationViewModel.LocationsNavigationViewModelFactory>

  private val locationFilterEvents: Provider<NestedElementsPickerEvents>

  private val eventsListener: Provider<LocationsLbsEvents>

  private val analytics: Provider<ProjectScopedAnalyticsDatasource>

  public constructor(
    navigationViewModelFactory:
        Provider<LocationsNavigationViewModel.LocationsNavigationViewModelFactory>,
    locationFilterEvents: Provider<NestedElementsPickerEvents>,
    eventsListener: Provider<LocationsLbsEvents>,
    analytics: Provider<ProjectScopedAnalyticsDatasource>,
  ) {
    this.navigationViewModelFactory = navigationViewModelFactory
    this.locationFilterEvents = locationFilterEvents
    this.eventsListener = eventsListener
    this.analytics = analytics
  }

  /**
   * Nothing is cached, so each call builds a new fragment. The arguments must keep the
   * constructor's order: view-model factory, filter events, events listener, analytics.
   */
  public override fun `get`(): LocationMasterDetailFragment =
      newInstance(navigationViewModelFactory.get(), locationFilterEvents.get(), eventsListener.get(),
      analytics.get())

  public companion object {
    // @JvmStatic exposes this as a static method to Java callers. Providers are stored as given,
    // so any failure to supply a dependency surfaces later, in get().
    @JvmStatic
    public fun create(
      navigationViewModelFactory:
          Provider<LocationsNavigationViewModel.LocationsNavigationViewModelFactory>,
      locationFilterEvents: Provider<NestedElementsPickerEvents>,
      eventsListener: Provider<LocationsLbsEvents>,
      analytics: Provider<ProjectScopedAnalyticsDatasource>,
    ): LocationMasterDetailFragment_Factory =
        LocationMasterDetailFragment_Factory(navigationViewModelFactory, locationFilterEvents,
            eventsListener, analytics)

    // Use this when the dependencies are already resolved. The argument order must match the
    // fragment's constructor.
    @JvmStatic
    public fun newInstance(
      navigationViewModelFactory: LocationsNavigationViewModel.LocationsNavigationViewModelFactory,
      locationFilterEvents: NestedElementsPickerEvents,
      eventsListener: LocationsLbsEvents,
      analytics: ProjectScopedAnalyticsDatasource,
    ): LocationMasterDetailFragment =
        LocationMasterDetailFragment(navigationViewModelFactory, locationFilterEvents,
        eventsListener, analytics)
  }
}
