package com.ixlebex.assets.scanner.mobius

import com.ixlebex.android.mvi.MobiusViewModel
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * The rendered model is the state itself: stateMapper passes AssetsScannerState through unchanged,
 * starting from its default constructor.
 */
public class AssetsScannerViewModel @Inject constructor(
  scannerUpdater: AssetsScannerUpdater,
  scannerProcessor: AssetsScannerProcessor,
  uiScheduler: Scheduler,
  effectsScheduler: Scheduler,
) :
    MobiusViewModel<AssetsScannerAction, AssetsScannerEffect, AssetsScannerState, AssetsScannerState, AssetsScannerEvent>(initialState
        = AssetsScannerState(),
        updater = scannerUpdater,
        processor = scannerProcessor,
        stateMapper = { it },
        uiScheduler = uiScheduler,
        effectsScheduler = effectsScheduler)
