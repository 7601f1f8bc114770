package com.ixlebex.assets.scanner.mobius

import com.ixlebex.android.mvi.MobiusViewModel
import io.reactivex.Scheduler

/**
 * The rendered model is the state itself: uiUpdate passes AssetsScannerState through unchanged,
 * starting from its default constructor.
 */
public class AssetsScannerViewModel(
  scannerUpdater: AssetsScannerUpdater,
  scannerProcessor: AssetsScannerProcessor,
  uiScheduler: Scheduler,
  effectsScheduler: Scheduler,
) :
    MobiusViewModel<AssetsScannerAction, AssetsScannerEffect, AssetsScannerState, AssetsScannerState, AssetsScannerEvent>(initialModel
        = AssetsScannerState(),
        update = scannerUpdater,
        effectHandler = scannerProcessor,
        uiUpdate = { it },
        uiScheduler = uiScheduler,
        effectsScheduler = effectsScheduler)
