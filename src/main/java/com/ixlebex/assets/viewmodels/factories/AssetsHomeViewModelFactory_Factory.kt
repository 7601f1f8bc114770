/*
 * Produces AssetsHomeViewModelFactory under the dagger.internal.Factory contract. The companion's
 * create only wraps nine providers. Each later get call resolves them in constructor order, casts
 * each result and hands the values to newInstance, which calls the constructor. Nothing is cached,
 * so every get yields a new factory object.
 */
package com.ixlebex.assets.viewmodels.factories

import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.interfaces.AssetsRepository
import com.ixlebex.assets.processors.AssetsHomeProcessor
import com.ixlebex.assets.stateMappers.AssetsStateMapper
import com.ixlebex.assets.updaters.AssetsHomeUpdater
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository

import dagger.internal.Factory

import io.reactivex.Scheduler

import javax.inject.Provider

/**
 * The providers are untyped (Provider<*>), which leaves type checking to the casts in get; the
 * field order matches the AssetsHomeViewModelFactory constructor, which newInstance relies on.
 */
class AssetsHomeViewModelFactory_Factory(
  private val updater: Provider<*>,
  private val stateMapper: Provider<*>,
  private val processor: Provider<*>,
  private val uiScheduler: Provider<*>,
  private val effectsScheduler: Provider<*>,
  private val categoriesRepository: Provider<*>,
  private val projectFlags: Provider<*>,
  private val assetsRepository: Provider<*>,
  private val localFlags: Provider<*>,
) : Factory<AssetsHomeViewModelFactory> {
  /**
   * A provider whose value is not of the cast type throws ClassCastException here. uiScheduler and
   * effectsScheduler are both cast only to Scheduler, so swapping their providers would not fail.
   */
  public override fun `get`(): AssetsHomeViewModelFactory =
      newInstance(updater.get() as AssetsHomeUpdater, stateMapper.get() as AssetsStateMapper,
      processor.get() as AssetsHomeProcessor, uiScheduler.get() as Scheduler,
      effectsScheduler.get() as Scheduler, categoriesRepository.get() as AssetCategoryRepository,
      projectFlags.get() as ProjectFlags, assetsRepository.get() as AssetsRepository,
      localFlags.get() as LocalFlags)

  public companion object {
    @JvmStatic
    public fun create(
      updater: Provider<*>,
      stateMapper: Provider<*>,
      processor: Provider<*>,
      uiScheduler: Provider<*>,
      effectsScheduler: Provider<*>,
      categoriesRepository: Provider<*>,
      projectFlags: Provider<*>,
      assetsRepository: Provider<*>,
      localFlags: Provider<*>,
    ): AssetsHomeViewModelFactory_Factory = AssetsHomeViewModelFactory_Factory(updater, stateMapper,
        processor, uiScheduler, effectsScheduler, categoriesRepository, projectFlags,
        assetsRepository, localFlags)

    // A plain constructor call with no provider lookup; the argument order is the only link
    // between each value and the constructor parameter it fills.
    @JvmStatic
    public fun newInstance(
      updater: AssetsHomeUpdater,
      stateMapper: AssetsStateMapper,
      processor: AssetsHomeProcessor,
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler,
      categoriesRepository: AssetCategoryRepository,
      projectFlags: ProjectFlags,
      assetsRepository: AssetsRepository,
      localFlags: LocalFlags,
    ): AssetsHomeViewModelFactory = AssetsHomeViewModelFactory(updater, stateMapper, processor,
        uiScheduler, effectsScheduler, categoriesRepository, projectFlags, assetsRepository,
        localFlags)
  }
}
