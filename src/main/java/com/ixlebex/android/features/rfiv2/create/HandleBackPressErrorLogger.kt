package com.ixlebex.android.features.rfiv2.create

import timber.log.Timber

// Logs errors raised while handling a back press.
internal class HandleBackPressErrorLogger(
        private val logger: Timber.Forest
) : (Throwable?) -> Unit {
    /**
     * Passes the throwable, which may be null, straight to Timber's error log.
     */
    override fun invoke(e: Throwable?) {
        logger.e(e)
    }
}
