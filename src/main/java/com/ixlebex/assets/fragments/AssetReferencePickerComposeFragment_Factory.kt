/*
 * Builds AssetReferencePickerComposeFragment for Dagger using constructor injection only: get()
 * asks each of the five providers for a value and passes the results, in order, to newInstance.
 * Nothing is injected afterwards, so newInstance alone produces a complete fragment. create only
 * stores the providers, and each get() call produces a new fragment.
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
public class AssetReferencePickerComposeFragment_Factory(
  private val viewModelFactory: Provider<AssetsReferenceViewModelFactory>,
  private val assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>,
  private val projectUid: Provider<ProjectUid>,
  private val events: Provider<AssetsReferencePickerEvents>,
  private val projectFlags: Provider<ProjectFlags>,
) : Factory<AssetReferencePickerComposeFragment> {
  /**
   * Each call asks all five providers for a value, so any provider that fails stops the fragment
   * from being built.
   */
  public override fun `get`(): AssetReferencePickerComposeFragment =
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
    ): AssetReferencePickerComposeFragment_Factory =
        AssetReferencePickerComposeFragment_Factory(viewModelFactory,
        assetFiltersViewModelFactory, projectUid, events, projectFlags)

    // This is a plain constructor call, and it also serves callers that already hold the five
    // values.
    @JvmStatic
    public fun newInstance(
      viewModelFactory: AssetsReferenceViewModelFactory,
      assetFiltersViewModelFactory: AssetFiltersViewModel.Factory,
      projectUid: ProjectUid,
      events: AssetsReferencePickerEvents,
      projectFlags: ProjectFlags,
    ): AssetReferencePickerComposeFragment = AssetReferencePickerComposeFragment(viewModelFactory,
        assetFiltersViewModelFactory, projectUid, events, projectFlags)
  }
}
