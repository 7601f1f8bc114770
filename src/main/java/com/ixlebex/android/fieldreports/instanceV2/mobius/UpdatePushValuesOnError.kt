package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action

object UpdatePushValuesOnError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // The created action is not emitted anywhere.
        Action.OnError(e)
    }
}
