/*
 * Declares the view model for the system details screen. It hands an updater, a processor, two
 * schedulers and a main-thread predicate to MobiusViewModel, with State.Loading as the first
 * argument.
 */
package com.ixlebex.systems.viewmodel.details

import android.os.Looper
import com.ixlebex.android.mvi.MobiusViewModel
import io.reactivex.Scheduler

class SystemDetailsViewModel
constructor(
    updater: SystemDetailsUpdater,
    processor: SystemDetailsProcessor,
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    mainThreadCheck: (Thread) -> Boolean = { it == Looper.getMainLooper().thread }
) : MobiusViewModel<Action, Effect, State, State, Event>(
    State.Loading,
    updater = updater,
    processor = processor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
    mainThreadCheck = mainThreadCheck
)
