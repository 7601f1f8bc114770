/*
 * Supplies AssetsListComposeFragment to Dagger by taking each of its seven dependencies from a
 * Provider and passing them to the fragment's constructor. The providers are stored when the
 * factory is created, but none is resolved until get(). Each get() call therefore asks every
 * provider again and builds a new fragment. create wraps the providers into a factory, and get()
 * delegates to newInstance, which is a plain constructor call.
 */
package com.ixlebex.assets.fragments

import com.ixlebex.android.components.sync.InProjectSyncStarter
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import dagger.internal.Factory
import javax.inject.Provider

public class AssetsListComposeFragment_Factory(
  private val assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>,
  private val viewModelFactory: Provider<AssetsHomeViewModelFactory>,
  private val projectUid: Provider<ProjectUid>,
  private val projectFlags: Provider<ProjectFlags>,
  private val localFlags: Provider<LocalFlags>,
  private val inProjectSyncStarter: Provider<InProjectSyncStarter>,
  private val projectContext: Provider<ProjectContext>,
) : Factory<AssetsListComposeFragment> {
  /**
   * Providers are read in declaration order; whether a dependency is shared or fresh on each call
   * depends on how its Provider is bound, not on this factory.
   */
  public override fun `get`(): AssetsListComposeFragment = newInstance(
      assetFiltersViewModelFactory.get(),
      viewModelFactory.get(),
      projectUid.get(),
      projectFlags.get(),
      localFlags.get(),
      inProjectSyncStarter.get(),
      projectContext.get()
  )

  public companion object {
    @JvmStatic
    public fun create(
      assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>,
      viewModelFactory: Provider<AssetsHomeViewModelFactory>,
      projectUid: Provider<ProjectUid>,
      projectFlags: Provider<ProjectFlags>,
      localFlags: Provider<LocalFlags>,
      inProjectSyncStarter: Provider<InProjectSyncStarter>,
      projectContext: Provider<ProjectContext>,
    ): AssetsListComposeFragment_Factory = AssetsListComposeFragment_Factory(
        assetFiltersViewModelFactory, viewModelFactory, projectUid, projectFlags, localFlags,
        inProjectSyncStarter, projectContext)

    // Builds the fragment from dependencies that are already resolved, so it can also be called
    // without a Dagger graph, for example in tests.
    @JvmStatic
    public fun newInstance(
      assetFiltersViewModelFactory: AssetFiltersViewModel.Factory,
      viewModelFactory: AssetsHomeViewModelFactory,
      projectUid: ProjectUid,
      projectFlags: ProjectFlags,
      localFlags: LocalFlags,
      inProjectSyncStarter: InProjectSyncStarter,
      projectContext: ProjectContext,
    ): AssetsListComposeFragment = AssetsListComposeFragment(assetFiltersViewModelFactory,
        viewModelFactory, projectUid, projectFlags, localFlags, inProjectSyncStarter,
        projectContext)
  }
}
