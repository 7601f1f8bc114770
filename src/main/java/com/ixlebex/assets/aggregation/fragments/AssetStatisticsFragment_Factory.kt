/*
 * Creates AssetStatisticsFragment instances for Dagger. The factory holds five Providers and
 * resolves none of them when it is built. Each get() call asks every provider once, in constructor
 * order, and hands the results to newInstance, so each call produces a new fragment.
 */
package com.ixlebex.assets.aggregation.fragments

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import dagger.internal.Factory
import javax.inject.Provider

public class AssetStatisticsFragment_Factory(
  private val assetsViewModelFactory: Provider<AssetsHomeViewModelFactory>,
  private val categoryRepository: Provider<AssetCategoryRepository>,
  private val statusRepository: Provider<AssetStatusRepository>,
  private val projectFlags: Provider<ProjectFlags>,
  private val localizer: Provider<Localizer>
) : Factory<AssetStatisticsFragment> {
  /**
   * The provider calls follow the parameter order of the AssetStatisticsFragment constructor.
   */
  public override fun `get`(): AssetStatisticsFragment = newInstance(assetsViewModelFactory.get(),
      categoryRepository.get(), statusRepository.get(), projectFlags.get(), localizer.get())

  public companion object {
    // JvmStatic exposes this function as a static method to Java callers.
    @JvmStatic
    public fun create(
      assetsViewModelFactory: Provider<AssetsHomeViewModelFactory>,
      categoryRepository: Provider<AssetCategoryRepository>,
      statusRepository: Provider<AssetStatusRepository>,
      projectFlags: Provider<ProjectFlags>,
      localizer: Provider<Localizer>
    ): AssetStatisticsFragment_Factory = AssetStatisticsFragment_Factory(assetsViewModelFactory,
        categoryRepository, statusRepository, projectFlags, localizer)

    // This function takes ready instances instead of providers, so a fragment can be built without
    // any Provider wrappers.
    @JvmStatic
    public fun newInstance(
      assetsViewModelFactory: AssetsHomeViewModelFactory,
      categoryRepository: AssetCategoryRepository,
      statusRepository: AssetStatusRepository,
      projectFlags: ProjectFlags,
      localizer: Localizer
    ): AssetStatisticsFragment = AssetStatisticsFragment(assetsViewModelFactory,
        categoryRepository, statusRepository, projectFlags, localizer)
  }
}
