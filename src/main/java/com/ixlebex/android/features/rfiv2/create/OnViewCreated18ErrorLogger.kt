/*
 * Logs each throwable it receives at error level through the injected Timber forest.
 */
package com.ixlebex.android.features.rfiv2.create

import timber.log.Timber

internal class OnViewCreated18ErrorLogger(
        private val logger: Timber.Forest
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        logger.e(e)
    }
}
