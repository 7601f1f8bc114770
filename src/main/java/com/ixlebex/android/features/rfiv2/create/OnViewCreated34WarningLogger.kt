/*
 * Passes every throwable handed to it to the injected Timber forest at warning level, not error.
 */
package com.ixlebex.android.features.rfiv2.create

import timber.log.Timber

internal class OnViewCreated34WarningLogger(
        private val logger: Timber.Forest
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        logger.w(e)
    }
}
