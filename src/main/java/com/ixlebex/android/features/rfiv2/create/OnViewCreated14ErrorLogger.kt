/*
 * Logs each received throwable at error priority using the Timber forest supplied at construction.
 */
package com.ixlebex.android.features.rfiv2.create

import timber.log.Timber

internal class OnViewCreated14ErrorLogger(
        private val logger: Timber.Forest
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        logger.e(e)
    }
}
