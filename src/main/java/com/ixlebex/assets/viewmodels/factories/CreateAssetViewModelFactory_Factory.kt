/*
 * Supplies CreateAssetViewModelFactory objects from seven providers, one for each constructor
 * argument of that class. create stores the providers, get resolves each one in constructor order
 * on every call, and newInstance passes the resolved values straight to the constructor. Nothing
 * is cached here, so each get() builds a new factory.
 */
package com.ixlebex.assets.viewmodels.factories

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.viewmodels.CreateAssetProcessor
import com.ixlebex.assets.viewmodels.CreateAssetUpdater
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider

/**
 * The field order follows the constructor of CreateAssetViewModelFactory, and get() relies on it
 * when it passes values positionally.
 */
class CreateAssetViewModelFactory_Factory(
  private val updater: Provider<CreateAssetUpdater>,
  private val processor: Provider<CreateAssetProcessor>,
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>,
  private val categoriesRepository: Provider<AssetCategoryRepository>,
  private val locationsRepository: Provider<GGLocationRepository>,
  private val projectFlags: Provider<ProjectFlags>
) : Factory<CreateAssetViewModelFactory> {
  /**
   * Each provider is resolved at call time, so any provider that returns new objects also gives
   * each new factory its own copy of that dependency.
   */
  override fun get(): CreateAssetViewModelFactory = newInstance(updater.get(), processor.get(),
      uiScheduler.get(), effectsScheduler.get(), categoriesRepository.get(),
      locationsRepository.get(), projectFlags.get())

  companion object {
    // Only wraps the providers without resolving any of them, so a missing binding shows up on the
    // first get() rather than here.
    @JvmStatic
    fun create(
      updater: Provider<CreateAssetUpdater>,
      processor: Provider<CreateAssetProcessor>,
      uiScheduler: Provider<Scheduler>,
      effectsScheduler: Provider<Scheduler>,
      categoriesRepository: Provider<AssetCategoryRepository>,
      locationsRepository: Provider<GGLocationRepository>,
      projectFlags: Provider<ProjectFlags>
    ): CreateAssetViewModelFactory_Factory = CreateAssetViewModelFactory_Factory(updater, processor,
        uiScheduler, effectsScheduler, categoriesRepository, locationsRepository, projectFlags)

    // Skips the providers entirely, so a caller can build the factory directly from ready values;
    // the two Scheduler arguments must stay in UI-then-effects order.
    @JvmStatic
    fun newInstance(
      updater: CreateAssetUpdater,
      processor: CreateAssetProcessor,
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler,
      categoriesRepository: AssetCategoryRepository,
      locationsRepository: GGLocationRepository,
      projectFlags: ProjectFlags
    ): CreateAssetViewModelFactory = CreateAssetViewModelFactory(updater, processor, uiScheduler,
        effectsScheduler, categoriesRepository, locationsRepository, projectFlags)
  }
}
