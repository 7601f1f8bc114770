/*
 * Error callback that logs the throwable at error level via the injected Timber forest, without a
 * message.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import timber.log.Timber

internal class ConfirmSendBackErrorLogger(
    private val logger: Timber.Forest
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        logger.e(error)
    }
}
