/*
 * Logs an auto-submit failure at error level with a fixed message and returns Unit to its caller.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import timber.log.Timber

internal object AutoSubmitErrorHandler : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        Timber.e(error, "Auto-submit failed")
        FormInstanceMobius.Action.OnError(error)
    }
}
