package com.ixlebex.android.forms.presentation.formsHomeScreen

import io.reactivex.ObservableSource
import kotlinx.coroutines.rx2.rxSingle

/**
 * rxSingle runs the effect's delay job; a failure is turned into IgnoreThrowable's value, so it
 * does not reach the subscriber as an error.
 */
internal object PollDelayEffectHandler: ((FormsHomeScreenViewModel.Effect.PollDelay) -> ObservableSource<out Unit>) {
    override operator fun invoke(
        effect: FormsHomeScreenViewModel.Effect.PollDelay
    ): ObservableSource<out Unit> = rxSingle { pollDelayJob(effect) }.toObservable().onErrorReturn(IgnoreThrowable)
}
