/*
 * Supplies SystemDetailsViewModel instances to the androidx ViewModelProvider. The updater,
 * processor and two qualified schedulers are injected once and shared by every view model this
 * factory creates.
 */
package com.ixlebex.systems.viewmodel.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import io.reactivex.Scheduler
import javax.inject.Inject

class SystemDetailsViewModelFactory @Inject constructor(
    private val updater: SystemDetailsUpdater,
    private val systemDetailsProcessor: SystemDetailsProcessor,
    private @UiScheduler val uiScheduler: Scheduler,
    private @IoScheduler val effectsScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never read. Each call builds a new SystemDetailsViewModel and casts it to
        // T.
        return SystemDetailsViewModel(updater, systemDetailsProcessor, uiScheduler, effectsScheduler) as T
    }
}
