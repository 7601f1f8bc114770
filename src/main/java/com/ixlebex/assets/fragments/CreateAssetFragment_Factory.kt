/*
 * Creates CreateAssetFragment instances for Dagger. get reads each dependency from its Provider
 * and passes five of them to the constructor through newInstance. It then sets the two
 * picker-event fields through CreateAssetFragment_MembersInjector. Both picker providers have the
 * same type, NestedElementsPickerEvents, so only their position in the constructor decides which
 * becomes the category events and which the location events. Providers are read on every get call,
 * so each fragment receives whatever instance its provider returns at that moment.
 */
package com.ixlebex.assets.fragments

import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.interfaces.DatesDelegate
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import com.ixlebex.assets.viewmodels.factories.CreateAssetViewModelFactory
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Keep the argument order in step with create: swapping the two NestedElementsPickerEvents
 * providers still compiles but exchanges the category and location events.
 */
public class CreateAssetFragment_Factory(
  private val viewModelFactory: Provider<CreateAssetViewModelFactory>,
  private val homeViewModelFactory: Provider<AssetsHomeViewModelFactory>,
  private val datesDelegate: Provider<DatesDelegate>,
  private val assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>,
  private val projectFlags: Provider<ProjectFlags>,
  private val categoryPickerEvents: Provider<NestedElementsPickerEvents>,
  private val locationPickerEvents: Provider<NestedElementsPickerEvents>,
) : Factory<CreateAssetFragment> {
  /**
   * Construction comes first and field injection second, because the fields can only be set once
   * the instance exists. The picker events are therefore not yet assigned while the fragment's
   * constructor runs.
   */
  public override fun `get`(): CreateAssetFragment {
    val instance =
        newInstance(viewModelFactory.get(),
        homeViewModelFactory.get(),
        datesDelegate.get(),
        assetFiltersViewModelFactory.get(),
        projectFlags.get())
    CreateAssetFragment_MembersInjector.injectCategoryPickerEvents(instance,
        categoryPickerEvents.get())
    CreateAssetFragment_MembersInjector.injectLocationPickerEvents(instance,
        locationPickerEvents.get())
    return instance
  }

  public companion object {
    /**
     * This only stores the providers. Nothing is resolved until get is called.
     */
    @JvmStatic
    public fun create(viewModelFactory: Provider<CreateAssetViewModelFactory>,
        homeViewModelFactory: Provider<AssetsHomeViewModelFactory>,
        datesDelegate: Provider<DatesDelegate>,
        assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>,
        projectFlags: Provider<ProjectFlags>,
        categoryPickerEvents: Provider<NestedElementsPickerEvents>,
        locationPickerEvents: Provider<NestedElementsPickerEvents>): CreateAssetFragment_Factory =
        CreateAssetFragment_Factory(viewModelFactory, homeViewModelFactory, datesDelegate,
        assetFiltersViewModelFactory, projectFlags, categoryPickerEvents, locationPickerEvents)

    /**
     * This calls only the constructor and sets no picker fields. A caller that uses it directly
     * must assign categoryPickerEvents and locationPickerEvents itself.
     */
    @JvmStatic
    public fun newInstance(viewModelFactory: CreateAssetViewModelFactory,
        homeViewModelFactory: AssetsHomeViewModelFactory, datesDelegate: DatesDelegate,
        assetFiltersViewModelFactory: AssetFiltersViewModel.Factory, projectFlags: ProjectFlags):
        CreateAssetFragment = CreateAssetFragment(viewModelFactory, homeViewModelFactory,
        datesDelegate, assetFiltersViewModelFactory, projectFlags)
  }
}
