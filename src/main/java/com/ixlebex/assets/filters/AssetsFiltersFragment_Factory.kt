/*
 * Builds AssetsFiltersFragment instances for Dagger in two steps. The constructor receives the
 * view model factory, the category picker events, the dates delegate and the project flags. The
 * location picker events and the asset filter events are then set as members on the finished
 * instance. Each get call pulls new values from every provider, and the static helpers let callers
 * build the factory or the fragment directly.
 */
package com.ixlebex.assets.filters

import com.ixlebex.android.components.assets.tracking.AssetFilterEvents
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.interfaces.DatesDelegate
import dagger.internal.Factory
import javax.inject.Provider

class AssetsFiltersFragment_Factory(
  private val assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>,
  private val categoryPickerEvents: Provider<NestedElementsPickerEvents>,
  private val datesDelegate: Provider<DatesDelegate>,
  private val projectFlags: Provider<ProjectFlags>,
  private val locationPickerEvents: Provider<NestedElementsPickerEvents>,
  private val assetFilterEvents: Provider<AssetFilterEvents>,
) : Factory<AssetsFiltersFragment> {
  override fun get(): AssetsFiltersFragment {
    val instance = newInstance(
      assetFiltersViewModelFactory.get(),
      categoryPickerEvents.get(),
      datesDelegate.get(),
      projectFlags.get()
    )
    // Member setting has to come after newInstance, because the setters need an existing instance.
    // The location events come from a provider separate from the category events, even though both
    // have the NestedElementsPickerEvents type.
    AssetsFiltersFragment_MembersInjector.injectLocationPickerEvents(instance, locationPickerEvents.get())
    AssetsFiltersFragment_MembersInjector.injectAssetFilterEvents(instance, assetFilterEvents.get())
    return instance
  }

  companion object {
    /**
     * Only wraps the six providers; no value is requested from them until get runs.
     */
    @JvmStatic
    fun create(
      assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>,
      categoryPickerEvents: Provider<NestedElementsPickerEvents>,
      datesDelegate: Provider<DatesDelegate>,
      projectFlags: Provider<ProjectFlags>,
      locationPickerEvents: Provider<NestedElementsPickerEvents>,
      assetFilterEvents: Provider<AssetFilterEvents>,
    ): AssetsFiltersFragment_Factory = AssetsFiltersFragment_Factory(
        assetFiltersViewModelFactory, categoryPickerEvents, datesDelegate, projectFlags, locationPickerEvents, assetFilterEvents)

    /**
     * Constructs the fragment without member injection, so callers that use this directly must
     * also set locationPickerEvents and assetFilterEvents, as get does.
     */
    @JvmStatic
    fun newInstance(
      assetFiltersViewModelFactory: AssetFiltersViewModel.Factory,
      categoryPickerEvents: NestedElementsPickerEvents,
      datesDelegate: DatesDelegate,
      projectFlags: ProjectFlags,
    ): AssetsFiltersFragment = AssetsFiltersFragment(assetFiltersViewModelFactory, categoryPickerEvents,
        datesDelegate, projectFlags)
  }
}
