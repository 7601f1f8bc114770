/*
 * Wraps a license result Boolean, whether true or false, in a UserLicenseResult action.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action.Processor.UserLicenseResult

internal object LicenseResultMapper : Function1<Boolean, UserLicenseResult> {
    override fun invoke(it: Boolean) = UserLicenseResult(it)
}
