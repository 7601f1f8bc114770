/*
 * Builds AssetsReferenceViewModelFactory for the Dagger graph from Providers. get resolves every
 * provider on each call, so each call creates a new factory with fresh lookups. The two Scheduler
 * providers share a type, so only their position tells the UI scheduler apart from the effects
 * scheduler.
 */
package com.ixlebex.assets.references

import com.ixlebex.assets.interfaces.AssetsRepository
import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class AssetsReferenceViewModelFactory_Factory(
  private val updater: Provider<AssetsReferenceUpdater>,
  private val processor: Provider<AssetsReferenceProcessor>,
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>,
  private val assetsRepository: Provider<AssetsRepository>,
) : Factory<AssetsReferenceViewModelFactory> {
  /**
   * uiScheduler must stay before effectsScheduler. Swapping them would still compile, because both
   * are Scheduler.
   */
  override fun get(): AssetsReferenceViewModelFactory = newInstance(updater.get(), processor.get(),
      uiScheduler.get(), effectsScheduler.get(), assetsRepository.get())

  public companion object {
    @JvmStatic
    public fun create(
      updater: Provider<AssetsReferenceUpdater>,
      processor: Provider<AssetsReferenceProcessor>,
      uiScheduler: Provider<Scheduler>,
      effectsScheduler: Provider<Scheduler>,
      assetsRepository: Provider<AssetsRepository>,
    ): AssetsReferenceViewModelFactory_Factory = AssetsReferenceViewModelFactory_Factory(updater,
        processor, uiScheduler, effectsScheduler, assetsRepository)

    @JvmStatic
    public fun newInstance(
      updater: AssetsReferenceUpdater,
      processor: AssetsReferenceProcessor,
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler,
      assetsRepository: AssetsRepository,
    ): AssetsReferenceViewModelFactory = AssetsReferenceViewModelFactory(updater, processor,
        uiScheduler, effectsScheduler, assetsRepository)
  }
}
