/*
 * Turns a finished poll delay into a PollDelayFinished action that carries connectivity.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Action
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Action.PollDelayFinished

/**
 * Connectivity is read when the mapper runs, after the wait, and the Unit input is ignored.
 */
internal class PollDelayFinishedMapper(private val processor: FormInstanceScreenProcessor) :
    (Unit) -> Action by { PollDelayFinished(processor.networkState.isConnected) }
