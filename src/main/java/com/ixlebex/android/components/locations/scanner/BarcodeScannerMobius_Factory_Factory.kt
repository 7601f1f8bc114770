/*
 * Builds BarcodeScannerMobius.Factory instances from four injected providers. create only stores
 * the providers, and nothing is resolved until get runs. get then pulls each dependency and passes
 * it to newInstance, which calls the factory's injectable constructor.
 */
package com.ixlebex.android.components.locations.scanner

import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider

class BarcodeScannerMobius_Factory_Factory(
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>,
  private val processorFactory: Provider<BarcodeScannerProcessor.Factory>,
  private val locationsRepository: Provider<GGLocationRepository>
) : Factory<BarcodeScannerMobius.Factory> {
  /**
   * Every call resolves all four providers again and builds a new factory, so no instance is
   * cached here.
   */
  override fun `get`(): BarcodeScannerMobius.Factory = newInstance(uiScheduler.get(),
      effectsScheduler.get(), processorFactory.get(), locationsRepository.get())

  companion object {
    @JvmStatic
    fun create(
      uiScheduler: Provider<Scheduler>,
      effectsScheduler: Provider<Scheduler>,
      processorFactory: Provider<BarcodeScannerProcessor.Factory>,
      locationsRepository: Provider<GGLocationRepository>
    ): BarcodeScannerMobius_Factory_Factory = BarcodeScannerMobius_Factory_Factory(uiScheduler,
        effectsScheduler, processorFactory, locationsRepository)

    // Lets callers that already hold the concrete dependencies build the factory directly, without
    // going through providers.
    @JvmStatic
    fun newInstance(
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler,
      processorFactory: BarcodeScannerProcessor.Factory,
      locationsRepository: GGLocationRepository
    ): BarcodeScannerMobius.Factory = BarcodeScannerMobius.Factory(uiScheduler, effectsScheduler, processorFactory,
        locationsRepository)
  }
}
