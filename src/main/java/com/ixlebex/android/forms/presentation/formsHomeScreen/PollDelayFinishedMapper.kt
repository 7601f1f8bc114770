/*
 * Turns a finished poll delay's Unit into a PollDelayFinished action carrying connectivity as read
 * from the processor's network state at mapping time.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

internal class PollDelayFinishedMapper(
    private val processor: FormsHomeScreenProcessor
) : ((Unit) -> FormsHomeScreenViewModel.Action) {
    override operator fun invoke(it: Unit): FormsHomeScreenViewModel.Action {
        return FormsHomeScreenViewModel.Action.PollDelayFinished(processor.networkState.isConnected())
    }
}
