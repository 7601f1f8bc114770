/*
 * Builds an AssetsMasterDetailFragment for Dagger: three dependencies go through the constructor,
 * and two picker-event sources are then set as properties. Each get() call reads fresh values from
 * every Provider, so any scoping is decided by whoever supplies the providers, not here.
 */
package com.ixlebex.assets.fragments

import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class AssetsMasterDetailFragment_Factory(
    private val assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>,
    private val viewModelFactory: Provider<AssetsHomeViewModelFactory>,
    private val projectFlags: Provider<ProjectFlags>,
    private val categoryFilterEvents: Provider<NestedElementsPickerEvents>,
    private val locationFilterEvents: Provider<NestedElementsPickerEvents>
) : Factory<AssetsMasterDetailFragment> {
    /**
     * Field injection has to follow construction because the two event sources are properties of
     * the finished instance. A caller that uses newInstance directly gets a fragment whose event
     * properties have not yet been set.
     */
    override fun `get`(): AssetsMasterDetailFragment {
        val `instance`: AssetsMasterDetailFragment = newInstance(assetFiltersViewModelFactory.get(),
            viewModelFactory.get(),
            projectFlags.get())
        AssetsMasterDetailFragment_MembersInjector.injectCategoryFilterEvents(`instance`, categoryFilterEvents.get())
        AssetsMasterDetailFragment_MembersInjector.injectLocationFilterEvents(`instance`, locationFilterEvents.get())
        return `instance`
    }

    companion object {
        @JvmStatic
        fun create(
            assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>,
            viewModelFactory: Provider<AssetsHomeViewModelFactory>,
            projectFlags: Provider<ProjectFlags>,
            categoryFilterEvents: Provider<NestedElementsPickerEvents>,
            locationFilterEvents: Provider<NestedElementsPickerEvents>
        ): AssetsMasterDetailFragment_Factory = AssetsMasterDetailFragment_Factory(assetFiltersViewModelFactory,
            viewModelFactory, projectFlags, categoryFilterEvents, locationFilterEvents)

        /**
         * Constructs the fragment without field injection, so outside get() it must be paired with
         * AssetsMasterDetailFragment_MembersInjector.
         */
        @JvmStatic
        fun newInstance(assetFiltersViewModelFactory: AssetFiltersViewModel.Factory,
            viewModelFactory: AssetsHomeViewModelFactory, projectFlags: ProjectFlags):
            AssetsMasterDetailFragment = AssetsMasterDetailFragment(assetFiltersViewModelFactory,
            viewModelFactory, projectFlags)
    }
}
