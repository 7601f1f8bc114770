/*
 * Builds a one-shot stream that emits Unit after an effect's delay.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Effect
import io.reactivex.ObservableSource

import kotlinx.coroutines.rx2.rxSingle

/**
 * A failed wait becomes a Unit emission through PollDelayErrorIgnorer, so subscribers still
 * receive one item.
 */
internal object PollDelayObservableFactory :
    (Effect.PollDelay) -> ObservableSource<out Unit> by { effect ->
        rxSingle { PollDelayWait(effect).awaitDelay() }
            .toObservable()
            .onErrorReturn(PollDelayErrorIgnorer)
    }
