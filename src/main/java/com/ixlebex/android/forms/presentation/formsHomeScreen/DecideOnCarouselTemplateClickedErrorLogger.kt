/*
 * Passes each Throwable it receives to the injected Timber logger at error level.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import timber.log.Timber

internal class DecideOnCarouselTemplateClickedErrorLogger(
    private val logger: Timber.Forest
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = logger.e(e)
}
