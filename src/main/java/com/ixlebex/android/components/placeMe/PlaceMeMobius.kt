/*
 * Builds the place-me view model by passing MobiusViewModel a default State, an empty set of
 * initial effects, the updater, the processor, and the schedulers for UI work and for effects. The
 * nested Factory receives these dependencies by injection, with qualifiers selecting the UI and IO
 * schedulers, and builds a new instance on each create call.
 */
package com.ixlebex.android.components.placeMe

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.mvi.MobiusViewModel
import io.reactivex.Scheduler
import javax.inject.Inject

class PlaceMeMobius(
    processor: PlaceMeProcessor,
    updater: PlaceMeUpdater,
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    mainThreadCheck: (Thread) -> Boolean = { it == Looper.getMainLooper().thread },
) : MobiusViewModel<Action, Effect, State, State, Event>(
    State(),
    emptySet(),
    updater,
    processor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
    mainThreadCheck = mainThreadCheck
) {

    class Factory @Inject constructor(
        private val processor: PlaceMeProcessor,
        private val updater: PlaceMeUpdater,
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler
    ) : ViewModelProvider.Factory {

        /**
         * The cast is unchecked: a PlaceMeMobius is returned whatever modelClass is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PlaceMeMobius(
                processor = processor,
                updater = updater,
                uiScheduler = uiScheduler,
                effectsScheduler = effectsScheduler
            ) as T
        }
    }
}
