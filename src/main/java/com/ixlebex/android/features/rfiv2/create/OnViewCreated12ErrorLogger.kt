/*
 * Passes every throwable handed to it to the injected Timber forest at error level.
 */
package com.ixlebex.android.features.rfiv2.create

import timber.log.Timber

internal class OnViewCreated12ErrorLogger(
        private val logger: Timber.Forest
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        logger.e(e)
    }
}
