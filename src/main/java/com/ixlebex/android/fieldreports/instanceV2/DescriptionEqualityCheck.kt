/*
 * Compares two SetDescription actions and returns true only when their description fields are
 * equal, looking at nothing else in either action.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius

internal object DescriptionEqualityCheck : Function2<FormInstanceMobius.Action.SetDescription, FormInstanceMobius.Action.SetDescription, Boolean> {
    override fun invoke(prev: FormInstanceMobius.Action.SetDescription, description: FormInstanceMobius.Action.SetDescription): Boolean =
        prev.description == description.description
}
