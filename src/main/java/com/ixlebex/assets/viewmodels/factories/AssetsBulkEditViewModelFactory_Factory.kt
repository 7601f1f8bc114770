/*
 * Builds AssetsBulkEditViewModelFactory under the dagger.internal.Factory contract. create stores
 * seven untyped providers without calling them. Later, get pulls one value from each provider,
 * casts it to the needed type and passes all of them through newInstance, which calls the
 * constructor directly. No state is kept beyond the providers.
 */
package com.ixlebex.assets.viewmodels.factories

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.bulk.mobius.AssetsBulkProcessor
import com.ixlebex.assets.bulk.mobius.AssetsBulkUpdater
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository

import dagger.internal.Factory

import io.reactivex.Scheduler

import javax.inject.Provider

/**
 * The providers are typed Provider<*>, so their element types are checked only by the casts in
 * get; their order here mirrors the constructor's parameter order.
 */
class AssetsBulkEditViewModelFactory_Factory(
  private val updaterAssets: Provider<*>,
  private val processorAssets: Provider<*>,
  private val uiScheduler: Provider<*>,
  private val effectsScheduler: Provider<*>,
  private val categoriesRepository: Provider<*>,
  private val locationsRepository: Provider<*>,
  private val projectFlags: Provider<*>,
) : Factory<AssetsBulkEditViewModelFactory> {
  /**
   * Each call asks every provider once and builds a new factory. A provider returning the wrong
   * type fails here with ClassCastException. Both scheduler values are cast only to Scheduler, so
   * their positions alone decide which becomes ui and which becomes effects.
   */
  public override fun `get`(): AssetsBulkEditViewModelFactory =
      newInstance(updaterAssets.get() as AssetsBulkUpdater, processorAssets.get() as
      AssetsBulkProcessor, uiScheduler.get() as Scheduler, effectsScheduler.get() as Scheduler,
      categoriesRepository.get() as AssetCategoryRepository, locationsRepository.get() as
      GGLocationRepository, projectFlags.get() as ProjectFlags)

  public companion object {
    @JvmStatic
    public fun create(
      updaterAssets: Provider<*>,
      processorAssets: Provider<*>,
      uiScheduler: Provider<*>,
      effectsScheduler: Provider<*>,
      categoriesRepository: Provider<*>,
      locationsRepository: Provider<*>,
      projectFlags: Provider<*>,
    ): AssetsBulkEditViewModelFactory_Factory = AssetsBulkEditViewModelFactory_Factory(updaterAssets,
        processorAssets, uiScheduler, effectsScheduler, categoriesRepository, locationsRepository,
        projectFlags)

    @JvmStatic
    public fun newInstance(
      updaterAssets: AssetsBulkUpdater,
      processorAssets: AssetsBulkProcessor,
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler,
      categoriesRepository: AssetCategoryRepository,
      locationsRepository: GGLocationRepository,
      projectFlags: ProjectFlags,
    ): AssetsBulkEditViewModelFactory = AssetsBulkEditViewModelFactory(updaterAssets, processorAssets,
        uiScheduler, effectsScheduler, categoriesRepository, locationsRepository, projectFlags)
  }
}
