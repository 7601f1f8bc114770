/*
 * Builds AssetReferenceDetailFragment for Dagger in two stages. First, seven dependencies go to
 * the constructor through newInstance. Then three more are set on the finished object through
 * AssetDetailFragment_MembersInjector. create only stores the providers, and nothing is resolved
 * until get() runs. Each get() call asks every Provider for a value, so whether instances are
 * shared between fragments depends on how each provider is scoped.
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

import kotlin.jvm.JvmStatic

/**
 * categoryPickerEvents and locationPickerEvents have the same type, so only their position tells
 * them apart; swapping them here or in create would still compile but would inject each into the
 * other's member.
 */
public class AssetReferenceDetailFragment_Factory(
  private val viewModelFactory: Provider<AssetsHomeViewModelFactory>,
  private val customAttributesHelper: Provider<CustomAttributesHelper>,
  private val datesDelegate: Provider<DatesDelegate>,
  private val navigationHelper: Provider<NavigationHelperFacade>,
  private val projectUid: Provider<ProjectUid>,
  private val lvmBuilderFactory: Provider<LmvIntentBuilderFactory>,
  private val projectFlags: Provider<ProjectFlags>,
  private val categoryPickerEvents: Provider<NestedElementsPickerEvents>,
  private val locationPickerEvents: Provider<NestedElementsPickerEvents>,
  private val assetsErrorNotifier: Provider<AssetsErrorNotifier>,
) : Factory<AssetReferenceDetailFragment> {
  public override fun `get`(): AssetReferenceDetailFragment {
    // The constructor has to run first because member injection needs an existing instance to
    // write into.
    val instance = newInstance(viewModelFactory.get(),
        customAttributesHelper.get(), datesDelegate.get(), navigationHelper.get(),
        projectUid.get(), lvmBuilderFactory.get(), projectFlags.get())
    // These members are set only after construction, so the constructor and any init blocks see
    // them unset.
    AssetDetailFragment_MembersInjector.injectCategoryPickerEvents(instance,
        categoryPickerEvents.get())
    AssetDetailFragment_MembersInjector.injectLocationPickerEvents(instance,
        locationPickerEvents.get())
    AssetDetailFragment_MembersInjector.injectAssetsErrorNotifier(instance,
        assetsErrorNotifier.get())
    // At this point all ten dependencies are in place: seven through the constructor and three
    // through member injection.
    return instance
  }

  public companion object {
    @JvmStatic
    public fun create(
      viewModelFactory: Provider<AssetsHomeViewModelFactory>,
      customAttributesHelper: Provider<CustomAttributesHelper>,
      datesDelegate: Provider<DatesDelegate>,
      navigationHelper: Provider<NavigationHelperFacade>,
      projectUid: Provider<ProjectUid>,
      lvmBuilderFactory: Provider<LmvIntentBuilderFactory>,
      projectFlags: Provider<ProjectFlags>,
      categoryPickerEvents: Provider<NestedElementsPickerEvents>,
      locationPickerEvents: Provider<NestedElementsPickerEvents>,
      assetsErrorNotifier: Provider<AssetsErrorNotifier>,
    ): AssetReferenceDetailFragment_Factory = AssetReferenceDetailFragment_Factory(
        viewModelFactory, customAttributesHelper, datesDelegate, navigationHelper, projectUid,
        lvmBuilderFactory, projectFlags, categoryPickerEvents, locationPickerEvents,
        assetsErrorNotifier)

    /**
     * This performs only the constructor stage; a fragment built here directly lacks the three
     * members that get() injects afterwards.
     */
    @JvmStatic
    public fun newInstance(
      viewModelFactory: AssetsHomeViewModelFactory,
      customAttributesHelper: CustomAttributesHelper,
      datesDelegate: DatesDelegate,
      navigationHelper: NavigationHelperFacade,
      projectUid: ProjectUid,
      lvmBuilderFactory: LmvIntentBuilderFactory,
      projectFlags: ProjectFlags,
    ): AssetReferenceDetailFragment = AssetReferenceDetailFragment(viewModelFactory,
        customAttributesHelper, datesDelegate, navigationHelper, projectUid, lvmBuilderFactory,
        projectFlags)
  }
}
