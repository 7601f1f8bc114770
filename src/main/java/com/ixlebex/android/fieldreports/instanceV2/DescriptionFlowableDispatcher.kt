/*
 * Forwards every FormInstanceMobius action it is invoked with, unchanged, to the held mobius
 * instance's dispatch.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius

internal class DescriptionFlowableDispatcher(
    private val mobius: FormInstanceMobius
) : Function1<FormInstanceMobius.Action, Unit> {
    override fun invoke(action: FormInstanceMobius.Action) = mobius.dispatch(action)
}
