/*
 * Suspends the caller for the effect's delayInMs milliseconds, then returns.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import kotlinx.coroutines.delay

internal suspend fun pollDelayJob(effect: FormsHomeScreenViewModel.Effect.PollDelay) {
    delay(effect.delayInMs)
}
