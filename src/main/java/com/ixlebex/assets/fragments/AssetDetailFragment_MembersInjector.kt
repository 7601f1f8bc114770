/*
 * Sets the three field dependencies of AssetDetailFragment after it has been constructed. The
 * instance form takes one value from each of its providers and passes them to the static inject
 * helpers. AssetDetailFragment_Factory calls those same helpers directly, so both paths write the
 * fields in the same way.
 */
package com.ixlebex.assets.fragments

import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.assets.di.CategoryPickerEvents
import com.ixlebex.assets.utils.AssetsErrorNotifier
import dagger.`internal`.InjectedFieldSignature
import dagger.MembersInjector
import javax.inject.Provider

/**
 * The category and location providers have the same type and are told apart only by their order.
 */
class AssetDetailFragment_MembersInjector(
  private val categoryPickerEvents: Provider<NestedElementsPickerEvents>,
  private val locationPickerEvents: Provider<NestedElementsPickerEvents>,
  private val assetsErrorNotifier: Provider<AssetsErrorNotifier>
) : MembersInjector<AssetDetailFragment> {
  /**
   * Sets category, then location, then the error notifier; each helper only assigns its field, so
   * calling this again replaces the earlier values.
   */
  override fun injectMembers(instance: AssetDetailFragment) {
    injectCategoryPickerEvents(instance, categoryPickerEvents.get())
    injectLocationPickerEvents(instance, locationPickerEvents.get())
    injectAssetsErrorNotifier(instance, assetsErrorNotifier.get())
  }

  companion object {
    @JvmStatic
    fun create(categoryPickerEvents: Provider<NestedElementsPickerEvents>,
        locationPickerEvents: Provider<NestedElementsPickerEvents>,
        assetsErrorNotifier: Provider<AssetsErrorNotifier>):
        MembersInjector<AssetDetailFragment> = AssetDetailFragment_MembersInjector(
        categoryPickerEvents, locationPickerEvents, assetsErrorNotifier)

    /**
     * Only this helper carries the CategoryPickerEvents qualifier; the location helper takes the
     * same type without one.
     */
    @InjectedFieldSignature("com.ixlebex.assets.fragments.AssetDetailFragment.categoryPickerEvents")
    @JvmStatic
    @CategoryPickerEvents
    fun injectCategoryPickerEvents(instance: AssetDetailFragment,
        categoryPickerEvents: NestedElementsPickerEvents) {
      // This is a plain assignment with no check, so whatever value the provider gave, including a
      // second copy of the location events, is stored as given.
      instance.categoryPickerEvents = categoryPickerEvents
    }

    @InjectedFieldSignature("com.ixlebex.assets.fragments.AssetDetailFragment.locationPickerEvents")
    @JvmStatic
    fun injectLocationPickerEvents(instance: AssetDetailFragment,
        locationPickerEvents: NestedElementsPickerEvents) {
      instance.locationPickerEvents = locationPickerEvents
    }

    @InjectedFieldSignature("com.ixlebex.assets.fragments.AssetDetailFragment.assetsErrorNotifier")
    @JvmStatic
    fun injectAssetsErrorNotifier(instance: AssetDetailFragment,
        assetsErrorNotifier: AssetsErrorNotifier) {
      instance.assetsErrorNotifier = assetsErrorNotifier
    }
  }
}
