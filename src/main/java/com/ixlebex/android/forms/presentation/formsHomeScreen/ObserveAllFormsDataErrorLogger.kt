package com.ixlebex.android.forms.presentation.formsHomeScreen

import timber.log.Timber

/**
 * Error handler for observing folders and templates; logs each throwable at error level.
 */
internal class ObserveAllFormsDataErrorLogger(
    private val logger: Timber.Forest
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = logger.e(e)
}
