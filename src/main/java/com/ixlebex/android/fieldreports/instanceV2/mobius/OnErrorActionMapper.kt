package com.ixlebex.android.fieldreports.instanceV2.mobius

object OnErrorActionMapper : (Throwable) -> Unit {
    // The OnError action is built but not passed on.
    override fun invoke(it: Throwable) {
        FormInstanceMobius.Action.OnError(it)
    }
}
