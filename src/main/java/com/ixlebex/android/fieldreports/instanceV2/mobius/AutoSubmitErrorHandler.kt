package com.ixlebex.android.fieldreports.instanceV2.mobius

/**
 * Error callback for the auto-submit flow; its result type is Unit.
 */
internal object AutoSubmitErrorHandler : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        FormInstanceMobius.Action.OnError(error)
    }
}
