/*
 * Treats two SetTitle actions as equal exactly when their title fields are equal, ignoring
 * anything else they hold.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius

internal object TitleEqualityCheck : Function2<FormInstanceMobius.Action.SetTitle, FormInstanceMobius.Action.SetTitle, Boolean> {
    override fun invoke(prev: FormInstanceMobius.Action.SetTitle, title: FormInstanceMobius.Action.SetTitle) = prev.title == title.title
}
