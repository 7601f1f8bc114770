package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action
import timber.log.Timber

/**
 * Logs last-submitted-by update failures without rethrowing them.
 */
object UpdateDraftLastSubmittedByOnError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e)
        // The created action is not emitted anywhere.
        Action.OnError(e)
    }
}
