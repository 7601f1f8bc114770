/*
 * Builds AssetSystemsReferencePickerFragment for Dagger from three providers. create() only wraps
 * the providers and resolves nothing. get() resolves each provider at call time and hands the
 * values to newInstance, which calls the fragment's constructor. Each get() call therefore yields
 * a new fragment.
 */
package com.ixlebex.assets.references.systems

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import dagger.internal.Factory
import javax.inject.Provider

public class AssetSystemsReferencePickerFragment_Factory(
  private val systemsReferencePickerFactory: Provider<AssetSystemsReferencePickerMobius.ViewModelFactory>,
  private val assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>,
  private val projectFlags: Provider<ProjectFlags>,
) : Factory<AssetSystemsReferencePickerFragment> {
  /**
   * Providers are read in constructor-parameter order. Whether the factories and flags are shared
   * or fresh depends on their own bindings.
   */
  override fun `get`(): AssetSystemsReferencePickerFragment = newInstance(systemsReferencePickerFactory.get(), assetFiltersViewModelFactory.get(), projectFlags.get())

  public companion object {
    // Static for Java callers, and cheap because no dependency is resolved until get().
    @JvmStatic
    public fun create(
      systemsReferencePickerFactory: Provider<AssetSystemsReferencePickerMobius.ViewModelFactory>,
      assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>,
      projectFlags: Provider<ProjectFlags>,
    ): AssetSystemsReferencePickerFragment_Factory = AssetSystemsReferencePickerFragment_Factory(systemsReferencePickerFactory, assetFiltersViewModelFactory, projectFlags)

    // Lets callers that already hold resolved dependencies build the fragment without providers.
    @JvmStatic
    public fun newInstance(
      systemsReferencePickerFactory: AssetSystemsReferencePickerMobius.ViewModelFactory,
      assetFiltersViewModelFactory: AssetFiltersViewModel.Factory,
      projectFlags: ProjectFlags,
    ): AssetSystemsReferencePickerFragment = AssetSystemsReferencePickerFragment(systemsReferencePickerFactory, assetFiltersViewModelFactory, projectFlags)
  }
}
