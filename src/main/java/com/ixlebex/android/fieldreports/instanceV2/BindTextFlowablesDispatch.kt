/*
 * Callback that forwards each received action to the form instance Mobius object by calling
 * dispatch, without filtering or changing it.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius

private class BindTextFlowablesDispatch(
    private val mobius: FormInstanceMobius
) : (FormInstanceMobius.Action) -> Unit {

    override fun invoke(action: FormInstanceMobius.Action) {
        mobius.dispatch(action)
    }

}
