package com.ixlebex.android.features.rfiv2.create

import timber.log.Timber

// Logs errors from the reference removal dialog stream.
internal class BindReferenceRemovalErrorLogger(
        private val logger: Timber.Forest
) : (Throwable?) -> Unit {
    /**
     * The nullable parameter matches the (Throwable?) -> Unit error callback type.
     */
    override fun invoke(e: Throwable?) {
        logger.e(e)
    }
}
