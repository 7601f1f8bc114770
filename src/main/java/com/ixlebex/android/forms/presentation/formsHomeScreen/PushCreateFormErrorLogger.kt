/*
 * Sends each throwable it receives to the given Timber forest at error level.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import timber.log.Timber

internal class PushCreateFormErrorLogger(
    private val receiver: Timber.Forest
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        receiver.e(throwable)
    }
}
