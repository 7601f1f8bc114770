/*
 * Sets the two field-injected dependencies of AssetsFiltersFragment, the location picker events
 * and the asset filter events, on an existing instance. injectMembers reads both providers and
 * delegates to the static setters, which the fragment factory also calls directly after
 * construction.
 */
package com.ixlebex.assets.filters

import com.ixlebex.android.components.assets.tracking.AssetFilterEvents
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import dagger.`internal`.InjectedFieldSignature
import dagger.MembersInjector
import javax.inject.Provider

class AssetsFiltersFragment_MembersInjector(
  private val locationPickerEvents: Provider<NestedElementsPickerEvents>,
  private val assetFilterEvents: Provider<AssetFilterEvents>,
) : MembersInjector<AssetsFiltersFragment> {
  /**
   * Queries each provider once per call, so injecting again replaces both fields with whatever the
   * providers return at that time.
   */
  override fun injectMembers(instance: AssetsFiltersFragment) {
    injectLocationPickerEvents(instance, locationPickerEvents.get())
    injectAssetFilterEvents(instance, assetFilterEvents.get())
  }

  companion object {
    @JvmStatic
    fun create(locationPickerEvents: Provider<NestedElementsPickerEvents>,
        assetFilterEvents: Provider<AssetFilterEvents>): MembersInjector<AssetsFiltersFragment> =
        AssetsFiltersFragment_MembersInjector(locationPickerEvents, assetFilterEvents)

    /**
     * The signature annotation names the exact fragment property this setter writes.
     */
    @InjectedFieldSignature("com.ixlebex.assets.filters.AssetsFiltersFragment.locationPickerEvents")
    @JvmStatic
    fun injectLocationPickerEvents(
      instance: AssetsFiltersFragment,
      locationPickerEvents: NestedElementsPickerEvents,
    ) {
      instance.locationPickerEvents = locationPickerEvents
    }

    @InjectedFieldSignature("com.ixlebex.assets.filters.AssetsFiltersFragment.assetFilterEvents")
    @JvmStatic
    fun injectAssetFilterEvents(instance: AssetsFiltersFragment,
        assetFilterEvents: AssetFilterEvents) {
      instance.assetFilterEvents = assetFilterEvents
    }
  }
}
