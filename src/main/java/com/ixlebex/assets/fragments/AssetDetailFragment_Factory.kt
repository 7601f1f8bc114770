/*
 * Builds AssetDetailFragment instances for dependency injection in two stages. First the seven
 * constructor values are taken from their providers and passed to newInstance. Then three field
 * values are set through the static helpers of AssetDetailFragment_MembersInjector before the
 * fragment is returned. The companion's create wraps the ten providers into a factory, while
 * newInstance only calls the constructor and sets no fields.
 */
package com.ixlebex.assets.fragments

import com.ixlebex.android.components.lmv.LmvIntentBuilderFactory
import com.ixlebex.android.components.navigation.facades.NavigationHelperFacade
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.interfaces.DatesDelegate
import com.ixlebex.assets.utils.AssetsErrorNotifier
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Each provider is kept unopened until get runs, so building the factory does not build any
 * dependency.
 */
class AssetDetailFragment_Factory(
  private val viewModelFactory: Provider<AssetsHomeViewModelFactory>,
  private val customAttributesHelper: Provider<CustomAttributesHelper>,
  private val datesDelegate: Provider<DatesDelegate>,
  private val navigationHelper: Provider<NavigationHelperFacade>,
  private val projectUid: Provider<ProjectUid>,
  private val lvmBuilderFactory: Provider<LmvIntentBuilderFactory>,
  private val projectFlags: Provider<ProjectFlags>,
  private val categoryPickerEvents: Provider<NestedElementsPickerEvents>,
  private val locationPickerEvents: Provider<NestedElementsPickerEvents>,
  private val assetsErrorNotifier: Provider<AssetsErrorNotifier>
) : Factory<AssetDetailFragment> {
  /**
   * Each call asks every provider again, so each call returns a new fragment; whether the
   * dependencies are shared is up to the providers.
   */
  override fun `get`(): AssetDetailFragment {
    // Construction must come first because the field helpers below need an existing instance;
    // until the last helper returns, the three injected fields are still unset.
    val instance = newInstance(viewModelFactory.get(), customAttributesHelper.get(),
        datesDelegate.get(), navigationHelper.get(), projectUid.get(), lvmBuilderFactory.get(),
        projectFlags.get())
    // Both picker-event providers have the same type, so only their position in the constructor
    // keeps category and location apart; swapping the arguments would cross the wiring without any
    // type error.
    AssetDetailFragment_MembersInjector.injectCategoryPickerEvents(instance, categoryPickerEvents.get())
    AssetDetailFragment_MembersInjector.injectLocationPickerEvents(instance, locationPickerEvents.get())
    AssetDetailFragment_MembersInjector.injectAssetsErrorNotifier(instance, assetsErrorNotifier.get())
    return instance
  }

  companion object {
    /**
     * The parameter order matches the constructor, and the two same-typed picker providers are
     * told apart only by that order.
     */
    @JvmStatic
    fun create(viewModelFactory: Provider<AssetsHomeViewModelFactory>,
        customAttributesHelper: Provider<CustomAttributesHelper>,
        datesDelegate: Provider<DatesDelegate>,
        navigationHelper: Provider<NavigationHelperFacade>, projectUid: Provider<ProjectUid>,
        lvmBuilderFactory: Provider<LmvIntentBuilderFactory>,
        projectFlags: Provider<ProjectFlags>,
        categoryPickerEvents: Provider<NestedElementsPickerEvents>,
        locationPickerEvents: Provider<NestedElementsPickerEvents>,
        assetsErrorNotifier: Provider<AssetsErrorNotifier>): AssetDetailFragment_Factory =
        AssetDetailFragment_Factory(viewModelFactory, customAttributesHelper, datesDelegate,
        navigationHelper, projectUid, lvmBuilderFactory, projectFlags, categoryPickerEvents,
        locationPickerEvents, assetsErrorNotifier)

    /**
     * This sets no injected fields, so a fragment made here alone lacks the picker events and
     * error notifier until the members injector runs.
     */
    @JvmStatic
    fun newInstance(viewModelFactory: AssetsHomeViewModelFactory,
        customAttributesHelper: CustomAttributesHelper, datesDelegate: DatesDelegate,
        navigationHelper: NavigationHelperFacade, projectUid: ProjectUid,
        lvmBuilderFactory: LmvIntentBuilderFactory,
        projectFlags: ProjectFlags): AssetDetailFragment =
        AssetDetailFragment(viewModelFactory, customAttributesHelper, datesDelegate,
        navigationHelper, projectUid, lvmBuilderFactory, projectFlags)
  }
}
