/*
 * Logs a throwable at error level through the given Timber forest and does nothing else with it.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import timber.log.Timber

private class ObserveFormCommentsErrorLogger(
    private val receiver: Timber.Forest,
) : (Throwable) -> Unit {

    override operator fun invoke(throwable: Throwable) {
        receiver.e(throwable)
    }
}
