/*
 * Builds SystemDetailsViewModelFactory from injection Providers. An instance holds one Provider
 * per constructor argument and resolves them only when get is called. The companion offers create
 * to wrap providers and newInstance to build directly from ready values.
 */
package com.ixlebex.systems.viewmodel.details

import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider

class SystemDetailsViewModelFactory_Factory(
    private val updater: Provider<SystemDetailsUpdater>,
    private val systemDetailsProcessor: Provider<SystemDetailsProcessor>,
    private val uiScheduler: Provider<Scheduler>,
    private val effectsScheduler: Provider<Scheduler>) : Factory<SystemDetailsViewModelFactory> {

  /**
   * Each call asks every provider for a value and returns a new factory, so results reflect
   * whatever the providers yield at that moment.
   */
  override fun get(): SystemDetailsViewModelFactory {
    return SystemDetailsViewModelFactory(
        updater.get(),
        systemDetailsProcessor.get(),
        uiScheduler.get(),
        effectsScheduler.get()
    )
  }

  companion object {
    @JvmStatic
    fun create(
        updater: Provider<SystemDetailsUpdater>,
        systemDetailsProcessor: Provider<SystemDetailsProcessor>,
        uiScheduler: Provider<Scheduler>,
        effectsScheduler: Provider<Scheduler>
    ): SystemDetailsViewModelFactory_Factory {
      // The providers are stored without being resolved; nothing is fetched until get.
      return SystemDetailsViewModelFactory_Factory(
          updater,
          systemDetailsProcessor,
          uiScheduler,
          effectsScheduler
      )
    }

    @JvmStatic
    fun newInstance(
        updater: SystemDetailsUpdater,
        systemDetailsProcessor: SystemDetailsProcessor,
        uiScheduler: Scheduler,
        effectsScheduler: Scheduler
    ): SystemDetailsViewModelFactory = SystemDetailsViewModelFactory(
        updater,
        systemDetailsProcessor,
        uiScheduler,
        effectsScheduler
    )
  }
}
