/*
 * A Dagger Factory that builds SubComponentsFragment through its constructor. It holds seven
 * Providers and resolves none of them until get is called. Each get call asks every provider for a
 * value and passes the results, in a fixed order, to newInstance. create only wraps the providers,
 * and newInstance only forwards values that are already resolved.
 */
package com.ixlebex.systems.fragments

import com.ixlebex.android.components.sync.InProjectSyncStarter
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class SubComponentsFragment_Factory(
  private val assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>,
  private val viewModelFactory: Provider<AssetsHomeViewModelFactory>,
  private val projectUid: Provider<ProjectUid>,
  private val projectFlags: Provider<ProjectFlags>,
  private val localFlags: Provider<LocalFlags>,
  private val projectContext: Provider<ProjectContext>,
  private val inProjectSyncStarter: Provider<InProjectSyncStarter>,
) : Factory<SubComponentsFragment> {
  /**
   * Every call asks each provider again, so whether a dependency instance is shared between
   * fragments depends on how that provider is bound.
   */
  public override fun `get`(): SubComponentsFragment = newInstance(
      assetFiltersViewModelFactory.get(),
      viewModelFactory.get(),
      projectUid.get(),
      projectFlags.get(),
      localFlags.get(),
      projectContext.get(),
      inProjectSyncStarter.get()
  )

  public companion object {
    // JvmStatic exposes these companion functions as static methods on the class, so Java callers
    // can use them too.
    @JvmStatic
    public fun create(
      assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>,
      viewModelFactory: Provider<AssetsHomeViewModelFactory>,
      projectUid: Provider<ProjectUid>,
      projectFlags: Provider<ProjectFlags>,
      localFlags: Provider<LocalFlags>,
      projectContext: Provider<ProjectContext>,
      inProjectSyncStarter: Provider<InProjectSyncStarter>,
    ): SubComponentsFragment_Factory = SubComponentsFragment_Factory(assetFiltersViewModelFactory,
        viewModelFactory, projectUid, projectFlags, localFlags, projectContext,
        inProjectSyncStarter)

    // The arguments are positional and must follow the order of the SubComponentsFragment
    // constructor parameters. Swapping two parameters of the same type would still compile but
    // would inject the wrong values.
    @JvmStatic
    public fun newInstance(assetFiltersViewModelFactory: AssetFiltersViewModel.Factory,
        viewModelFactory: AssetsHomeViewModelFactory, projectUid: ProjectUid,
        projectFlags: ProjectFlags, localFlags: LocalFlags, projectContext: ProjectContext,
        inProjectSyncStarter: InProjectSyncStarter): SubComponentsFragment = SubComponentsFragment(
        assetFiltersViewModelFactory, viewModelFactory, projectUid, projectFlags, localFlags,
        projectContext, inProjectSyncStarter)
  }
}
