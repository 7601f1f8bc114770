/*
 * Sets the two picker-event fields on a CreateAssetFragment that already exists. injectMembers
 * reads each provider once and passes the value to a static setter, which assigns the fragment's
 * field directly. CreateAssetFragment_Factory calls the same static setters right after
 * construction, so both paths fill the fields in the same way.
 */
package com.ixlebex.assets.fragments

import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.assets.di.CategoryPickerEvents
import dagger.`internal`.InjectedFieldSignature
import dagger.MembersInjector
import javax.inject.Provider

/**
 * Both providers have the same type, so the argument order alone decides which value goes to the
 * category field and which to the location field.
 */
public class CreateAssetFragment_MembersInjector(
  private val categoryPickerEvents: Provider<NestedElementsPickerEvents>,
  private val locationPickerEvents: Provider<NestedElementsPickerEvents>,
) : MembersInjector<CreateAssetFragment> {
  public override fun injectMembers(instance: CreateAssetFragment) {
    injectCategoryPickerEvents(instance, categoryPickerEvents.get())
    injectLocationPickerEvents(instance, locationPickerEvents.get())
  }

  public companion object {
    @JvmStatic
    public fun create(categoryPickerEvents: Provider<NestedElementsPickerEvents>,
        locationPickerEvents: Provider<NestedElementsPickerEvents>):
        MembersInjector<CreateAssetFragment> = CreateAssetFragment_MembersInjector(categoryPickerEvents,
        locationPickerEvents)

    /**
     * Only this setter carries the CategoryPickerEvents annotation; the location setter has none.
     * InjectedFieldSignature names the field this setter writes.
     */
    @InjectedFieldSignature("com.ixlebex.assets.fragments.CreateAssetFragment.categoryPickerEvents")
    @JvmStatic
    @CategoryPickerEvents
    public fun injectCategoryPickerEvents(instance: CreateAssetFragment,
        categoryPickerEvents: NestedElementsPickerEvents) {
      // Direct assignment needs the fragment's field to be writable from this package. Each call
      // overwrites any earlier value.
      instance.categoryPickerEvents = categoryPickerEvents
    }

    @InjectedFieldSignature("com.ixlebex.assets.fragments.CreateAssetFragment.locationPickerEvents")
    @JvmStatic
    public fun injectLocationPickerEvents(instance: CreateAssetFragment,
        locationPickerEvents: NestedElementsPickerEvents) {
      instance.locationPickerEvents = locationPickerEvents
    }
  }
}
