/*
 * Builds AssetReferencePickerFragment for Dagger using constructor injection only. It takes the
 * same five dependencies, in the same order, as the factory for
 * AssetReferencePickerComposeFragment. get() asks each provider for a value and passes the results
 * to newInstance. No members are injected later, so the constructor call produces the whole
 * fragment.
 */
package com.ixlebex.assets.fragments

import com.ixlebex.android.components.assets.events.AssetsReferencePickerEvents
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.references.AssetsReferenceViewModelFactory
import com.ixlebex.pgfoundation.ProjectUid

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

/**
 * The order of these providers must match the fragment's constructor parameters, because get()
 * forwards them by position.
 */
public class AssetReferencePickerFragment_Factory(
  private val viewModelFactory: Provider<AssetsReferenceViewModelFactory>,
  private val assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>,
  private val projectUid: Provider<ProjectUid>,
  private val events: Provider<AssetsReferencePickerEvents>,
  private val projectFlags: Provider<ProjectFlags>,
) : Factory<AssetReferencePickerFragment> {
  /**
   * A new fragment is built on each call, with values taken from the five providers.
   */
  public override fun `get`(): AssetReferencePickerFragment =
      newInstance(viewModelFactory.get(), assetFiltersViewModelFactory.get(), projectUid.get(),
      events.get(), projectFlags.get())

  public companion object {
    @JvmStatic
    public fun create(
      viewModelFactory: Provider<AssetsReferenceViewModelFactory>,
      assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>,
      projectUid: Provider<ProjectUid>,
      events: Provider<AssetsReferencePickerEvents>,
      projectFlags: Provider<ProjectFlags>,
    ): AssetReferencePickerFragment_Factory = AssetReferencePickerFragment_Factory(viewModelFactory,
        assetFiltersViewModelFactory, projectUid, events, projectFlags)

    // This is a plain constructor call and is complete without any further injection.
    @JvmStatic
    public fun newInstance(
      viewModelFactory: AssetsReferenceViewModelFactory,
      assetFiltersViewModelFactory: AssetFiltersViewModel.Factory,
      projectUid: ProjectUid,
      events: AssetsReferencePickerEvents,
      projectFlags: ProjectFlags,
    ): AssetReferencePickerFragment = AssetReferencePickerFragment(viewModelFactory,
        assetFiltersViewModelFactory, projectUid, events, projectFlags)
  }
}
