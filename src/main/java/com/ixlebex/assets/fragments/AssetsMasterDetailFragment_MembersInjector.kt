/*
 * Sets the two picker-event properties on an existing AssetsMasterDetailFragment. This happens
 * either through injectMembers with stored providers or through the static injectors, which the
 * fragment's factory calls right after construction. Both properties have the type
 * NestedElementsPickerEvents, so which source lands in which property depends only on which
 * provider is passed in which position.
 */
package com.ixlebex.assets.fragments

import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.assets.di.CategoryPickerEvents
import dagger.`internal`.InjectedFieldSignature
import dagger.MembersInjector
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class AssetsMasterDetailFragment_MembersInjector(
    private val categoryFilterEvents: Provider<NestedElementsPickerEvents>,
    private val locationFilterEvents: Provider<NestedElementsPickerEvents>
) : MembersInjector<AssetsMasterDetailFragment> {
    /**
     * Category is written before location, and each provider is read once per call.
     */
    override fun injectMembers(instance: AssetsMasterDetailFragment) {
        injectCategoryFilterEvents(instance, categoryFilterEvents.get())
        injectLocationFilterEvents(instance, locationFilterEvents.get())
    }

    companion object {
        @JvmStatic
        fun create(
            categoryFilterEvents: Provider<NestedElementsPickerEvents>,
            locationFilterEvents: Provider<NestedElementsPickerEvents>
        ): MembersInjector<AssetsMasterDetailFragment> =
                AssetsMasterDetailFragment_MembersInjector(categoryFilterEvents,
                locationFilterEvents)

        @InjectedFieldSignature("com.ixlebex.assets.fragments.AssetsMasterDetailFragment.categoryFilterEvents")
        @JvmStatic
        @CategoryPickerEvents
        fun injectCategoryFilterEvents(instance: AssetsMasterDetailFragment,
            categoryFilterEvents: NestedElementsPickerEvents) {
            instance.categoryFilterEvents = categoryFilterEvents
        }

        @InjectedFieldSignature("com.ixlebex.assets.fragments.AssetsMasterDetailFragment.locationFilterEvents")
        @JvmStatic
        fun injectLocationFilterEvents(instance: AssetsMasterDetailFragment,
            locationFilterEvents: NestedElementsPickerEvents) {
            instance.locationFilterEvents = locationFilterEvents
        }
    }
}
