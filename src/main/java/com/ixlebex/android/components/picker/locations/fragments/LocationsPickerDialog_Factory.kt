/*
 * Builds LocationsPickerDialog for Dagger. create stores the two providers, get() reads one value
 * from each, and newInstance passes those values to the constructor.
 */
package com.ixlebex.android.components.picker.locations.fragments

import com.ixlebex.android.components.filters.location.NestedElementsRepository
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import dagger.internal.Factory
import javax.inject.Provider

class LocationsPickerDialog_Factory(
  private val events: Provider<NestedElementsPickerEvents>,
  private val repository: Provider<NestedElementsRepository>,
) : Factory<LocationsPickerDialog> {
  /**
   * Each call asks both providers again and builds a new dialog. Any reuse of values depends on
   * how the providers are scoped.
   */
  override fun `get`(): LocationsPickerDialog = newInstance(events.get(), repository.get())

  companion object {
    // This only wraps the providers, and nothing is resolved until get() is called.
    @JvmStatic
    fun create(events: Provider<NestedElementsPickerEvents>, repository: Provider<NestedElementsRepository>):
        LocationsPickerDialog_Factory = LocationsPickerDialog_Factory(events, repository)

    // Builds a dialog from values that are already at hand, with no Providers involved.
    @JvmStatic
    fun newInstance(events: NestedElementsPickerEvents, repository: NestedElementsRepository):
        LocationsPickerDialog = LocationsPickerDialog(events, repository)
  }
}
