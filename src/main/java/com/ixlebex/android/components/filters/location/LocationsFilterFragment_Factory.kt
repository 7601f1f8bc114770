/*
 * Dagger factory for LocationsFilterFragment: get asks both providers for their values and hands
 * them to newInstance, which calls the injectable constructor.
 */
package com.ixlebex.android.components.filters.location

import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import dagger.internal.Factory
import javax.inject.Provider

public class LocationsFilterFragment_Factory(
  private val events: Provider<NestedElementsPickerEvents>,
  private val repository: Provider<NestedElementsRepository>,
) : Factory<LocationsFilterFragment> {
  public override fun `get`(): LocationsFilterFragment = newInstance(events.get(), repository.get())

  public companion object {
    @JvmStatic
    public fun create(events: Provider<NestedElementsPickerEvents>, repository: Provider<NestedElementsRepository>): LocationsFilterFragment_Factory =
        LocationsFilterFragment_Factory(events, repository)

    // newInstance takes ready objects, while create keeps providers and defers lookup until get,
    // so each get asks the providers again.
    @JvmStatic
    public fun newInstance(events: NestedElementsPickerEvents, repository: NestedElementsRepository): LocationsFilterFragment = LocationsFilterFragment(events, repository)
  }
}
