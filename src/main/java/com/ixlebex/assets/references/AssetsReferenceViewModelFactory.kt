/*
 * Supplies AssetsReferenceMobius to the ViewModel machinery, wiring in the injected updater,
 * processor, repository and the UI and effect schedulers.
 */
package com.ixlebex.assets.references

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.assets.interfaces.AssetsRepository
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * ViewModelProvider.Factory for Assets Reference state machine
 */
class AssetsReferenceViewModelFactory @Inject constructor(
    private val updater: AssetsReferenceUpdater,
    private val processor: AssetsReferenceProcessor,
    @UiScheduler private val uiScheduler: Scheduler,
    @IoScheduler private val effectsScheduler: Scheduler,
    private val assetsRepository: AssetsRepository
) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted: any request yields an AssetsReferenceMobius cast to T. Note
     * that the schedulers are passed after assetsRepository, unlike the constructor order here.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AssetsReferenceMobius(
            updater,
            processor,
            assetsRepository,
            uiScheduler,
            effectsScheduler,
        ) as T
}
