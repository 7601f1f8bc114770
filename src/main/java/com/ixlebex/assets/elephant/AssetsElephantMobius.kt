/*
 * Defines the ViewModel for the assets elephant screen by handing an updater, a processor and two
 * schedulers to MobiusViewModel, starting from a default AssetsElephantMobiusState. Injection
 * supplies the nested factory rather than this class. The factory receives the updater, the
 * processor, a UI scheduler and an IO scheduler, and passes the IO scheduler as the effects
 * scheduler.
 */
package com.ixlebex.assets.elephant

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.mvi.MobiusViewModel
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * The view state is the model state itself, since stateMapper returns its input. By default,
 * mainThreadCheck compares against the main Looper's thread, and it can be swapped for a plain
 * predicate.
 */
class AssetsElephantMobius(
    updater: AssetsElephantMobiusUpdater,
    processor: AssetsElephantMobiusProcessor,
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    mainThreadCheck: (thread: Thread) -> Boolean = { it == Looper.getMainLooper().thread }
) : MobiusViewModel<
    AssetsElephantMobiusAction,
    AssetsElephantMobiusEffect,
    AssetsElephantMobiusState,
    AssetsElephantMobiusState,
    AssetsElephantMobiusEvent>(
    initialState = AssetsElephantMobiusState(),
    updater = updater,
    processor = processor,
    stateMapper = { state -> state },
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
    mainThreadCheck = mainThreadCheck
) {
    // Both Scheduler parameters share a type, so only the UiScheduler and IoScheduler qualifiers
    // tell them apart; swapping them would run effects on the UI scheduler.
    class AssetsElephantMobiusViewModelFactory @Inject constructor(
        private val updater: AssetsElephantMobiusUpdater,
        private val processor: AssetsElephantMobiusProcessor,
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler
    ) :
        ViewModelProvider.Factory {
        /**
         * modelClass is never consulted: each call builds a new AssetsElephantMobius with the
         * default main-thread check, so this factory can only supply that one ViewModel type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return AssetsElephantMobius(
                updater = updater,
                processor = processor,
                uiScheduler = uiScheduler,
                effectsScheduler = effectsScheduler
            ) as T
        }
    }
}
