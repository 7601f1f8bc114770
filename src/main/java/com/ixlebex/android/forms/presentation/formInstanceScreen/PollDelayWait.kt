/*
 * Suspends for the effect's delayInMs milliseconds.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Effect
import kotlinx.coroutines.delay

internal class PollDelayWait(private val effect: Effect.PollDelay) {

    /**
     * The wait is cancellable and does not block the thread; a zero or negative delay returns at
     * once.
     */
    suspend fun awaitDelay() {
        delay(effect.delayInMs)
    }
}
