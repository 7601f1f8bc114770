/*
 * Forwards each throwable it is given to the injected Timber forest as an error.
 */
package com.ixlebex.android.features.rfiv2.create

import timber.log.Timber

internal class OnViewCreated28ErrorLogger(
        private val logger: Timber.Forest
) : (Throwable?)->Unit {
    override fun invoke(e: Throwable?) {
        logger.e(e)
    }
}
