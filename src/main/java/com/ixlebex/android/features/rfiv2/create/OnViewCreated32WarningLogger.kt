/*
 * Logs each throwable it receives at warning level, not error, through the injected Timber forest.
 */
package com.ixlebex.android.features.rfiv2.create

import timber.log.Timber

internal class OnViewCreated32WarningLogger(
        private val logger: Timber.Forest
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        logger.w(e)
    }
}
