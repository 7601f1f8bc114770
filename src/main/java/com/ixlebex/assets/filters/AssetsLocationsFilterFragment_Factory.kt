/*
 * Creates AssetsLocationsFilterFragment for Dagger by taking one value from each of its two
 * providers on every get call and passing them to the constructor. Construction is the whole job,
 * since this fragment has no member injection.
 */
package com.ixlebex.assets.filters

import com.ixlebex.android.components.filters.location.NestedElementsRepository
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import dagger.internal.Factory
import javax.inject.Provider

class AssetsLocationsFilterFragment_Factory(
  private val events: Provider<NestedElementsPickerEvents>,
  private val repository: Provider<NestedElementsRepository>,
) : Factory<AssetsLocationsFilterFragment> {
  override fun get(): AssetsLocationsFilterFragment = newInstance(events.get(), repository.get())

  companion object {
    @JvmStatic
    fun create(events: Provider<NestedElementsPickerEvents>,
        repository: Provider<NestedElementsRepository>): AssetsLocationsFilterFragment_Factory =
        AssetsLocationsFilterFragment_Factory(events, repository)

    // Constructs the fragment from plain values without providers, and get delegates here.
    @JvmStatic
    fun newInstance(events: NestedElementsPickerEvents, repository: NestedElementsRepository):
        AssetsLocationsFilterFragment = AssetsLocationsFilterFragment(events, repository)
  }
}
