/*
 * Logs a current-user stream error at error level through Timber.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import timber.log.Timber

internal class LogCurrentUserError: (Throwable) -> Unit {
    override
    fun invoke(error: Throwable) = Timber.e(error)
}
