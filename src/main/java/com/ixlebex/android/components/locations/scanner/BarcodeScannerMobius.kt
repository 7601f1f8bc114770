/*
 * Runs a barcode-to-location lookup as a state machine. Callers send actions, and
 * BarcodeScannerUpdater turns each action plus the current state into a next state, effects to run
 * and one-off events for the screen. The base MobiusViewModel gets the processor and the two
 * schedulers, and effects are handed to it on the effects scheduler. The machine starts in Loading
 * with no initial effects.
 */
package com.ixlebex.android.components.locations.scanner

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * The updater is built here rather than injected, so between instances only the processor, the
 * schedulers and the thread check can differ.
 */
class BarcodeScannerMobius(
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    processor: BarcodeScannerProcessor,
    // By default only the Android main thread counts as the main thread
    mainThreadCheck: (Thread) -> Boolean = { it == Looper.getMainLooper().thread }
) : MobiusViewModel<BarcodeScannerMobius.Action, BarcodeScannerMobius.Effect, BarcodeScannerMobius.State, BarcodeScannerMobius.State, BarcodeScannerMobius.Event>(
    State.Loading,
    emptySet(),
    BarcodeScannerUpdater(),
    processor,
    uiScheduler= uiScheduler,
    effectsScheduler= effectsScheduler,
    mainThreadCheck= mainThreadCheck
) {
    // This is the public way to start a lookup. The raw barcode text becomes a SearchLocation
    // action, and the updater queues a search effect for it in either state.
    fun searchLocation(barcodeContent: String) {
        action(Action.SearchLocation(barcodeContent))
    }

    sealed class State {
        object Loading : State()
        data class Data(val locationFullPath: String) : State()
    }

    sealed class Action {
        data class SearchLocation(val barcodeContent: String) : Action()
        data class LocationFound(val locationFullPath: String) : Action()
        data class LocationNotFound(val barcodeContent: String) : Action()
    }

    sealed class Effect {
        data class SearchLocationForBarcode(val barcodeContent: String) : Effect()
    }

    sealed class Event {
        data class LocationNotFound(val barcodeContent: String) : Event()
    }

    // Each create call builds a new processor from the injected repository, so processors are
    // never shared between view models.
    class Factory @Inject constructor(
            @UiScheduler private val uiScheduler: Scheduler,
            @IoScheduler private val effectsScheduler: Scheduler,
            private val processorFactory: BarcodeScannerProcessor.Factory,
            private val locationsRepository: GGLocationRepository
    ): ViewModelProvider.Factory {

        /**
         * modelClass is never read: every call returns a new BarcodeScannerMobius cast to the
         * requested T.
         */
        override fun <T : ViewModel> create(modelClass: java.lang.Class<T>): T {
            val viewModel = BarcodeScannerMobius(uiScheduler, effectsScheduler, processorFactory.create(locationsRepository))
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
    }

    class BarcodeScannerUpdater : NextUpdater<State, Action, Effect, Event> {

        /**
         * The returned state becomes the new state, while addEffect and addEvent queue side work.
         * For example, in Data("A/B"), LocationFound("C/D") gives Data("C/D"). In Loading,
         * LocationNotFound only emits the event and stays in Loading.
         */
        override fun Next.Builder<State, Effect, Event>.next(action: Action): State {
            var currentState: State = this.currentState
            when (currentState) {
                is State.Data -> when (action) {
                    is Action.SearchLocation -> addEffect(Effect.SearchLocationForBarcode(action.barcodeContent))
                    is Action.LocationFound -> currentState = currentState.copy(locationFullPath = action.locationFullPath)
                    is Action.LocationNotFound -> {
                        // The event carries the barcode text that failed, so the screen can report
                        // exactly which scan had no match.
                        addEvent(Event.LocationNotFound(action.barcodeContent))
                        // Dropping back to Loading clears the path shown for the earlier scan.
                        currentState = State.Loading
                    }
                }
                is State.Loading -> when (action) {
                    is Action.SearchLocation -> addEffect(Effect.SearchLocationForBarcode(action.barcodeContent))
                    is Action.LocationFound ->
                        currentState = State.Data(locationFullPath = action.locationFullPath)
                    is Action.LocationNotFound -> addEvent(Event.LocationNotFound(action.barcodeContent))
                }
            }

            return currentState
        }
    }
}
