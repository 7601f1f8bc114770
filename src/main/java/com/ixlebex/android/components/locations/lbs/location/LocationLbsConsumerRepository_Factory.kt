/*
 * Dagger factory for LocationLbsConsumerRepository. It keeps one provider per constructor argument
 * and resolves both only when get runs.
 */
package com.ixlebex.android.components.locations.lbs.location

import com.ixlebex.android.components.locations.lbs.core.LocationsLbsEvents
import dagger.internal.Factory
import javax.inject.Provider

public class LocationLbsConsumerRepository_Factory constructor(
  private val eventsListener: Provider<LocationsLbsEvents>,
  private val selectedLocationsViewModel: Provider<SelectedLocationsViewModel>
) : Factory<LocationLbsConsumerRepository> {
  /**
   * Each call resolves both providers again and builds a new repository. Whether the two
   * dependencies are shared instances depends on how their providers are scoped.
   */
  public override fun `get`(): LocationLbsConsumerRepository =
      newInstance(eventsListener.`get`(), selectedLocationsViewModel.`get`())

  public companion object {
    // create only wraps the providers; nothing is resolved here.
    @JvmStatic
    public fun create(eventsListener: Provider<LocationsLbsEvents>,
        selectedLocationsViewModel: Provider<SelectedLocationsViewModel>):
        LocationLbsConsumerRepository_Factory = LocationLbsConsumerRepository_Factory(eventsListener,
        selectedLocationsViewModel)

    // newInstance calls the constructor with already resolved objects, in constructor order.
    @JvmStatic
    public fun newInstance(eventsListener: LocationsLbsEvents,
        selectedLocationsViewModel: SelectedLocationsViewModel): LocationLbsConsumerRepository =
        LocationLbsConsumerRepository(eventsListener, selectedLocationsViewModel)
  }
}
