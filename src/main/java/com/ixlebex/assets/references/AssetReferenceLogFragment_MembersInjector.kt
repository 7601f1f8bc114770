/*
 * Fills the fragment's two NestedElementsPickerEvents fields after construction. It works either
 * as a reusable injector built from two providers or through the static helpers, which the factory
 * also calls. Both are plain property assignments, so injecting again simply overwrites them.
 */
package com.ixlebex.assets.references

import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.assets.di.CategoryPickerEvents
import dagger.`internal`.InjectedFieldSignature
import dagger.MembersInjector
import javax.inject.Provider

public class AssetReferenceLogFragment_MembersInjector(
  private val categoryFilterEvents: Provider<*>,
  private val locationFilterEvents: Provider<*>
) : MembersInjector<AssetReferenceLogFragment> {
  /**
   * Category events are set before location events, and a provider value of the wrong type throws
   * ClassCastException here.
   */
  override fun injectMembers(instance: AssetReferenceLogFragment) {
    injectCategoryFilterEvents(instance, categoryFilterEvents.get() as NestedElementsPickerEvents)
    injectLocationFilterEvents(instance, locationFilterEvents.get() as NestedElementsPickerEvents)
  }

  public companion object {
    @JvmStatic
    public fun create(
      categoryFilterEvents: Provider<*>,
      locationFilterEvents: Provider<*>
    ): MembersInjector<AssetReferenceLogFragment> =
        AssetReferenceLogFragment_MembersInjector(categoryFilterEvents, locationFilterEvents)

    /**
     * Carries the CategoryPickerEvents qualifier, which marks which of the two same-typed event
     * objects belongs in this field.
     */
    @InjectedFieldSignature("com.ixlebex.assets.references.AssetReferenceLogFragment.categoryFilterEvents")
    @JvmStatic
    @CategoryPickerEvents
    public fun injectCategoryFilterEvents(instance: AssetReferenceLogFragment,
        categoryFilterEvents: NestedElementsPickerEvents) {
      instance.categoryFilterEvents = categoryFilterEvents
    }

    @InjectedFieldSignature("com.ixlebex.assets.references.AssetReferenceLogFragment.locationFilterEvents")
    @JvmStatic
    public fun injectLocationFilterEvents(instance: AssetReferenceLogFragment,
        locationFilterEvents: NestedElementsPickerEvents) {
      instance.locationFilterEvents = locationFilterEvents
    }
  }
}
