/*
 * Defines the selector's view model by wiring MultiStatusUpdater and the processor into
 * MobiusViewModel, which starts in State.Loading and runs UI and effect work on the given
 * schedulers.
 */
package com.ixlebex.assets.bulk.mobius

import android.os.Looper
import com.ixlebex.android.mvi.MobiusViewModel
import io.reactivex.Scheduler

/**
 * The default mainThreadCheck treats a thread as the main one when it equals the main Looper's
 * thread, and another predicate can be passed instead.
 */
class MultiStatusSelectorMobius(
    processor: MultiStatusProcessor,
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    mainThreadCheck: (Thread) -> Boolean = { Looper.getMainLooper().thread == it }
) : MobiusViewModel<Action, Effect, State, State, Event>(
    State.Loading(),
    updater = MultiStatusUpdater(),
    processor = processor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
    mainThreadCheck = mainThreadCheck
)
