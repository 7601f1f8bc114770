/*
 * Supplies the lifecycle ViewModel machinery with an AssetsScannerViewModel built from the
 * injected scanner updater, scanner processor and two schedulers.
 */
package com.ixlebex.assets.viewmodels.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.assets.scanner.mobius.AssetsScannerProcessor
import com.ixlebex.assets.scanner.mobius.AssetsScannerUpdater
import com.ixlebex.assets.scanner.mobius.AssetsScannerViewModel

import io.reactivex.Scheduler
import javax.inject.Inject

class AssetsScannerViewModelFactory @Inject constructor(
    private val scannerUpdater: AssetsScannerUpdater,
    private val scannerProcessor: AssetsScannerProcessor,
    @UiScheduler
    private val uiScheduler: Scheduler,
    @IoScheduler
    private val effectsScheduler: Scheduler
) : ViewModelProvider.Factory {

    /**
     * modelClass is not read. Each call makes a new AssetsScannerViewModel that shares the held
     * updater and processor, and the IO-qualified scheduler is passed as the effects scheduler.
     */
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return AssetsScannerViewModel(
            scannerUpdater,
            scannerProcessor,
            uiScheduler,
            effectsScheduler
        ) as T
    }
}
