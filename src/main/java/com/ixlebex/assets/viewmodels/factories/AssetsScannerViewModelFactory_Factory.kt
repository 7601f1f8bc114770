/*
 * Supplies AssetsScannerViewModelFactory objects from four providers, one per constructor
 * argument, and resolves them only when get() is called. create wraps the providers, get resolves
 * each one in constructor order and passes the values to newInstance, and newInstance builds the
 * object from values already in hand. Nothing is cached, so each get() builds a new instance.
 */
package com.ixlebex.assets.viewmodels.factories

import com.ixlebex.assets.scanner.mobius.AssetsScannerProcessor
import com.ixlebex.assets.scanner.mobius.AssetsScannerUpdater
import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider

class AssetsScannerViewModelFactory_Factory(
  private val scannerUpdater: Provider<AssetsScannerUpdater>,
  private val scannerProcessor: Provider<AssetsScannerProcessor>,
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>
) : Factory<AssetsScannerViewModelFactory> {
  /**
   * Both schedulers have the type Scheduler, so only their argument order decides which one fills
   * the UI slot and which fills the effects slot.
   */
  override fun get(): AssetsScannerViewModelFactory = newInstance(scannerUpdater.get(),
      scannerProcessor.get(), uiScheduler.get(), effectsScheduler.get())

  companion object {
    @JvmStatic
    fun create(
      scannerUpdater: Provider<AssetsScannerUpdater>,
      scannerProcessor: Provider<AssetsScannerProcessor>,
      uiScheduler: Provider<Scheduler>,
      effectsScheduler: Provider<Scheduler>
    ): AssetsScannerViewModelFactory_Factory = AssetsScannerViewModelFactory_Factory(scannerUpdater,
        scannerProcessor, uiScheduler, effectsScheduler)

    @JvmStatic
    fun newInstance(
      scannerUpdater: AssetsScannerUpdater,
      scannerProcessor: AssetsScannerProcessor,
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler
    ): AssetsScannerViewModelFactory = AssetsScannerViewModelFactory(scannerUpdater,
        scannerProcessor, uiScheduler, effectsScheduler)
  }
}
