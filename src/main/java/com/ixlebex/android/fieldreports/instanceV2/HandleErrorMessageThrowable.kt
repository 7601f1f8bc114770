/*
 * Pulls the optional throwable out of an ErrorMessage event and returns null when the event
 * carries none.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius

internal object HandleErrorMessageThrowable : (FormInstanceMobius.Events.ErrorMessage) -> Throwable? {
    override fun invoke(it: FormInstanceMobius.Events.ErrorMessage): Throwable? = it.throwable
}
