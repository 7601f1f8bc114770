/*
 * Supplies AssetsScannerViewModel to Dagger by holding one Provider per constructor argument.
 * get() resolves all four on each call and passes them through newInstance, so each call builds a
 * new view model with freshly resolved dependencies.
 */
package com.ixlebex.assets.scanner.mobius

import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider

public class AssetsScannerViewModel_Factory(
  private val scannerUpdater: Provider<AssetsScannerUpdater>,
  private val scannerProcessor: Provider<AssetsScannerProcessor>,
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>,
) : Factory<AssetsScannerViewModel> {
  /**
   * Arguments are resolved in constructor order; the UI and effects schedulers come from separate
   * providers, so they can differ.
   */
  public override fun get(): AssetsScannerViewModel = newInstance(scannerUpdater.get(),
      scannerProcessor.get(), uiScheduler.get(), effectsScheduler.get())

  public companion object {
    // create only stores the providers; nothing is resolved until get() runs.
    @JvmStatic
    public fun create(
      `scannerUpdater`: Provider<AssetsScannerUpdater>,
      `scannerProcessor`: Provider<AssetsScannerProcessor>,
      `uiScheduler`: Provider<Scheduler>,
      `effectsScheduler`: Provider<Scheduler>,
    ): AssetsScannerViewModel_Factory =
        AssetsScannerViewModel_Factory(scannerUpdater, scannerProcessor, uiScheduler, effectsScheduler)

    @JvmStatic
    public fun newInstance(
      `scannerUpdater`: AssetsScannerUpdater,
      `scannerProcessor`: AssetsScannerProcessor,
      `uiScheduler`: Scheduler,
      `effectsScheduler`: Scheduler,
    ): AssetsScannerViewModel =
        AssetsScannerViewModel(scannerUpdater, scannerProcessor, uiScheduler, effectsScheduler)
  }
}
