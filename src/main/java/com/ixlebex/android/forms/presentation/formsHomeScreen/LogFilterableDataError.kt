/*
 * Logs a filterable-data stream error at error level through Timber.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import timber.log.Timber

internal class LogFilterableDataError: (Throwable) -> Unit {
    override
    fun invoke(error: Throwable) = Timber.e(error)
}
