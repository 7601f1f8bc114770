/*
 * Treats two SetFormName actions as the same when their formName values are equal; only formName
 * is compared, so two actions carrying an equal name count as the same.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius

private object BindTextFlowablesSameFormName : (
    FormInstanceMobius.Action.SetFormName, FormInstanceMobius.Action.SetFormName
) -> Boolean {
    override fun invoke(name0: FormInstanceMobius.Action.SetFormName, name1: FormInstanceMobius.Action.SetFormName): Boolean {
        return name0.formName == name1.formName
    }
}
